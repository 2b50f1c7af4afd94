/*
 * Turns a tap on a referral's resume link into a share request with no image URL, the upload path
 * as content, the file name as share text and the fixed label "Referral Resume".
 */
package app.recruitment.adapter;

import android.view.View;

class ReferralResumeClickListener implements View.OnClickListener {

    final ReferralInnerAdapter adapter;
    final String uploadPath, fileName;

    ReferralResumeClickListener(ReferralInnerAdapter adapter, String uploadPath, String fileName) {
        this.adapter = adapter;
        this.uploadPath = uploadPath;
        this.fileName = fileName;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.share("", uploadPath,
                    fileName, "Referral Resume");
        }
    }
}
