/*
 * Pages job announcements from the network into a RecyclerView, likes single posts, filters the
 * list by recruitment type and downloads attached documents. sendRequest shows a loader chosen by
 * loaderType and builds either request 45 (one announcement page) or request 32 (a like).
 * NetworkEngine delivers the reply to onResult, which hides the matching loader and replaces or
 * appends items. The package's helper listeners work directly on shared fields: ScrollListener and
 * RefreshListener set page, lastPage and loaderType before calling sendRequest, and loading keeps
 * page loads from overlapping. The download receiver is registered in onResume and unregistered in
 * onPause.
 */
package app.recruitment.jobs;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.dialogs.LikedUserListDialog;
import app.common.io.download.DownloadTask;
import app.recruitment.adapter.AnnouncementAdapter;
import app.recruitment.callback.AnnouncementShareListener;
import app.recruitment.dialog.FilterBottomSheet;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.ContentResultData;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;

import feeds.filter.callback.ContentActionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class JobsFragment extends DeferredInitFragment implements AnnouncementShareListener, ContentActionListener {

    AnnouncementAdapter adapter;
    private TextView noResultText;
    private TextView noInternetText;
    private RecyclerView recyclerView;
    /**
     * 1-based page sent to the announcement endpoint; ScrollListener increments it, and
     * RefreshListener resets it to 1.
     */
    int page = 1;
    /**
     * Picks the progress indicator in sendRequest and onResult, and tells showAnnouncements
     * whether to start a new list (CENTER), clear the existing one (REFRESH) or append (BOTTOM).
     */
    LOADER loaderType = LOADER.CENTER;
    private LinearLayout progressView;
    private SwipeRefreshLayout refreshLayout;
    LinearLayoutManager layoutManager;
    /**
     * True from a page request until its result arrives; the scroll and refresh listeners do
     * nothing while it is set. Only request 45 sets it.
     */
    boolean loading;
    /**
     * Set when a page returns fewer than 20 items or none; it stops scroll paging until a refresh
     * clears it.
     */
    boolean lastPage;
    private FilterBottomSheet filterSheet;

    /**
     * Created by the first CENTER result in showAnnouncements, then cleared on refresh and
     * appended to by later pages.
     */
    ArrayList<AnnouncementResultData> items;
    /**
     * Stored by onSectionChanged so sendRequest can send the id and onResult can mark the row at
     * contentPosition as liked.
     */
    private String contentId;
    private int contentPosition;
    /**
     * The most recent download; DownloadCompleteReceiver reports completion to it.
     */
    DownloadTask downloader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_job_post, null);
        noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        noInternetText = (TextView) rootView.findViewById(R.id.nointernetTV);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);

        rootView.findViewById(R.id.fabFilter).setOnClickListener(new FabFilterClickListener(this));

        adapter = new AnnouncementAdapter(activity, this);
        adapter.setListener(this);

        layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);

        progressView = (LinearLayout) rootView.findViewById(R.id.lnrProgressView);
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh stays off until showAnnouncements has items to show.
        refreshLayout.setEnabled(false);
        refreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));

        RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);
        recyclerView.addOnScrollListener(scrollListener);
        return rootView;
    }

    /**
     * show filter screen
     */
    final void showFilter() {
        // The sheet and its listener are created once and reused on every later tap.
        if (filterSheet == null) {
            filterSheet = new FilterBottomSheet();
            filterSheet.setFilterListener(new FilterCallbackAdapter(this));
        }

        filterSheet.show(getChildFragmentManager(), filterSheet.getTag());
    }

    /**
     * Created with the fragment, so it exists before the first onResume registers it.
     */
    private BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    private void registerDownloadReceiver() {
        IntentFilter intentFilter = new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        getBaseActivity().registerReceiver(downloadReceiver, intentFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, so the receiver is active only while the
        // fragment is resumed.
        getBaseActivity().unregisterReceiver(downloadReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerDownloadReceiver();
    }

    /**
     * show or hide  empty state layout
     *
     * @param status
     */
    public void setEmptyState(boolean status) {
        recyclerView.setVisibility(status ? View.GONE : View.VISIBLE);
        noResultText.setVisibility(status ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onInit() {
        // The first load asks for page 1 with the CENTER loader, the field defaults.
        sendRequest(45);
    }

    /**
     * send api request for the given request id
     *
     * @param requestID
     */
    void sendRequest(int requestID) {

        // When offline, only the no-internet text is shown, and the method returns before any
        // loader or the loading flag is touched.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            return;
        }

        // The loader shown here must match the one onResult hides for the same loaderType.
        if (loaderType == LOADER.BOTTOM) {
            progressView.setVisibility(View.VISIBLE);
        } else if (loaderType == LOADER.REFRESH) {
            refreshLayout.setRefreshing(true);
        } else {
            getBaseActivity().showLoading();
        }

        HashMap<String, String> requestParams = new HashMap<>();
        Class<?> responseClass = null;
        String url = "";

        switch (requestID) {
            case 32:
                url = "likeContent";
                requestParams.put("content_id", contentId);
                responseClass = ContentLikeResponseModel.class;
                break;
            case 45:
                url = "getAnnouncement";
                // The limit of 20 matches the short-page check in onResult that decides lastPage.
                requestParams.put("content_type_id", "15");
                requestParams.put("page", page + "");
                requestParams.put("limit", "20");
                responseClass = AnnouncementListResponseModel.class;
                // Set only for page loads, so a like in flight never blocks paging.
                loading = true;
                break;
        }

        // The reply comes back to onResult with the same requestID.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(url)
                .setRequestCode(requestID)
                .setParams(requestParams)
                .setHandler(this)
                .execute();
    }

    @Override
    public void onSectionChanged(int position, String contentId) {
        // A like always forces the CENTER loader. If a page load is still running, the earlier
        // loaderType is restored so that page's result is handled with the loader it started with;
        // for example, during a BOTTOM load the value goes CENTER for the like and then back to
        // BOTTOM. With no page load pending, it stays CENTER.
        this.contentPosition = position;
        this.contentId = contentId;
        LOADER pendingLoader = loaderType;
        loaderType = LOADER.CENTER;
        sendRequest(32);
        if (loading) {
            loaderType = pendingLoader;
        }
    }

    @Override
    public void onContentSelected(ContentResultData contentData) {
    }

    @Override
    public void onTextSelected(String postId) {
    }

    @Override
    public void onTagSelected(String contentId) {
        // Opens the list of users who liked this content, passing the id as the content_id
        // argument.
        LikedUserListDialog likedUserListDialog = new LikedUserListDialog();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        likedUserListDialog.setArguments(args);
        likedUserListDialog.show(getChildFragmentManager(), LikedUserListDialog.class.getSimpleName());
    }

    @Override
    public void onContentShared(ContentResultData contentData) {
    }

    @Override
    public void onContentDismissed(ContentResultData contentData) {
    }

    @Override
    public void onResult(Object object, boolean success, int requestID) {

        if (requestID == 32) {
            // A like always shows the centre loader (onSectionChanged), whatever page load is pending.
            getBaseActivity().hideLoading();
        } else if (loaderType == LOADER.BOTTOM) {
            // For page results, this hides whichever loader sendRequest showed for the current
            // loaderType.
            progressView.setVisibility(View.GONE);
        } else if (loaderType == LOADER.REFRESH) {
            refreshLayout.setRefreshing(false);
        } else {
            getBaseActivity().hideLoading();
        }

        // Cleared before the success check, so a failed page load also unblocks paging.
        if (requestID == 45) {
            loading = false;
        }

        if (!success) {
            // On failure, the result object is cast to String and shown as the message.
            getBaseActivity().showSnackbarMessage("" + (String) object);
            return;
        }

        switch (requestID) {
            case 45:
                AnnouncementListResponseModel model = (AnnouncementListResponseModel) object;
                if (model.getStatus() == 1) {
                    ArrayList<AnnouncementResultData> items = model.getResultData();
                    if (items != null && items.size() > 0) {
                        // A page shorter than the 20-item limit is the last one; for example, 13
                        // items sets lastPage, while exactly 20 leaves paging open.
                        if (items.size() < 20) {
                            lastPage = true;
                        }
                        showAnnouncements(items, model.getASSETS_BASE_URL(), model.getMessage());
                    } else {
                        // An empty page only shows the no-result text and stops paging; the items
                        // already loaded stay in place.
                        noResultText.setVisibility(View.VISIBLE);
                        lastPage = true;
                    }
                }
                break;

            case 32:
                getBaseActivity().hideLoading();
                ContentLikeResponseModel ContentLikeResponseModel = (ContentLikeResponseModel) object;
                try {
                    if (ContentLikeResponseModel.getStatus() == 1) {
                        // Uses the row position saved by onSectionChanged when the like was sent.
                        adapter.markLiked(contentPosition, true);
                    } else {
                        showToast2("" + ContentLikeResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(getString(R.string.api_response_error));
                }
                break;
        }

    }

    /**
     * show jobs from model data
     *
     * @param items
     * @param baseUrl
     * @param message
     */
    private void showAnnouncements(ArrayList<AnnouncementResultData> items, String baseUrl, String message) {
        noInternetText.setVisibility(View.GONE);

        // For example, a BOTTOM load of page 2 with 20 items held and 20 new ones leaves 40;
        // REFRESH empties the existing list first, and CENTER starts a new one.
        if (loaderType == LOADER.REFRESH) {
            this.items.clear();
        } else if (loaderType == LOADER.CENTER) {
            this.items = new ArrayList<>();
        }

        this.items.addAll(items);
        if (this.items.size() > 0) {
            adapter.setAnnouncements(this.items, baseUrl);
            adapter.notifyDataSetChanged();
            // Pull-to-refresh is enabled once there is content to refresh.
            refreshLayout.setEnabled(true);
        } else {
            recyclerView.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
            getBaseActivity().showSnackbarMessage("" + message);
            refreshLayout.setEnabled(false);
        }
    }

    /**
     * apply filter on jobs
     *
     * @param recruitmentType
     */
    public void applyFilter(RECRUITMENT_TYPE recruitmentType) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
        // The adapter's Filter runs asynchronously on the type's key as a string; the list is
        // scrolled to the top first so the filtered rows start in view.
        adapter.getFilter().filter(recruitmentType.getKey() + "");
    }

    @Override
    public void share(String baseUrl, String documentPath, String title, String message) {
        // Without a document path, no download starts and a snackbar explains why.
        if (StringUtils.isEmpty(documentPath)) {
            showSnackbar(getString(R.string.file_path_is_not_found_msg) + getString(R.string.upload_allowed_doc));
            return;
        }

        Toast.makeText(getBaseActivity(), getString(R.string.download_started), Toast.LENGTH_LONG).show();
        // Each share replaces downloader, so the completion receiver reports only to the latest
        // download.
        downloader = new DownloadTask(baseUrl + documentPath, "Downloading: " + title, "Jobs: " + message);
        // DownloadCompleteReceiver passes this same key to onDownloadComplete.
        downloader.startDownload(getBaseActivity(), "jobs_download_key");
    }

}
