/*
 * Dismisses the owner's template popup whenever the view it listens to gains focus; losing focus
 * is ignored.
 */
package app.dialogs;

import android.view.View;

class InputFocusListener implements View.OnFocusChangeListener {
    final CommentBottomSheet owner;

    InputFocusListener(CommentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus)
            owner.popupWindow.dismiss();
    }
}
