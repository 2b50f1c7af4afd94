/*
 * Scroll handler for the referral screen's NestedScrollView. It requests the next page with the
 * BOTTOM loader once the last loaded item is in view, and allows pull-to-refresh only at the top.
 */
package app.recruitment.jobs;

import androidx.core.widget.NestedScrollView;

import com.selvitra.recruitment.enumerations.LOADER;

class ReferralScrollListener implements NestedScrollView.OnScrollChangeListener {
    final ReferralFragment fragment;

    ReferralScrollListener(ReferralFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        if (fragment.loading) {
            return;
        }

        if (!fragment.lastPageReached) {
            int firstVisible = fragment.layoutManager.getChildCount();
            int totalItems = fragment.layoutManager.getItemCount();

            // Adds the visible child count to the first visible position; for example, 5 visible
            // from position 15 gives 20, which reaches a total of 20 and requests the next page.
            if (firstVisible + fragment.layoutManager.findFirstVisibleItemPosition() >= totalItems) {
                fragment.page++;
                fragment.loaderType = LOADER.BOTTOM;
                fragment.requestReferrals(53);
            }
        }

        // Skipped while loading because of the early return, so refresh is only switched on or off
        // between loads, and only at scrollY 0 or less.
        fragment.swipeRefresh.setEnabled(scrollY <= 0);
    }
}
