/*
 * Lists the content items of one module and opens a picked item in the screen for its type.
 * onCreate takes the module from the intent, sets up the list, then calls requestData twice: code
 * 33 posts an access log and code 30 fetches the items. Responses come back to onResult, which
 * switches on the same codes to fill the adapter or show the empty text. BeldaDexRefreshListener
 * reuses that path on pull-to-refresh through the package-private fields loaderType, isLoading,
 * adapter and recyclerView, and openContent maps one item to its screen.
 */
package com.selvitra.beldadex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.beldadex.adapter.ModuleContentAdapter;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.model.ContentResultData;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.beldadex.models.ModuleContentListResponseModel;
import com.selvitra.recruitment.enumerations.LOADER;
import com.selvitra.test.activities.TestActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Class: BeldaDexActivity
 * Utility:  for showing all conent for particuler module
 **/
public class BeldaDexActivity extends BaseActivity {
    /**
     * Package-private so BeldaDexRefreshListener can clear the adapter and hide the list
     * during a pull-to-refresh.
     */
    ModuleContentAdapter adapter;
    /**
     * Package-private so BeldaDexRefreshListener can hide the list while a refresh runs; onResult
     * shows it again only when the reload returns items.
     */
    RecyclerView recyclerView;

    /**
     * Picks the progress indicator for requestData and onResult: CENTER uses the base activity's
     * loader, REFRESH the swipe spinner. The listener switches it to REFRESH and nothing in this
     * class sets it back, so every later load uses the swipe spinner.
     */
    LOADER loaderType = LOADER.CENTER;
    /**
     * Set by requestData just before a call goes out and cleared by onResult for codes 30 and 33;
     * the refresh listener ignores swipes while it is true. Either response clears it, so it reads
     * false once the first of the pair returns.
     */
    boolean isLoading;
    /**
     * Read once in onCreate from boolean resources; together with the app_type check in
     * openContent they choose between the preview or pager screens and the detail screens.
     */
    private boolean notesDetailRemovalRequired;
    private boolean videoDetailRemovalRequired;

    private ArrayList<ContentListModel> contentList;
    /**
     * Module passed in the intent under module_planner_model; it supplies the id sent with both
     * requests and the header texts.
     */
    private ContentResultData plannerModel;
    private PreferenceStore prefs;
    private TextView noResultTv;
    private SwipeRefreshLayout swipeRefreshLayout;

    private void bindHeader() {
        TextView moduleTitle = findViewById(R.id.m_title_tv);
        moduleTitle.setText(plannerModel.getTitle());
        TextView moduleObjective = findViewById(R.id.m_objective_tv);
        // Concatenating with the empty string shows a null description as the text "null" rather
        // than passing null to setText.
        moduleObjective.setText("" + plannerModel.getDescription());
    }

    /**
     * Sends one server call chosen by methodType, which also serves as the request code that
     * onResult switches on: 30 fetches the content list into ModuleContentListResponseModel, 33
     * posts an access log read as a plain BaseResponseModel. Both send the module id as
     * content_id.
     */
    void requestData(int methodType) {

        // Offline, it only shows a message and returns before any loader starts or isLoading is
        // set, so no request is executed.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbarMessage(getString(R.string.error_network_not_available));
            return;
        }
        // While loaderType is CENTER this branch never touches swipeRefreshLayout, which is why
        // onCreate can call requestData before that field is assigned.
        if (loaderType == LOADER.REFRESH) {
            swipeRefreshLayout.setRefreshing(true);
        } else {
            showLoading();
        }
        String requestURI = "";
        Class<? extends BaseResponseModel> responseModel = null;
        HashMap<String, String> params = new HashMap<>();


        switch (methodType) {
            // module content list
            case 30:
                responseModel = ModuleContentListResponseModel.class;
                requestURI = "getBeldaDexContentList";
                params.put("content_id", plannerModel.getId());
                isLoading = true;
                break;

            // content access log
            case 33:
                requestURI = "contentAccessLog";
                responseModel = BaseResponseModel.class;
                params.put("content_id", plannerModel.getId());
                isLoading = true;
                break;

        }


