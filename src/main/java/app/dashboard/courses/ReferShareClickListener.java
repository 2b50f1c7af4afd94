/*
 * Starts a plain-text send intent through the given fragment, carrying a fixed subject and a
 * message that contains the app name and the referral code in quotes.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.view.View;

import com.selvitra.R;

class ReferShareClickListener implements View.OnClickListener {

    final ReferEarnFragment fragment;
    final String referralCode;

    ReferShareClickListener(ReferEarnFragment fragment, String referralCode) {
        this.fragment = fragment;
        this.referralCode = referralCode;
    }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Example Academy Mobile App");
        // String concatenation turns a null code into the word null and an empty code into empty
        // quotes.
        sharingIntent.putExtra(Intent.EXTRA_TEXT,
                "Hey checkout "+fragment.getString(R.string.app_name)+" Mobile App, and register using unique code \""+ this.referralCode+"\"");
        this.fragment.startActivity(sharingIntent);
    }
}
