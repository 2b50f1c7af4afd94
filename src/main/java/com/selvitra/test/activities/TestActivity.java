/*
 * Hosts the test screens in one activity. onCreate sets up the toolbar and headers from the
 * launching intent and shows the summary screen, after which the screens swap in place. Back
 * presses are routed by which screen is current. Like and comment counts returned by another
 * activity are passed on to the summary screen.
 */
package com.selvitra.test.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.ui.BaseActivity;

import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.test.review.TakeTestFragment;
import com.selvitra.test.review.TestResultFragment;
import com.selvitra.test.review.TestSummaryFragment;

public class TestActivity extends BaseActivity {

    private String contentId;
    private ContentListModel contentData;
    /**
     * Public so other code can assign it; while non-null it handles every back press ahead of the
     * per-screen rules below.
     */
    public OnBackListener backListener;
    private boolean likeCommentEnabled;


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1034 with a success result is handled; the extras carry updated
        // announcement counts, with 0 used for any missing count.
        if (resultCode == Activity.RESULT_OK && requestCode == 1034) {

            String announcement_id = data.getStringExtra("announcement_id");
            int comment_count = data.getIntExtra("comment_count", 0);
            int like_count = data.getIntExtra("like_count", 0);
            int self_liked = data.getIntExtra("self_liked", 0);

            Fragment fragment = getCurrentFragment();
            // The counts reach the summary screen only if it is the current fragment; otherwise
            // they are dropped.
            if (fragment != null && fragment instanceof TestSummaryFragment) {
                ((TestSummaryFragment) fragment).updateLikeCounts(like_count, comment_count, self_liked, announcement_id);
            }

        }

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getCurrentFragment();
        // Order matters: the listener goes first, then the test-taking screen saves its progress
        // instead of leaving, the result screen closes the whole activity, and the summary screen
        // finishes through its own result path; only other screens get the default back behavior.
        if (backListener != null) {
            backListener.onBack();
        } else if (fragment instanceof TakeTestFragment) {
            ((TakeTestFragment) fragment).saveTest();
        } else if (fragment instanceof TestResultFragment) {
            finish();
        } else if (fragment instanceof TestSummaryFragment) {
            ((TestSummaryFragment) fragment).finishWithResult();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.module_planner_activity_layout);
        likeCommentEnabled = getResources().getBoolean(R.bool.detail_page_like_comment_view);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        PreferenceStore preferenceStore = PreferenceStore.getInstance(TestActivity.this);
        String appType = preferenceStore.getString("app_type");
        // The header title depends on the stored app type: ULS, in any case, shows the assignment
        // title, and any other value the assessment label.
        boolean isUls = appType.equalsIgnoreCase("ULS");
        TextView txvHeader = ((TextView) findViewById(R.id.txvHeader));
        txvHeader.setText(getString(isUls ? R.string.assignent_title : R.string.assesment_cap_lable));
        Intent intent = getIntent();
        contentId = intent.getStringExtra("content_id");
        contentData = intent.getParcelableExtra("content_data");

        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.VISIBLE);
        txvSubHeader.setText("" + intent.getStringExtra("module_name"));
        // The summary screen is the first one shown, built from the content id, module name and
        // content data read from the intent.
        showFragment(TestSummaryFragment.newInstance(contentId, intent.getStringExtra("module_name"), contentData), null, true);
    }


    public interface OnBackListener {
        void onBack();
    }
}
