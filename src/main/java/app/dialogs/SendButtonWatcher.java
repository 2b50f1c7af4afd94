/*
 * Switches the comment sheet's send button between the send icon and the template state as the
 * input text changes; only onTextChanged does anything.
 */
package app.dialogs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.selvitra.R;

class SendButtonWatcher implements TextWatcher {

    final CommentBottomSheet owner;

    SendButtonWatcher(CommentBottomSheet owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is not trimmed here, so spaces alone show the send icon, while
        // SendClickListener trims and treats them as empty.
        if (!s.toString().equals("")) {
            owner.sendButton.setImageResource(R.drawable.ic_sent_orange);
            if (!owner.isTemplateEnabled())
                owner.sendButton.setVisibility(View.VISIBLE);
        } else {
            if (owner.isTemplateEnabled())
                owner.sendButton.setImageResource(R.drawable.cloud_grey);
            else
                owner.sendButton.setVisibility(View.INVISIBLE);
        }

    }

}
