/*
 * Shows the user's referrals with per-status counts, and starts downloads for shared referral
 * items. onInit calls requestReferrals, which shows a loader matching loaderType and sends a
 * network request with this fragment as handler. onResult hides the same loader, clears the
 * loading flag, and fills the list and counts or shows an empty or error state. A
 * download-complete receiver is registered in onResume and unregistered in onPause. The refresh
 * and scroll listeners created in onCreateView work on the shared page, loading and
 * lastPageReached fields.
 */
package app.recruitment.jobs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.common.io.download.DownloadTask;
import app.recruitment.callback.AnnouncementShareListener;
import app.recruitment.adapter.ReferralAdapter;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.recruitment.model.ReferralListResponsemodel;

import java.util.ArrayList;
import java.util.HashMap;

public class ReferralFragment  extends DeferredInitFragment implements AnnouncementShareListener {

    private RecyclerView referralRecyclerView;
    ReferralAdapter adapter;
    SwipeRefreshLayout swipeRefresh;

    /**
     * The page number sent as the "page" header of each list request, starting at 1.
     */
    int page = 1;
    /**
     * Picks the progress indicator that requestReferrals shows and onResult hides: BOTTOM uses
     * progressView, REFRESH the swipe spinner, and anything else, null included, the activity's
     * full-screen loader. It must not change between request and result, or a different indicator
     * is hidden than the one shown.
     */
    LOADER loaderType;
    LinearLayoutManager layoutManager;
    /**
     * lastPageReached is set once a response holds fewer than 20 items or none. loading is true
     * from sending a list request until its result arrives.
     */
    boolean lastPageReached, loading;
    DownloadTask networkCallback;

    private TextView notViewedText, viewedText, notRelevantText, rejectedText, shortlistedText, selectedText, noResultText, noInternetText;
    private LinearLayout progressView;
    private NestedScrollView scrollView;
    LinearLayout topView;

    /**
     * Holds only the latest page received; each successful response replaces it and is passed to
     * adapter.setReferrals.
     */
    ArrayList<ReferralListResponsemodel.ReferralInfo> referralInfoList;


    /**
     * One receiver per fragment. It is registered in onResume() and unregistered in onPause(), so those calls
     * must stay paired: unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    private BroadcastReceiver downloadReceiver = new ReferralDownloadReceiver(this);



    /**
     * Listens on the activity for DownloadManager's download-complete broadcast; it is called only
     * from onResume.
     */
    private void registerDownloadReceiver() {

        IntentFilter filter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getBaseActivity().registerReceiver(downloadReceiver, filter);
    }

    @Override
    public void onPause() {
        super.onPause();
        getBaseActivity().unregisterReceiver(downloadReceiver);

    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
    }

    @Override
    public void onInit() {
        // 53 is the request code of the referral list
        requestReferrals(53);
    }

    void requestReferrals(int requestCode) {

        // When offline, the method returns before any loader or request, so onResult never runs
        // for this call and the loading flag keeps its earlier value.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {

            noInternetText.setVisibility(View.VISIBLE);

            return;
        }

        // Show progress layout
        if (loaderType == LOADER.BOTTOM) {
            progressView.setVisibility(View.VISIBLE);
        } else if (loaderType == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(true);
        } else {
            // Show progress bar layer
            getBaseActivity().showLoading();
        }

        HashMap<String, String> headers;
        headers = new HashMap<>();
        Class clazz = null;
        String endpoint = "";

        switch (requestCode) {
            case 53:
                clazz = ReferralListResponsemodel.class;
                // Paging travels as request headers: "page" comes from the page field and "limit"
                // is fixed at 20, the same 20 that onResult uses to detect the last page.
                headers.put("page", "" + page);
                headers.put("limit", "20");
                // Marks a list request as pending until onResult clears it for the same request
                // code.
                loading = true;
                endpoint = "getReferralList";
                break;
        }

