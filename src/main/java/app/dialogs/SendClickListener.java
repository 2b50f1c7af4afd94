/*
 * Sends a non-blank comment with request code 48. When the box is blank and templates are enabled,
 * it toggles the template popup instead.
 */
package app.dialogs;

import android.view.Gravity;
import android.view.View;

class SendClickListener implements View.OnClickListener {
    final CommentBottomSheet owner;
    SendClickListener(CommentBottomSheet owner){
        this.owner = owner;
    }
    @Override
    public void onClick(View v) {
        if (!owner.messageInput.getText().toString().trim().equals(""))
            owner.sendRequest(48);
        else if (owner.isTemplateEnabled()) {
            if (!owner.popupWindow.isShowing()) {
                owner.focusLayout.requestFocus();
                // The popup takes the stored keyboard height. The emoticon footer is shown only
                // when KeyboardVisibilityListener last saw no keyboard.
                owner.popupWindow.setHeight(owner.keyboardHeight);
                if (owner.visibilityFlag)
                    owner.footerEmoticons.setVisibility(View.GONE);
                else
                    owner.footerEmoticons.setVisibility(View.VISIBLE);
                owner.popupWindow.showAtLocation(owner.parentLayout,
                        Gravity.BOTTOM, 0, 0);
            } else {
                // Closing the popup returns focus to the input before dismissing it.
                owner.messageInput.requestFocus();
                owner.popupWindow.dismiss();
            }
        }
    }
}
