package com.selvitra.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Opens the dialler with the support number, which is the text of the tapped view.
 */
class CallClickListener implements View.OnClickListener {
    final SupportActivity activity;

    CallClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String number = ((TextView) v).getText().toString().trim();
        try {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
        } catch (ActivityNotFoundException e) {
            activity.showToast(number);
        }
    }
}
