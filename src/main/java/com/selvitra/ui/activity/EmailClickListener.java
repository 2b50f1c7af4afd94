package com.selvitra.ui.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

/**
 * Starts a new mail to the support address, which is the text of the tapped view.
 */
class EmailClickListener implements View.OnClickListener {
    final SupportActivity activity;

    EmailClickListener(SupportActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String address = ((TextView) v).getText().toString().trim();
        try {
            activity.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address)));
        } catch (ActivityNotFoundException e) {
            activity.showToast(address);
        }
    }
}
