/*
 * Shows a paged feed of announcements and other content items in a shimmer-loading list, and sends
 * taps on each item to the screen for its content type. Request code 45 fetches a page of 20 items
 * from getAnnouncement with the active content-type or category filter, and request code 32 sends
 * a like through likeContent. Both answers come back to onResult, which turns off the spinner that
 * was shown and hands list pages to showAnnouncements. The package-visible fields page,
 * noMoreResults, loading and loaderType hold the paging state, and loaderType decides whether a
 * returned page replaces or extends the list. Screens opened for result use codes 1034 and 1022,
 * and handleActivityResult applies their replies to the cached items.
 */
package app.course;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.AnnouncementListResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.ContentResultData;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.beldadex.models.ContentLikeResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.AnnouncementCommentActivity;
import com.selvitra.ui.activity.CreatePostActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.DiscussionCommentsActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.util.StringUtils;
import feeds.filter.callback.ContentActionListener;
import feeds.convert.ContentListMapper;
import feeds.filter.FeedsFilterSheet;
import app.ui.adapter.AnnouncementAdapter;
import app.dialogs.LikedUserListDialog;
import app.dialogs.ZoomImageDialog;
import app.recruitment.callback.AnnouncementShareListener;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own click, content-action and share listener, so the adapter, the floating button
 * and the filter image all call back into the methods below.
 */
