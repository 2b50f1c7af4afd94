/*
 * Pull-to-refresh handler for the referral list. Unless a load is running, it empties the list and
 * the adapter, hides the top view and requests referrals again with the REFRESH loader.
 */
package app.recruitment.jobs;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.selvitra.recruitment.enumerations.LOADER;

import java.util.List;

class ReferralRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ReferralFragment fragment;

    ReferralRefreshListener(ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        if (!fragment.loading) {
            fragment.referralInfoList.clear();
            fragment.topView.setVisibility(View.GONE);
            fragment.adapter.setReferrals((List) null);
            fragment.adapter.notifyDataSetChanged();
            // Paging restarts at page 1 with lastPageReached cleared before the request, so scroll
            // paging resumes after the refresh.
            fragment.page = 1;
            fragment.lastPageReached = false;
            fragment.loaderType = LOADER.REFRESH;
            fragment.requestReferrals(53);
        }
    }
}
