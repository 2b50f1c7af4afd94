/*
 * Hides the owner's emoticon footer whenever the template popup closes, however it was dismissed.
 */
package app.dialogs;

import android.view.View;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final CommentBottomSheet owner;

    PopupDismissListener(CommentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        owner.footerEmoticons.setVisibility(View.GONE);
    }
}
