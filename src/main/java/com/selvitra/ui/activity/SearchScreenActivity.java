/*
 * Searches content by keyword and content type and shows the results in a paged shimmer list.
 * onCreate binds the views, builds the horizontal content-type list and asks for page 1, then
 * hands this activity to the text watcher, editor-action and scroll listeners. Every request goes
 * through fetchData, and NetworkEngine returns to onResult with the same code: 116 for a page of
 * results, 45 for one announcement. The paging state in page, endReached and scrollListener is
 * reset together whenever the query restarts. An announcement found by id is opened through
 * openContent or AnnouncementCommentActivity.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.network.NetworkEngine;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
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
import com.selvitra.model.SearchDataModel;
import com.selvitra.model.SearchScreenListingResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.test.activities.TestActivity;

import app.constants.Constants;
import app.paging.EndlessScrollListener;
import app.ui.BaseActivity;
import app.ui.adapter.ContentTypeAdapter;
import app.ui.adapter.SearchResultAdapter;
import app.util.NetworkUtils;
import feeds.convert.ContentListMapper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class SearchScreenActivity extends BaseActivity {
    private RecyclerView contentTypeList;
    private ShimmerRecyclerView resultList;
    private ArrayList<SearchDataModel> contentTypes;
    private ContentTypeAdapter contentTypeAdapter;
    private SearchResultAdapter resultAdapter;
    private TextView noResultView;
    private TextView noInternetView;
    private ContentLoadingProgressBar progressBar;
    /**
     * Sent as content_type_id with every page request; stays at the int default 0 until
     * callApiForCode sets it.
     */
    private int contentTypeId;
    /**
     * Read once from boolean resources in initViews; openContent uses them to choose between the
     * preview or pager screens and the detail screens.
     */
    private boolean notesRemovalRequired;
    private boolean videoRemovalRequired;
    private ImageView backButton;
    Button clearButton;
    private String announcementId;
    EditText searchInput;
    String searchKeyword;
    /**
     * 1-based page number sent with each search; at 1 the response replaces the list, and above 1
     * it is appended.
     */
    int page = 1;
    /**
     * Set when a page comes back short or empty; cleared together with page and the scroll
     * listener whenever the search restarts.
     */
    boolean endReached;
    private LinearLayoutManager layoutManager;
    /**
     * Created in onCreate only after the first fetchData call; clearSearch and callApiForCode call
     * reset on it, so they need onCreate to have finished.
     */
    EndlessScrollListener scrollListener;

    /**
     * Resets the scroll listener, page and endReached together before asking for page 1 again, so
     * the reply replaces the list rather than being appended.
     */
    private void clearSearch() {
        searchInput.setText(" ");
        clearButton.setVisibility(View.GONE);
        scrollListener.reset();
        page = 1;
        endReached = false;
        fetchData(116);
    }
    /**
     * Fixed id and label pairs for the content-type list; the ids 1, 2, 4, 5, 6, 8 and 12 skip
     * numbers, so an id cannot be worked out from a list position.
     */
    private void populateContentTypes() {
        contentTypes = new ArrayList<>();
        contentTypes.add(new SearchDataModel(1, "Notes"));
        contentTypes.add(new SearchDataModel(2, "Videos"));
        contentTypes.add(new SearchDataModel(4, "Assessment"));
        contentTypes.add(new SearchDataModel(5, "Assignment"));
        contentTypes.add(new SearchDataModel(6, "Module planner"));
        contentTypes.add(new SearchDataModel(8, "Discussion"));
        contentTypes.add(new SearchDataModel(12, "Event"));
    }

    /**
     * Gives the result list a vertical LinearLayoutManager, whose reference is kept for the scroll
     * listener, and shows the shimmer placeholder until a page arrives or the offline check hides
     * it.
     */
    private void initViews() {
        // links
        clearButton = findViewById(R.id.clearBtn);
        backButton = findViewById(R.id.imgBack);
        noResultView = findViewById(R.id.no_result_tv);
        noInternetView = findViewById(R.id.nointernetTV);
        resultList = findViewById(R.id.recyclerView);
        contentTypeList = findViewById(R.id.recyclerViewContentType);
        searchInput = findViewById(R.id.edtSearch);

        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        resultAdapter = new SearchResultAdapter(this);
        resultList.setAdapter(resultAdapter);
        resultList.showShimmerAdapter();
        progressBar = findViewById(R.id.progressBar);
        // listeners
        backButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);

        // These two resource flags decide which viewer screens openContent starts for videos and
        // notes.
        videoRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        notesRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
    }

    /**
     * The content-type list scrolls horizontally and has a fixed size; populateContentTypes must
     * run first so the adapter gets a filled list.
     */
    private void setupContentTypeList() {
        populateContentTypes();

        contentTypeAdapter = new ContentTypeAdapter(this, contentTypes);

        contentTypeList.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        contentTypeList.setLayoutManager(mLayoutManager);
        contentTypeList.setItemAnimator(new DefaultItemAnimator());
        contentTypeList.setAdapter(contentTypeAdapter);
    }

    /**
     * Builds and sends the request for a code: 116 searches with the keyword, page,
     * content_type_id and a limit of 15, and 45 loads one announcement by announcementId. When
     * offline it shows the no-internet text, drops the shimmer and returns without a request.
     * onResult is then never called, and page keeps whatever the caller set, so loadPage(3)
     * offline leaves page at 3.
     */
    private void fetchData(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(this)) {
            noInternetView.setVisibility(View.VISIBLE);
            resultList.hideShimmerAdapter();
            return;
        }
        noInternetView.setVisibility(View.GONE);
        progressBar.show();
        String endpoint = "";
        Class responseClass = null;
        HashMap<String, String> param = new HashMap<>();

        switch (requestCode) {
            case 116:
                responseClass = SearchScreenListingResponseModel.class;
                endpoint = "filterContents";

                // A null or empty keyword is left out of the request entirely.
                if (!TextUtils.isEmpty(searchKeyword)) {
                    param.put("search_keyword", searchKeyword);
                }
                param.put("page", "" + page);
                param.put("content_type_id", "" + contentTypeId);
                // Must match the 15 checked in onResult, which treats any shorter page as the last
                // one.
                param.put("limit", "15");
                break;

            case 45:
                responseClass = AnnouncementListResponseModel.class;
                endpoint = "getAnnouncement";

                param.put("content_id", announcementId);
                break;
        }

        // The same requestCode comes back in onResult, where it picks the branch and the response
        // type.
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setHeaders(param)
                .setHandler(this)
                .execute();
    }

    /**
     * Sets page before fetching, so showResults later sees a page above 1 and appends instead of
     * replacing.
     */
    private void loadPage(int pageNo) {
        this.page = pageNo;
        fetchData(116);
    }

    /**
     * Keeps the id for fetchData's request 45; the reply is handled in onResult.
     */
    public void openAnnouncement(String announcementId) {
        this.announcementId = announcementId;
        fetchData(45);
    }

    /**
     * Passes the click to the base class first, then handles back, which finishes the screen, and
     * clear.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.imgBack:
                finish();
                break;

            case R.id.clearBtn:
                clearSearch();
                break;
        }
    }


    /**
     * Order matters: initViews binds the views that setupContentTypeList and fetchData use, and
     * the scroll listener needs the layoutManager created in initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);


        initViews();
        setupContentTypeList();

        fetchData(116);

        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

        scrollListener = new SearchScrollListener(this, layoutManager);
        resultList.addOnScrollListener(scrollListener);
    }

    // Static entry points into the private loaders for the helper classes of this package
    static void requestData(SearchScreenActivity activity, int requestCode) {
        activity.fetchData(requestCode);
    }

    static void requestPage(SearchScreenActivity activity, int pageNo) {
        activity.loadPage(pageNo);
    }

    /**
     * Switches the content type and restarts paging at page 1, so results for the old type are
     * replaced rather than appended.
     */
    public void callApiForCode(int id) {
        contentTypeId = id;
        scrollListener.reset();
        page = 1;
        endReached = false;
        fetchData(116);
    }

    /**
     * Always hides the progress bar. For 116 any exception from the cast or the model is caught
     * and shown as the generic API error; request 45 acts only on status 1 with at least one item.
     */
    @Override
    public void onResult(Object result, boolean isSuccess, int requestCode) {
        progressBar.hide();
        switch (requestCode) {
            case 116:
                try {
                    SearchScreenListingResponseModel model = (SearchScreenListingResponseModel) result;
                    if (model.getStatus() == 1) {
                        if (model.getResultData() != null && model.getResultData().size() > 0) {
                            // With the limit of 15, a page of 9 items sets endReached and is still
                            // shown; a full page of 15 leaves it false, so another page may
                            // follow.
                            if (model.getResultData().size() < Integer.parseInt("15")) {
                                endReached = true;
                            }
                            showResults(model.getResultData());
                        } else {
                            // An empty first page replaces the list with the no-results text; an
                            // empty later page keeps the rows already shown and only marks the
                            // end.
                            if (page == 1) {
                                resultList.setVisibility(View.GONE);
                                noResultView.setVisibility(View.VISIBLE);
                            }
                            endReached = true;
                        }
                    } else {
                        // A status other than 1 shows the server message and leaves the paging
                        // state unchanged.
                        showSnackbarMessage(model.getMessage());
                    }
                } catch (Exception error) {
                    error.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
                break;

            case 45:
                AnnouncementListResponseModel resultModel = (AnnouncementListResponseModel) result;
                if (resultModel.getStatus() == 1 && resultModel.getResultData() != null
                        && resultModel.getResultData().size() > 0) {

                    // Only the first item is used: its numeric type id is turned into text and
                    // looked up in CONTENT_TYPE_IDS. A match opens the viewer through openContent;
                    // any other type opens the announcement comment screen with the asset base
                    // URL.
                    String typeId = "" + resultModel.getResultData().get(0).getContent_type_id();
                    if (Arrays.asList(Constants.ContentTypes.CONTENT_TYPE_IDS).contains(typeId)) {
                        openContent(resultModel.getResultData().get(0));
                    } else {
                        Intent announcementCommentIntent = new Intent(SearchScreenActivity.this, AnnouncementCommentActivity.class);
                        announcementCommentIntent.putExtra("announcement_data", (Parcelable) resultModel.getResultData().get(0));
                        announcementCommentIntent.putExtra("asset_url", resultModel.getASSETS_BASE_URL());
                        announcementCommentIntent.putExtra("is_event_landing", true);
                        startActivity(announcementCommentIntent);
                    }
                }
                break;
        }
    }

    /**
     * Hides the shimmer and the no-results text for every non-empty page, undoing an earlier empty
     * result.
     */
    private void showResults(List<SearchScreenListingResponseModel.SearchListBean> results) {
        resultList.hideShimmerAdapter();
        resultList.setVisibility(View.VISIBLE);
        noResultView.setVisibility(View.GONE);
        // page decides between replacing and appending, so callers must set it before the request
        // is sent.
        if (page == 1)
            resultAdapter.setItems(results);
        else resultAdapter.appendItems(results);
    }

    /**
     * Picks the screen by content_type_id: 2, 3 and 16 go to a video screen, 1 to a notes screen,
     * and 4, 5, 6, 7, 8 and 17 each to one screen. Any other id, such as 12, starts nothing.
     */
    public void openContent(AnnouncementResultData item) {
        Intent intent;
        switch (item.getContent_type_id()) {
            case 2:
            case 3:
            case 16:
                // videoRemovalRequired chooses VideoPreviewActivity over VideoDetailActivity; both
                // get the item mapped by ContentListMapper.toListModel with 0 as its second
                // argument.
                if (videoRemovalRequired) {
                    intent = new Intent(SearchScreenActivity.this, VideoPreviewActivity.class);
                    intent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                    startActivity(intent);
                } else {
                    intent = new Intent(SearchScreenActivity.this, VideoDetailActivity.class);
                    intent.putExtra("media_data", ContentListMapper.toListModel(item, 0));
                    startActivity(intent);
                }
                break;
            case 1:
                if (notesRemovalRequired) {
                    // The pager screen also gets mode 2; the detail screen gets only the content
                    // data.
                    intent = new Intent(this, NotesPagerActivity.class);
                    intent.putExtra("mode", 2);
                    intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                    startActivity(intent);
                } else {
                    intent = new Intent(this, NotesDetailActivity.class);
                    intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                    startActivity(intent);
                }
                break;
            case 4:
                intent = new Intent(SearchScreenActivity.this, TestActivity.class);
                intent.putExtra("content_id", item.getId());
                intent.putExtra("module_name", item.getModule_name());
                intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                startActivity(intent);
                break;
            case 5:
                intent = new Intent(SearchScreenActivity.this, AssignmentDetailActivity.class);
                // The assignment screen gets a minimal AssignmentListModel carrying only the id
                // and module name, alongside the mapped content data.
                AssignmentListModel assignmentListModel = new AssignmentListModel();
                assignmentListModel.setId(item.getId());
                assignmentListModel.setModuleName(item.getModule_name());
                intent.putExtra("assignment_data", assignmentListModel);
                intent.putExtra("content_data", ContentListMapper.toListModel(item, 0));
                startActivity(intent);
                break;
            case 6:
                intent = new Intent(SearchScreenActivity.this, BeldaDexActivity.class);
                // The module planner and live class screens receive the announcement item itself
                // rather than a mapped model.
                intent.putExtra("module_planner_model", item);
                startActivity(intent);
                break;
            case 7:
                intent = new Intent(SearchScreenActivity.this, LiveClassDetailPageActivity.class);
                intent.putExtra("liveclass_data", item);
                startActivity(intent);
                break;
            case 8:
                intent = new Intent(SearchScreenActivity.this, DiscussionCommentsActivity.class);
                // The discussion and survey screens get individual fields of the item instead of
                // the whole object.
                intent.putExtra("is_reply", item.getAllow_reply());
                intent.putExtra("discussion_id", item.getId());
                intent.putExtra("discussion_title", item.getModule_name());
                startActivity(intent);
                break;

            case 17:
                intent = new Intent(SearchScreenActivity.this, SurveyMainActivity.class);
                intent.putExtra("survey_id", item.getId());
                intent.putExtra("survey_title", item.getTitle());
                intent.putExtra("can_attempt", item.getCanAttempt());
                startActivity(intent);
                break;
        }
    }
}