        // The engine is given this fragment as handler and the request code, so the reply reaches
        // onResult carrying the code it is matched on.
        NetworkEngine.init(getActivity())
                .setResponseClass(clazz)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode) // used to identify the request
                .setHeaders(headers)
                .setHandler(ReferralFragment.this)
                .execute();

    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Inflating with a null parent means the root element's layout params are not resolved
        // against the container.
        View view = inflater.inflate(R.layout.fragment_my_referral, null);

        notViewedText = (TextView) view.findViewById(R.id.txvNotViewed);
        viewedText = (TextView) view.findViewById(R.id.txvViewed);
        notRelevantText = (TextView) view.findViewById(R.id.txvNotRelevant);
        rejectedText = (TextView) view.findViewById(R.id.txvRejected);
        shortlistedText = (TextView) view.findViewById(R.id.txvShortlisted);
        selectedText = (TextView) view.findViewById(R.id.txvSelected);
        noResultText = (TextView) view.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) view.findViewById(R.id.nointernetTV);

        progressView = (LinearLayout) view.findViewById(R.id.lnrProgressView);
        topView = (LinearLayout) view.findViewById(R.id.lnrTopView);
        referralRecyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        referralRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ReferralAdapter(getBaseActivity(), this);
        layoutManager = new LinearLayoutManager(getBaseActivity());
        referralRecyclerView.setLayoutManager(layoutManager);
        referralRecyclerView.setItemAnimator(new DefaultItemAnimator());
        referralRecyclerView.setHasFixedSize(true);
        referralRecyclerView.setAdapter(adapter);

        scrollView = (NestedScrollView) view.findViewById(R.id.nestedScrollView);

        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh starts disabled; the refresh listener set below cannot fire until
        // something enables the layout.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2,
                R.color.refresh_progress_3);

        swipeRefresh.setOnRefreshListener(new ReferralRefreshListener(this));

        // Scroll changes of the NestedScrollView are what reach ReferralScrollListener, which
        // holds this fragment and so its paging fields.
        scrollView.setOnScrollChangeListener(new ReferralScrollListener(this));
        return view;
    }

    /**
     * The loader is hidden first so it disappears on failure too; on failure the result is shown
     * as a message in a snackbar.
     */
    @Override
    public void onResult(Object result, boolean success, int reqCode) {

        // Remove progress layout
        if (loaderType == LOADER.BOTTOM) {
            progressView.setVisibility(View.GONE);
        } else if (loaderType == LOADER.REFRESH) {
            swipeRefresh.setRefreshing(false);
        } else {
            // Remove progress bar layer
            getBaseActivity().hideLoading();
        }

        // Only the referral list request clears loading, since only that request sets it.
        if (reqCode == 53) {
            loading = false;
        }

        if (!success) {
            getBaseActivity().showSnackbarMessage("" + (String) result);
            return;
        }

        if (reqCode == 53) {

            ReferralListResponsemodel referralListResponsemodel = ((ReferralListResponsemodel) result);
            try {

                // Status 1 is the only value treated as success; any other status shows the
                // server's message and leaves the list as it was.
                if (referralListResponsemodel.getStatus() == 1) {
                    ReferralListResponsemodel.ReferralCount referralCount = referralListResponsemodel.getResultData().getReferral_count();
                    referralInfoList = referralListResponsemodel.getResultData().getReferral_info();
                    // A non-empty page fills the adapter and the counts. Fewer than 20 items (for
                    // example 7) means there is no further page, while exactly 20 leaves paging
                    // open.
                    if (referralInfoList != null && referralInfoList.size() > 0) {

                        if (referralInfoList.size() < 20)
                            lastPageReached = true;
                        noInternetText.setVisibility(View.GONE);
                        adapter.setReferrals(referralInfoList);
                        adapter.notifyDataSetChanged();
                        showStatusCounts(referralCount);
                    } else {
                        lastPageReached = true;
                        noResultText.setText("No refferals to show");
                        noResultText.setVisibility(View.VISIBLE);
                        topView.setVisibility(View.GONE);
                        referralRecyclerView.setVisibility(View.GONE);
                    }
                } else {

                    getBaseActivity().showSnackbarMessage("" + referralListResponsemodel.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    /**
     * Fills the six status counters; each string resource is a format that takes its count, and
     * only the selected count uses green. It makes the counts header visible again, since the
     * empty case hides it.
     */
    private void showStatusCounts(ReferralListResponsemodel.ReferralCount statusCounts) {

        topView.setVisibility(View.VISIBLE);
        setColoredText(notViewedText, String.format(getString(R.string.referral_not_viewed), statusCounts.getStatus_count().getNot_viewed()), R.color.blue_tab_prime);
        setColoredText(viewedText, String.format(getString(R.string.referral__viewed), statusCounts.getStatus_count().getViewed()), R.color.blue_tab_prime);
        setColoredText(notRelevantText, String.format(getString(R.string.referral_not_relevant), statusCounts.getStatus_count().getNot_relevant()), R.color.blue_tab_prime);
        setColoredText(rejectedText, String.format(getString(R.string.referral_rejected), statusCounts.getStatus_count().getRejected()), R.color.blue_tab_prime);
        setColoredText(shortlistedText, String.format(getString(R.string.referral_shortlisted), statusCounts.getStatus_count().getShortlisted()), R.color.blue_tab_prime);
        setColoredText(selectedText, String.format(getString(R.string.referral_selected), statusCounts.getStatus_count().getSelected()), R.color.green_prime);
    }

    /**
     * Colors, bolds and enlarges 2.5 times only the span from index 0 to 1, the first character;
     * the text must be non-empty or setSpan throws.
     */
    private void setColoredText(TextView textView, String text, int colorId) {

        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        ForegroundColorSpan fcs = new ForegroundColorSpan(ContextCompat.getColor(getBaseActivity(), colorId));
        StyleSpan bss = new StyleSpan(Typeface.BOLD);
        RelativeSizeSpan rss = new RelativeSizeSpan(2.5f);
        builder.setSpan(fcs, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(bss, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE); // make first character bold
        builder.setSpan(rss, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(builder);
    }


    /**
     * Sharing starts a download through the base activity with a "Referral: " prefixed description
     * and the key "referral_download_key". Completion broadcasts reach downloadReceiver while the
     * fragment is resumed.
     */
    @Override
    public void share(String shareUrl, String downloadUrl, String downloadTitle, String downloadDescription) {

        getBaseActivity().startDownload(shareUrl, downloadUrl, downloadTitle, "Referral: "+downloadDescription, "referral_download_key");
    }
}
