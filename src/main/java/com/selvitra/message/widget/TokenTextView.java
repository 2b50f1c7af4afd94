/*
 * Text view for one contact chip that shows a close icon at its end while selected.
 */
package com.selvitra.message.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.selvitra.R;

public class TokenTextView extends AppCompatTextView {
    public TokenTextView(Context context) {
        super(context);
    }

    public TokenTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Only the right-hand drawable is set. 0 clears the other sides, and 0 on the right
        // removes the icon when the chip is deselected.
        setCompoundDrawablesWithIntrinsicBounds(0, 0, selected ? R.drawable.close_white : 0, 0);
    }
}