        // The handler is this activity, so the response is delivered to onResult, which matches it
        // against methodType.
        NetworkEngine.init(this)
                .setResponseClass(responseModel)
                .setEndpoint(requestURI)
                .setRequestCode(methodType)
                .setParams(params)
                .setHandler(this).execute();
    }

    /**
     * Always returns RESULT_OK with autorefresh_required set to true, so the caller is told to
     * refresh whenever this screen is left with the back button.
     */
    @Override
    public void onBackPressed() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("autorefresh_required", true);
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_planner);

        notesDetailRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        plannerModel = getIntent().getParcelableExtra("module_planner_model");
        prefs = PreferenceStore.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView txvHeader = findViewById(R.id.txvHeader);
        txvHeader.setText(getString(R.string.lable_module_planner));
        TextView txvSubHeader = findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.VISIBLE);
        txvSubHeader.setText("" + plannerModel.getModule_name());


        // setup recycle view
        adapter = new ModuleContentAdapter(this);
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setNestedScrollingEnabled(false);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        noResultTv = findViewById(R.id.no_result_tv);


        // The access log (33) is requested before the list (30), and both run while loaderType is
        // still CENTER because swipeRefreshLayout is only looked up below.
        requestData(33);
        requestData(30);
        bindHeader();

        swipeRefreshLayout = findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.refresh_progress_1, R.color.refresh_progress_2, R.color.refresh_progress_3);
        swipeRefreshLayout.setOnRefreshListener(new BeldaDexRefreshListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Opens the screen for one item only when getIsLocked() is 0; locked items and content type
     * ids other than 1, 2, 3, 4, 5 and 16 do nothing. It marks the item with content parent 2
     * before putting it in the intent, so the opened screen receives that value.
     */
    public void openContent(ContentListModel model) {
        model.setContentParent(2);
        if (model.getIsLocked() == 0) {

            switch (model.getContentTypeId()) {
                case 2:
                case 3:
                case 16: {
                    // The preview screen is used only when the resource flag is on and app_type is
                    // neither LMS nor ULS, compared ignoring case; with the flag on and app_type
                    // "lms" the detail screen still opens.
                    if (videoDetailRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS")
                            && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                        Intent intent = new Intent(this, VideoPreviewActivity.class);
                        intent.putExtra("media_data", model);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, VideoDetailActivity.class);
                        intent.putExtra("media_data", model);
                        startActivity(intent);
                    }

                    break;
                }
                case 1: {
                    // Same rule as for video: the pager in mode 2 only when the flag is on and
                    // app_type is not LMS or ULS, otherwise the notes detail screen.
                    if (notesDetailRemovalRequired && !prefs.getString("app_type").equalsIgnoreCase("LMS")
                            && !prefs.getString("app_type").equalsIgnoreCase("ULS")) {
                        Intent intent = new Intent(this, NotesPagerActivity.class);
                        intent.putExtra("mode", 2);
                        intent.putExtra("content_data", model);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(this, NotesDetailActivity.class);
                        intent.putExtra("content_data", model);
                        startActivity(intent);

                    }
                    break;
                }
                case 4: {
                    Intent intent = new Intent(this, TestActivity.class);
                    intent.putExtra("content_id", model.getId());
                    intent.putExtra("module_name", model.getModuleName());
                    intent.putExtra("content_data", model);
                    startActivity(intent);
                    break;
                }

                case 5: {
                    Intent intent = new Intent(this, AssignmentDetailActivity.class);
                    // The assignment screen gets a new AssignmentListModel holding only the item's
                    // id and module name, alongside the full item as content_data.
                    AssignmentListModel assignModel = new AssignmentListModel();
                    assignModel.setId(model.getId());
                    assignModel.setModuleName(model.getModuleName());
                    intent.putExtra("assignment_data", assignModel);
                    intent.putExtra("content_data", model);
                    startActivity(intent);
                    break;
                }
            }


        }
    }

    /**
     * First stops whichever indicator loaderType selects, then shows failures as a snackbar or
     * handles the successful model by code. On failure result is cast to String, so the error text
     * is expected in that argument.
     */
    @Override
    public void onResult(Object result, boolean status, int method) {
        if (loaderType == LOADER.REFRESH) {
            swipeRefreshLayout.setRefreshing(false);
        } else {
            hideLoading();
        }
        if (method == 33 || method == 30)
            isLoading = false;
        if (!status) {
            showSnackbarMessage("" + ((String) result));
        } else {
            switch (method) {
                case 30:
                    ModuleContentListResponseModel model = (ModuleContentListResponseModel) result;
                    try {
                        // Status 1 with items fills the adapter and shows the activity label and
                        // list; status 1 with a null or empty list shows the no-result text and
                        // hides the list; any other status shows the server message and leaves the
                        // views as they are. Exceptions raised inside the try become the generic
                        // response error snackbar.
                        if (model.getStatus() == 1) {
                            contentList = model.getResultData();
                            if (contentList != null && contentList.size() > 0) {
                                adapter.setItems(contentList);
                                findViewById(R.id.lable_activity_id).setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.VISIBLE);
                                noResultTv.setVisibility(View.GONE);
                            } else {
                                noResultTv.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);

                            }
                        } else {
                            showSnackbarMessage("" + model.getMessage());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showSnackbarMessage(getString(R.string.api_response_error));
                    }

                    break;

                case 33:
                    BaseResponseModel baseResModel = (BaseResponseModel) result;
                    try {
                        // A successful access log is only logged; a non-1 status shows its message
                        // and exceptions are only printed, while the list request was sent on its
                        // own.
                        if (baseResModel.getStatus() == 1) {
                            Log.d("RES", baseResModel.getMessage());
                        } else {
                            showSnackbarMessage("" + baseResModel.getMessage());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }
}