public class AnnouncementFragment extends DeferredInitFragment implements ContentActionListener,
        AnnouncementShareListener {

    private String batchId;
    /**
     * Id of the item being liked, set by onSectionChanged and sent as content_id by request 32.
     */
    private String contentId;
    AnnouncementAdapter adapter;
    /**
     * Items of all loaded pages together; null until the first page arrives, replaced by a new
     * list on a CENTER load and cleared on a REFRESH load.
     */
    ArrayList<AnnouncementResultData> announcements;
    ShimmerRecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    /**
     * Adapter position of the item being liked, used by onResult to mark that row once request 32
     * succeeds.
     */
    private int listPosition;
    private PreferenceStore prefs;

    /**
     * Resource flag; when true the creation bar is shown and the floating button creates a post
     * instead of opening the filter sheet.
     */
    private boolean contentCreationRequired;
    private LinearLayout contentCreationLayout;
    private SwipeRefreshLayout swipeRefresh;
    /**
     * True while a request 45 is in flight; set in requestData and cleared in onResult whatever
     * the outcome.
     */
    boolean loading;
    private LinearLayout bottomLoader;
    private TextView noResultText;
    private TextView noInternetText;
    private ImageView filterImage;
    /**
     * Sent as ref_type when no content-type filter is set; onInit also uses it as the title when
     * it is not empty.
     */
    private String announcementFilterType;
    private String categoryType;

    /**
     * Built on first use and then reused, so later openings keep the feedSection it was created
     * with.
     */
    private FeedsFilterSheet filterDialog;

    private FloatingActionButton fabFilter;

    /**
     * Resource flags that swap the notes and video detail screens for the pager and preview
     * screens, but only outside the LMS and ULS app types.
     */
    private boolean notesDetailRemoval;
    private boolean videoDetailRemoval;

    /**
     * Page number sent with request 45; reset to 1 whenever a filter changes.
     */
    int page = 1;
    /**
     * Set once a page returns fewer than 20 items or none, meaning the server has no further
     * pages.
     */
    boolean noMoreResults;

    /**
     * Decides which spinner requestData shows and how showAnnouncements merges results: CENTER
     * starts a new list, REFRESH clears the existing one, BOTTOM appends.
     */
    LOADER loaderType = LOADER.CENTER;

    /**
     * Section passed in the arguments; -1 means no fixed content type. Section 2 is the library
     * view, which does not set contentTypeFilter.
     */
    private int feedSection = -1;
    private boolean libraryMode = false;

    /**
     * Sets the title on the parent fragment, which must be a DashboardFragment; when there is no
     * parent nothing happens.
     */
    void updateTitle(String title) {
        if (getParentFragment() != null) {
            ((DashboardFragment)getParentFragment()).setTitle(title);
        }
    }

    private void showFilterDialog() {
        if (filterDialog == null) {
            filterDialog = FeedsFilterSheet.newInstance(feedSection);
            filterDialog.setCallback(new CourseCallbackAdapter(this));
        }
        filterDialog.show(getChildFragmentManager(), filterDialog.getTag());
    }

    @Override
    public void onInit() {
        announcementFilterType = getArguments().getString("announcement_filter_type");
        categoryType = getArguments().getString("category_type");
        // Uses the filter type given at creation as the title, or the app title when that is
        // empty.
        updateTitle(StringUtils.isEmpty(announcementFilterType) ? getString(R.string.app_title) :
                announcementFilterType);
        // Loads the first page; onCreateView may already have sent one for a fixed feed section.
        requestData(45);
    }

    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.fabFilter || i == R.id.imgFilter) {
            // With content creation enabled the floating button opens post creation, while the
            // filter image still opens the filter sheet.
            if (i == R.id.fabFilter && contentCreationRequired) {
                startActivity(new Intent(getBaseActivity(), CreatePostActivity.class));
            }
            else {
                showFilterDialog();
            }
        }
    }

    // Lets the listener classes of this package reach the private request helper.
    static void access$2500(AnnouncementFragment fragment, int requestCode) {
        fragment.requestData(requestCode);
    }

    private String assetUrl;

    void requestData(int requestCode) {
        // Without a network the no-internet text replaces the shimmer and nothing is sent, so
        // loading and the spinners stay as they were.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        String endPoint = "";
        Class<?> responseClass = null;
        HashMap<String, String> headerParams = new HashMap<>();
        switch (requestCode) {
            case 32:
                responseClass = ContentLikeResponseModel.class;
                headerParams.put("content_id", contentId);
                endPoint = "likeContent";
                getBaseActivity().showLoading();
                break;

            case 45:
                // BOTTOM and REFRESH each show their own spinner and CENTER shows neither;
                // onResult hides the one matching loaderType, so loaderType must not change while
                // the request is pending.
                if (loaderType == LOADER.BOTTOM) {
                    bottomLoader.setVisibility(View.VISIBLE);
                }
                else if (loaderType == LOADER.REFRESH) {
                    swipeRefresh.setRefreshing(true);
                }
                responseClass = AnnouncementListResponseModel.class;
                // A content-type filter takes precedence: when it is set, ref_type and
                // category_type are not sent at all.
                if (contentTypeFilter != -1) {
                    headerParams.put("content_type_id", "" + contentTypeFilter);
                }
                else if (!StringUtils.isEmpty(announcementFilterType) ||
                        !StringUtils.isEmpty(categoryType)) {
                    headerParams.put("ref_type", announcementFilterType);
                    // Whenever ref_type is sent, an empty category is sent as a single space
                    // rather than left out.
                    headerParams.put("category_type", StringUtils.isEmpty(categoryType) ? " "
                            : categoryType);
                }
                // Example: the third page is requested as page=3, limit=20; a reply with fewer
                // than 20 items then ends paging in onResult.
                headerParams.put("page", "" + page);
                headerParams.put("limit", "20");
                loading = true;
                endPoint = "getAnnouncement";
                break;

            default:
                break;
        }
        // The answer reaches onResult with the same request code, which is how the like and list
        // answers are told apart there.
        NetworkEngine.init(getContext()).setResponseClass(responseClass).setEndpoint(endPoint).
                setRequestCode(requestCode).setHeaders(headerParams).
                setHandler(this).execute();
    }

    @Override
    public void onContentDismissed(ContentResultData contentData) {
        // Opens the comment screen for the item with the current asset base URL; its reply comes
        // back under code 1034.
        Intent intent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
        intent.putExtra("announcement_data", contentData);
        intent.putExtra("asset_url", assetUrl);
        getBaseActivity().startActivityForResult(intent, 1034);
    }

    /**
     * Content type id sent as content_type_id; -1 means no filter. Set from feedSection in
     * onCreateView or by filterByContentType.
     */
    private int contentTypeFilter = -1;

    public void filterByContentType(int feedSection) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset
                (0, 0);
        if (announcements != null) {
            announcements.clear();
        }
        // Clears the adapter at once so the old rows disappear before the new page arrives.
        adapter.setItems(null, "");
        adapter.notifyDataSetChanged();
        page = 1;
        noMoreResults = false;
        // CENTER makes showAnnouncements build a fresh list for the filtered results.
        loaderType = LOADER.CENTER;
        contentTypeFilter = feedSection;
        requestData(45);
    }

    /**
     * Only ref_type changes here; while contentTypeFilter is not -1, requestData still sends the
     * content type and not this category.
     */
    public void filterByCategory(String category) {
        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset
                (0, 0);
        if (announcements != null) {
            announcements.clear();
        }
        adapter.setItems(null, "");
        adapter.notifyDataSetChanged();
        page = 1;
        noMoreResults = false;
        loaderType = LOADER.CENTER;
        this.announcementFilterType = category;
        requestData(45);
    }

    @Override
    public void onSectionChanged(int position, String sectionId) {
        listPosition = position;
        contentId = sectionId;
        requestData(32);
    }

    // Lets the listener classes of this package reach the private title helper.
    static void access$2800(AnnouncementFragment fragment, String title) {
        fragment.updateTitle(title);
    }

    /**
     * Stores the three values as arguments; onCreateView and onInit read them back under the same
     * keys.
     */
    public static AnnouncementFragment newInstance(int feedSection, String announcementFilterType,
                                                   String category) {
        AnnouncementFragment fragment = new AnnouncementFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("feed_section", feedSection);
        arguments.putString("announcement_filter_type", announcementFilterType);
        arguments.putString("category_type", category);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onTagSelected(String contentId) {
        // Shows the users who liked the item with this content id.
        LikedUserListDialog dialog = new LikedUserListDialog();
        Bundle args = new Bundle();
        args.putString("content_id", contentId);
        dialog.setArguments(args);
        dialog.show(getChildFragmentManager(), LikedUserListDialog.class.getSimpleName());
    }

    /**
     * Applies replies from screens started with codes 1034 and 1022; cancelled results and other
     * codes are ignored.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {

                case 1034:
                    // The item is matched by id rather than by position; missing count extras fall
                    // back to 0.
                    String contentId = data.getStringExtra("announcement_id");
                    int commentsCount = data.getIntExtra("comment_count", 0);
                    int likesCount = data.getIntExtra("like_count", 0);
                    int selfLiked = data.getIntExtra("self_liked", 0);
                    int index = -1;
                    for (int i = 0; i < announcements.size(); i++) {
                        if (announcements.get(i).getId().equals(contentId)) {
                            index = i;
                            break;
                        }
                    }
                    // Example: a reply with comment_count 5 for the item at index 3 updates that
                    // item's counts and redraws the list; an id not in the list changes nothing.
                    if (index != -1) {
                        announcements.get(index).setComment_count(commentsCount);
                        announcements.get(index).setLikeCount(likesCount);
                        announcements.get(index).setSelf_liked(selfLiked);
                        adapter.setItems(announcements, assetUrl);
                        adapter.notifyDataSetChanged();
                    }
                    break;

                case 1022:
                    String surveyId = data.getStringExtra("survey_id");
                    // The position was stored when the survey was opened; -1 means the survey was
                    // not found in the list at that time.
                    int silenceIndex = data.getIntExtra("list_position", -1);
                    if (silenceIndex != -1) {
                        // Marks the survey as no longer attemptable without reloading the feed.
                        announcements.get(silenceIndex).setCanAttempt(0);
                        adapter.notifyDataSetChanged();
                    }
                    break;

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the root layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_announcement, null);
        // These resource flags decide which detail screens open and whether content creation is
        // offered; the view setup below depends on them.
        notesDetailRemoval = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemoval = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        contentCreationRequired = getResources().getBoolean(R.bool.isAnnouncementContentCreationRequired);
        prefs = PreferenceStore.getInstance(getBaseActivity());
        noResultText = view.findViewById(R.id.no_result_tv);
        filterImage = view.findViewById(R.id.imgFilter);
        noInternetText = view.findViewById(R.id.nointernetTV);
        recyclerView = view.findViewById(R.id.recyclerView);
        fabFilter = view.findViewById(R.id.fabFilter);
        contentCreationLayout = view.findViewById(R.id.lnrContentCreation);
        // Content creation also changes the floating button icon and what onClick does with it.
        contentCreationLayout.setVisibility(contentCreationRequired ? View.VISIBLE : View.GONE);
        fabFilter.setImageResource(contentCreationRequired ? R.drawable.ic_create_post :
                R.drawable.ic_filter_white);
        fabFilter.setOnClickListener(this);
        filterImage.setOnClickListener(this);
        adapter = new AnnouncementAdapter(getBaseActivity(), this);
        adapter.hideDescription();
        adapter.setContentListener(this);
        recyclerView.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The shimmer placeholder stays until a page with items arrives or the network check
        // fails.
        recyclerView.showShimmerAdapter();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt yields 0 when the key is absent; newInstance always sets it.
            feedSection = bundle.getInt("feed_section");
            announcementFilterType = getArguments().getString("announcement_filter_type");
            categoryType = getArguments().getString("category_type");
            // Each listed section sets the action bar title; sections 9, 10 and 11 also hide the
            // floating button.
            switch (feedSection) {
                case 2:
                    // Library mode hides content creation and loads at once without a content-type
                    // filter, which is why the check after the switch leaves it out.
                    libraryMode = true;
                    contentCreationLayout.setVisibility(View.GONE);
                    ((DashboardActivity) getBaseActivity()).setActionBarTitle
                            (getString(R.string.title_library));
                    requestData(45);
                    break;

                case 11:
                    fabFilter.hide();
                    ((DashboardActivity) getBaseActivity()).setActionBarTitle
                            (getString(R.string.feeds_birthday));
                    break;
                case 10:
                    fabFilter.hide();
                    ((DashboardActivity) getBaseActivity()).setActionBarTitle
                            (getString(R.string.feeds_anniversary));
                    break;
                case 21:
                    ((DashboardActivity) getBaseActivity()).setActionBarTitle
                            (getString(R.string.title_resources));
                    break;
                case 9:
                    fabFilter.hide();
                    ((DashboardActivity) getBaseActivity()).setActionBarTitle
                            (getString(R.string.feeds_joining));
                    break;
                default:
                    break;
            }
            // Any other fixed section becomes the content-type filter for the first page. These
            // requests run before bottomLoader and swipeRefresh are looked up below, which works
            // only because loaderType is still CENTER, so requestData touches neither view.
            if (feedSection != -1 && !libraryMode) {
                contentTypeFilter = feedSection;
                requestData(45);
            }
        }
        bottomLoader = view.findViewById(R.id.lnrProgressView);
        swipeRefresh = view.findViewById(R.id.swipeRefreshLayout);
        // Pull-to-refresh stays off until showAnnouncements has displayed at least one item.
        swipeRefresh.setEnabled(false);
        swipeRefresh.setColorSchemeResources(R.color.refresh_progress_1,
                R.color.refresh_progress_2, R.color.refresh_progress_3);
        // The refresh and scroll listeners both receive this fragment.
        swipeRefresh.setOnRefreshListener(new PagingRefreshListener(this));
        CoursePagingScrollListener coursePagingScrollListener = new CoursePagingScrollListener(this);
        recyclerView.addOnScrollListener(coursePagingScrollListener);
        return view;
    }

    @Override
    public void onHiddenChanged(boolean visible) {
        super.onHiddenChanged(visible);
        if (!visible) {
            if (feedSection == 21) {
                ((DashboardActivity) getBaseActivity()).setActionBarTitle
                        (getString(R.string.title_resources));
            }
        }
    }

    @Override
    public void onContentSelected(ContentResultData contentData) {
        // Routes by content type id: 1 notes, 2, 3 and 16 video, 4 test, 5 assignment, 6
        // BeldaDexActivity, 7 live class, 8 discussion, 17 survey, and any other id to the comment
        // screen.
        if (contentData.getContent_type_id() == 1) {
            // The pager screen is used only when notes detail removal is on and app_type is
            // neither LMS nor ULS, compared without regard to case.
            if (notesDetailRemoval && !prefs.getString("app_type").equalsIgnoreCase(
                    "LMS") && !prefs.getString("app_type")
                    .equalsIgnoreCase("ULS")) {
                Intent intent = new Intent(getBaseActivity(), NotesPagerActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("content_data", ContentListMapper.toListModel
                        (contentData, 0));
                // Started through the host activity, so the 1034 reply reaches that activity;
                // handleActivityResult accepts the same code.
                getBaseActivity().startActivityForResult(intent, 1034);
            }
            else {
                Intent intent = new Intent(getBaseActivity(), NotesDetailActivity.class);
                intent.putExtra("content_data", ContentListMapper.toListModel(contentData,
                        0));
                getBaseActivity().startActivityForResult(intent, 1034);
            }
        }
        else if (contentData.getContent_type_id() == 2 || contentData.getContent_type_id() == 3
                || contentData.getContent_type_id() == 16) {
            if (videoDetailRemoval && !prefs.getString("app_type").equalsIgnoreCase(
                    "LMS") && !prefs.getString("app_type")
                    .equalsIgnoreCase("ULS")) {
                Intent videoIntent = new Intent(getBaseActivity(), VideoPreviewActivity.class);
                videoIntent.putExtra("media_data", ContentListMapper.toListModel
                        (contentData, 0));
                getBaseActivity().startActivityForResult(videoIntent, 1034);
            }
            else {
                Intent intent = new Intent(getBaseActivity(), VideoDetailActivity.class);
                intent.putExtra("media_data", ContentListMapper.toListModel
                        (contentData, 0));
                getBaseActivity().startActivityForResult(intent, 1034);
            }
        }
        else if (contentData.getContent_type_id() == 6) {
            // Types 6, 7 and 8 start without a request code, so their screens send nothing back to
            // this list.
            Intent intent = new Intent(getBaseActivity(), BeldaDexActivity.class);
            intent.putExtra("module_planner_model", contentData);
            startActivity(intent);
        }
        else if (contentData.getContent_type_id() == 4) {
            Intent intent = new Intent(getBaseActivity(), TestActivity.class);
            intent.putExtra("content_id", contentData.getId());
            intent.putExtra("module_name", contentData.getModule_name());
            intent.putExtra("content_data", ContentListMapper.toListModel(contentData, 0));
            getBaseActivity().startActivityForResult(intent, 1034);
        }
        else if (contentData.getContent_type_id() == 5) {
            Intent intent = new Intent(getBaseActivity(), AssignmentDetailActivity.class);
            // The assignment screen gets a model with only the id and module name, next to the
            // full content model.
            AssignmentListModel assignmentListModel = new AssignmentListModel();
            assignmentListModel.setId(contentData.getId());
            assignmentListModel.setModuleName(contentData.getModule_name());
            intent.putExtra("assignment_data", assignmentListModel);
            intent.putExtra("content_data", ContentListMapper.toListModel(contentData, 0));
            getBaseActivity().startActivityForResult(intent, 1034);
        }
        else if (contentData.getContent_type_id() == 7) {
            Intent intent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
            intent.putExtra("liveclass_data", contentData);
            startActivity(intent);
        }
        else if (contentData.getContent_type_id() == 8) {
            Intent intent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
            intent.putExtra("is_reply", contentData.getAllow_reply());
            intent.putExtra("discussion_id", contentData.getId());
            intent.putExtra("discussion_title", contentData.getModule_name());
            startActivity(intent);
        }
        else if (contentData.getContent_type_id() == 17) {
            Intent intent = new Intent(getBaseActivity(), SurveyMainActivity.class);
            intent.putExtra("survey_id", contentData.getId());
            intent.putExtra("survey_title", contentData.getTitle());
            intent.putExtra("can_attempt", contentData.getCanAttempt());
            // This is the position of this survey in the loaded list. The survey screen hands it
            // back as list_position.
            int surveyPosition = -1;
            for (int i = 0; announcements != null && i < announcements.size(); i++) {
                if (announcements.get(i).getId().equals(contentData.getId())) {
                    surveyPosition = i;
                    break;
                }
            }
            intent.putExtra("list_position", surveyPosition);
            // Code 1022 lets handleActivityResult mark this row as no longer attemptable when the
            // survey returns RESULT_OK.
            getBaseActivity().startActivityForResult(intent, 1022);
        }
        else {
            Intent intent = new Intent(getBaseActivity(), AnnouncementCommentActivity.class);
            intent.putExtra("announcement_data", contentData);
            intent.putExtra("asset_url", assetUrl);
            // This flag is set only for the fallback type; onContentDismissed opens the same
            // screen without it.
            intent.putExtra("is_event_landing", true);
            getBaseActivity().startActivityForResult(intent, 1034);
        }
    }

    @Override
    public void onTextSelected(String announcementUrl) {
        // Shows the given image URL in a zoom dialog.
        ZoomImageDialog imgDialog = new ZoomImageDialog();
        Bundle imgArgs = new Bundle();
        imgArgs.putString("announcement_image_url", announcementUrl);
        imgDialog.setArguments(imgArgs);
        imgDialog.show(getChildFragmentManager(), ZoomImageDialog.class.getSimpleName());
    }

    @Override
    public void onContentShared(ContentResultData contentData) {

    }

    @Override
    public void share(String url, String fileName, String fileType, String shareText) {
        // Hands the file to the host activity's download, with the share text prefixed by "Jobs: "
        // and a fixed key.
        getBaseActivity().startDownload(url, fileName, fileType, "Jobs: " + shareText,
                "jobs_download_key");
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        // Cleared before the status check so that a failed load does not leave loading set.
        if (requestCode == 45) {
            loading = false;
        }
        // On failure result holds the error text, and each request code turns off only the
        // indicator it turned on.
        if (!status) {
            if (requestCode == 32) {
                getBaseActivity().hideLoading();
            }
            else if (requestCode == 45) {
                if (loaderType == LOADER.BOTTOM) {
                    bottomLoader.setVisibility(View.GONE);
                }
                else if (loaderType == LOADER.REFRESH) {
                    swipeRefresh.setRefreshing(false);
                }
            }
            getBaseActivity().showSnackbarMessage((String) result + "");
        }
        else {
            switch (requestCode) {
                case 32:
                    try {
                        getBaseActivity().hideLoading();
                        // A cast or response error falls into the catch blocks and shows the
                        // generic API error.
                        BaseResponseModel response = (ContentLikeResponseModel) result;
                        try {
                            if (response.getStatus() == 1) {
                                // Marks the stored row as liked in the adapter without reloading
                                // the list.
                                adapter.markAsLiked(listPosition, true);
                            }
                            else {
                                showToast2(response.getMessage() + "");
                            }
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                            showSnackbar(getString(R.string.api_response_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                case 45:
                    try {
                        if (loaderType == LOADER.BOTTOM) {
                            bottomLoader.setVisibility(View.GONE);
                        }
                        else if (loaderType == LOADER.REFRESH) {
                            swipeRefresh.setRefreshing(false);
                        }
                        AnnouncementListResponseModel response = (AnnouncementListResponseModel) result;
                        // A status other than 1 leaves the list and noMoreResults unchanged.
                        if (response.getStatus() == 1) {
                            batchId = response.getBatch_id();
                            ArrayList<AnnouncementResultData> results = response.getResultData();
                            if (results != null && results.size() > 0) {
                                // Example: a page of 20 items keeps paging open and a page of 12
                                // sets noMoreResults; both are shown.
                                if (results.size() < 20) {
                                    noMoreResults = true;
                                }
                                showAnnouncements(results,
                                        response.getASSETS_BASE_URL(),
                                        response.getMessage());
                            }
                            else {
                                // An empty first page swaps the list for the no-result text; an
                                // empty later page only stops paging and keeps the rows already
                                // shown.
                                if (page == 1) {
                                    recyclerView.setVisibility(View.GONE);
                                    noResultText.setVisibility(View.VISIBLE);
                                    swipeRefresh.setEnabled(false);
                                }
                                noMoreResults = true;
                            }
                        }
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
                default:
                    break;
            }
        }
    }

    private void showAnnouncements(final ArrayList<AnnouncementResultData> results,
                                   final String assetBaseUrl,
                                   String message) {
        noInternetText.setVisibility(View.GONE);
        // A BOTTOM load matches neither branch and appends to the existing list.
        if (loaderType == LOADER.REFRESH) {
            announcements.clear();
        }
        else if (loaderType == LOADER.CENTER) {
            announcements = new ArrayList<>();
        }
        announcements.addAll(results);
        // The asset base URL of the latest page is kept for the comment screens.
        assetUrl = assetBaseUrl;
        // Showing items enables pull-to-refresh and removes the shimmer; an empty list shows the
        // no-result text and the server message instead.
        if (announcements.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            noResultText.setVisibility(View.GONE);
            adapter.setItems(announcements, assetBaseUrl);
            adapter.notifyDataSetChanged();
            swipeRefresh.setEnabled(true);
            recyclerView.hideShimmerAdapter();
        }
        else {
            recyclerView.setVisibility(View.GONE);
            noResultText.setVisibility(View.VISIBLE);
            getBaseActivity().showSnackbarMessage(message + "");
            swipeRefresh.setEnabled(false);
        }
    }

}
