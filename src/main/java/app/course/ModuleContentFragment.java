/*
 * Shows the course modules of the selected batch as expandable rows, shows each module's contents
 * inside its row, and opens the screen that matches each content type. onInit requests the module
 * list (code 2), and onResult inflates one row per module into moduleContainer. A content-list
 * request (code 3) is sent for moduleId, and its reply is drawn into the lnrContent of the row at
 * selectedModuleIndex, so that index must point at the module that was requested.
 * scheduleModuleReload copies clickedModuleIndex into selectedModuleIndex and reloads the modules
 * after 500 ms; renderModules then highlights that row and requests its contents. Request code 16
 * joins the live class whose id was stored when it was opened, then opens the URL returned by the
 * server.
 */
package app.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.content.ContextCompat;

import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.contentviewer.activity.NotesDetailActivity;
import com.selvitra.contentviewer.activity.NotesPagerActivity;
import com.selvitra.contentviewer.activity.VideoDetailActivity;
import com.selvitra.contentviewer.activity.VideoPreviewActivity;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.model.ContentListResponseModel;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.JoinLiveClassResponseModel;
import com.selvitra.model.ModuleListResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.beldadex.models.ContentListModel;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.DashboardActivity;
import com.selvitra.ui.activity.DiscussionCommentsActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleContentFragment extends DeferredInitFragment implements View.OnClickListener {
    /**
     * Holds one inflated row per module, added in the same order as modules, so child i is the row
     * for modules.get(i); onResult relies on this to find the row for a content list.
     */
    LinearLayoutCompat moduleContainer;
    /**
     * Position of the module whose contents are being loaded, -1 for none; it indexes both modules
     * and moduleContainer, and at -1 renderModules highlights nothing.
     */
    int selectedModuleIndex = -1;
    /**
     * Copied into selectedModuleIndex by scheduleModuleReload; renderModules loads contents for
     * the module at this position.
     */
    int clickedModuleIndex = -1;
    private ArrayList<ModuleListResponseModel.ModuleModel> modules;
    private PreferenceStore preferences;
    /**
     * liveContentId is sent as content_id with request code 16, and it is set whenever a live
     * class (type 7) is opened.
     */
    private String moduleId, batchId, liveContentId, liveContentAction;
    /**
     * Read from boolean resources in onCreateView; the first decides whether view, like and
     * comment counts replace the ref type on content rows, and the other two send notes and videos
     * to pager or preview screens instead of detail screens.
     */
    private boolean likeCommentViewRequired, notesDetailRemovalRequired,
            videoDetailRemovalRequired;

    /**
     * openContent reads items from this list by the position stored in the clicked view's tag.
     */
    private ArrayList<ContentResultData> contentList = null;


    /**
     * Copies the identity, counts, path, type and preview fields of a content item into the model
     * that other screens receive as content_data or media_data.
     */
    private ContentListModel toContentListModel(ContentResultData cont) {
        ContentListModel contentListModel = new ContentListModel();
        contentListModel.setBy_user_pic(cont.getBy_user_pic());
        contentListModel.setComment_count(cont.getComment_count());
        contentListModel.setLikes_count(cont.getLikes_count());
        contentListModel.setSelf_liked(cont.getSelf_liked());
        contentListModel.setId(cont.getId());
        contentListModel.setModuleId(cont.getModule_id());
        contentListModel.setModuleName(cont.getModule_name());
        contentListModel.setContentPath(cont.getContent_path());
        contentListModel.setTitle(cont.getTitle());
        contentListModel.setAction(cont.getAction());
        contentListModel.setRefType(cont.getRef_type());
        contentListModel.setAllowView(cont.getAllow_view());
        contentListModel.setNotesCount(cont.getNotes_count());
        contentListModel.setContent_duration_formated(cont.getContent_duration_formated());
        // Every model built here gets the same parent value of 2, whatever the source item is.
        contentListModel.setContentParent(2);
        contentListModel.setContentTypeId(cont.getContent_type_id());
        contentListModel.setPreviewImage(cont.getPreview_image());

        return contentListModel;
    }


    /**
     * Picks the endpoint, parameters and response class from the request code and sends the
     * request with this fragment as handler, so the reply comes back to onResult with the same
     * code. The loading indicator shown here is hidden in onResult. Without a network connection,
     * only a snackbar is shown and nothing is sent. An unknown code leaves the endpoint empty and
     * the class null.
     */
    void loadData(int request_code) {
        if (NetworkUtils.isNetworkConnected(getContext())) {
            getBaseActivity().showLoading();

            String endPoint = "";
            HashMap<String, String> params = new HashMap<>();
            Class clazz = null;
            switch (request_code) {
                case 2:    //Get Module List
                    clazz = ModuleListResponseModel.class;
                    params.put("batch_id", batchId);
                    endPoint = "getModuleList";
                    break;
                case 3:    //Get Content List
                    clazz = ContentListResponseModel.class;
                    params.put("module_id", moduleId);
                    // For the ULS app type, the module type of the row at selectedModuleIndex is
                    // also sent, so that index must already match moduleId; the app type
                    // comparison ignores case.
                    if (preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                        params.put("module_type", modules.get(selectedModuleIndex).getModule_type() + "");
                    }
                    endPoint = "getContentList";
                    break;
                case 16://Join Live Class
                    clazz = JoinLiveClassResponseModel.class;
                    params.put("batch_id", batchId);
                    params.put("content_id", liveContentId);
                    endPoint = "joinLiveClass";
                    break;
            }
            // user_id and token from preferences go with every request code.
            HashMap<String, String> headers = new HashMap<>();
            headers.put("user_id", preferences.getString("user_id"));
            headers.put("token", preferences.getString("token"));

            NetworkEngine.init(getContext())
                    .setResponseClass(clazz)
                    .setEndpoint(endPoint)
                    .setRequestCode(request_code)
                    .setParams(headers)
                    .setHeaders(params)
                    .setHandler(this)
                    .execute();
        } else {
            getBaseActivity().showSnackbar(moduleContainer, getString(R.string.error_network_not_available));
        }
    }

    /**
     * Picks a screen from the content type of contentList[position]. Types 1, 2, 3 and 6 all go to
     * BeldaDexActivity, 4 goes to the test screen, 5 to the assignment screen and 7 to the
     * live-class screen; any other type does nothing. For example, a type-2 item goes to
     * BeldaDexActivity here, while openContentDetail sends the same item to a video screen.
     */
    private void openContent(int position) {
        ContentResultData contentResultData = contentList.get(position);
        if (contentResultData.getContent_type_id() == 6 || contentResultData.getContent_type_id() == 2
                || contentResultData.getContent_type_id() == 3 || contentResultData.getContent_type_id() == 1) {
            Intent intent = new Intent(activity, BeldaDexActivity.class);
            intent.putExtra("module_planner_model", contentResultData);
            // Started from the base activity with request code 1023, so the result is delivered to
            // that activity rather than to this fragment.
            getBaseActivity().startActivityForResult(intent, 1023);
        } else if (contentResultData.getContent_type_id() == 4) {
            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra("content_id", contentResultData.getId());
            intent.putExtra("module_name", contentResultData.getModule_name());
            intent.putExtra("content_data", toContentListModel(contentResultData));
            startActivity(intent);
        } else if (contentResultData.getContent_type_id() == 5) {
            Intent intent = new Intent(activity, AssignmentDetailActivity.class);
            AssignmentListModel assignmentListModel = new AssignmentListModel();
            assignmentListModel.setId(contentResultData.getId());
            assignmentListModel.setModuleName(contentResultData.getModule_name());

            intent.putExtra("assignment_data", assignmentListModel);
            intent.putExtra("content_data", toContentListModel(contentResultData));
            activity.startActivity(intent);
        } else if (contentResultData.getContent_type_id() == 7) {
            // Stored so that a later request with code 16 joins this particular live class.
            liveContentId = contentResultData.getId();
            liveContentAction = contentResultData.getAction();
            Intent intent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
            intent.putExtra("liveclass_data", contentResultData);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    //Load Contents
    public void loadContentsForModule(String moduleId) {
        // Callers must set selectedModuleIndex to this module's row first, because the code-3
        // reply is rendered into the row at that index.
        this.moduleId = moduleId;
        loadData(3);
    }

    @Override
    public void onInit() {
        // The first load of this fragment fetches only the module list; contents are fetched per
        // module afterwards.
        loadData(2);
    }

    public void scheduleModuleReload() {
        // Makes the module that was clicked the selected one, so that after the reload
        // renderModules highlights it and requests its contents.
        selectedModuleIndex = clickedModuleIndex;
        // The delay is 500 ms on the current thread's looper; ModuleListLoader then calls
        // loadData(2), which rebuilds every module row.
        new Handler(Looper.myLooper()).postDelayed(new ModuleListLoader(this), 500);
    }

    @Override
    public void onClick(View view) {
        // Only list_item views are handled, and their tag must hold an Integer position into
        // contentList.
        if (view.getId() == R.id.list_item) {
            openContent((Integer) view.getTag());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_module_content, null);

        // The three flags are read again each time the view is created, before any row is
        // rendered.
        likeCommentViewRequired = getResources().getBoolean(R.bool.isLikeCommentViewInProductRequired);
        notesDetailRemovalRequired = getResources().getBoolean(R.bool.isNotesDetailPageRemovalRequired);
        videoDetailRemovalRequired = getResources().getBoolean(R.bool.isVideoDetailPageRemovalRequired);
        preferences = PreferenceStore.getInstance(getBaseActivity());
        // With no selected batch, batchId keeps its earlier value (null on first creation), and
        // that value is what gets sent as batch_id.
        if (SessionManager.getInstance().getSelectedBatch() != null) {
            batchId = SessionManager.getInstance().getSelectedBatch().getId();
        }
        moduleContainer = rootView.findViewById(R.id.lnrModuleContainer);
        // For the ULS app type, when a course is selected and the host is the dashboard, the
        // toolbar shows the selected batch's course name.
        if (preferences.getString("app_type").equalsIgnoreCase("ULS")) {
            if (SessionManager.getInstance().hasSelectedCourse() && getBaseActivity() instanceof DashboardActivity) {
                ((DashboardActivity) getBaseActivity())
                        .setToolbarMode(SessionManager.getInstance().getSelectedBatch().getCourse_name(), true);
            }
        }
        return rootView;
    }

    @Override
    public void onResult(Object response, boolean status, int request_code) {
        // The indicator is hidden first, on both success and failure, to match showLoading in
        // loadData.
        getBaseActivity().hideLoading();
        if (status) {
            switch (request_code) {
                case 2:    //Get Module List
                    try {
                        ModuleListResponseModel responseModel = (ModuleListResponseModel) response;
                        // A status of 1 is treated as success; any other status shows the server's
                        // message.
                        if (responseModel.getStatus() == 1) {
                            modules = responseModel.getResultData();
                            // A null or empty module list hides the whole container instead of
                            // clearing its rows.
                            if (modules != null && modules.size() > 0) {
                                renderModules(modules);
                            } else {
                                moduleContainer.setVisibility(View.GONE);
                            }
                        } else {
                            getBaseActivity().showSnackbar(moduleContainer, "" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
                    }
                    break;


                case 3:    //Get Content List
                    try {
                        ContentListResponseModel responseModel = (ContentListResponseModel) response;
                        // When the status is not 1, this branch shows nothing.
                        if (responseModel.getStatus() == 1) {
                            ArrayList<ContentResultData> resultData = responseModel.getResultData();
                            if (resultData != null && resultData.size() > 0) {
                                // The contents are cached on the module model, then the row at the
                                // same index is found; this works because renderModules adds row i
                                // for modules.get(i). If selectedModuleIndex is -1, get throws and
                                // the catch shows the generic error.
                                modules.get(selectedModuleIndex).setContentList(resultData);
                                View moduleView = moduleContainer.getChildAt(selectedModuleIndex);
                                LinearLayout contentContainer = moduleView.findViewById(R.id.lnrContent);
                                renderContents(modules.get(selectedModuleIndex).getContentList(), contentContainer);
                            } else {
                                getBaseActivity().showSnackbar(moduleContainer, "" + responseModel.getMessage());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
                    }
                    break;


                case 16:
                    try {
                        JoinLiveClassResponseModel responseModel = (JoinLiveClassResponseModel) response;
                        // The inner try covers reading the URL and opening it; for example, a null
                        // result data throws here, and the error is shown through
                        // showSnackbarMessage. The outer try covers the cast.
                        try {
                            if (responseModel.getStatus() == 1) {
                                Uri uri = Uri.parse(responseModel.getResultData().getURL());
                                getBaseActivity().openWebPage(uri);
                            } else {
                                getBaseActivity().showSnackbarMessage("" + responseModel.getMessage());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            // On failure, the response is cast to String and shown as the snackbar text.
            getBaseActivity().showSnackbar(moduleContainer, "" + (String) response);
        }
    }

    //Render Modules
    private void renderModules(ArrayList<ModuleListResponseModel.ModuleModel> modules) {
        // Old rows are removed first, so a reload replaces the list instead of appending to it.
        moduleContainer.removeAllViews();
        // index runs in step with the for-each, so modules.get(index) is the same object as
        // module.
        int index = 0;
        // Screen density turns 70 dp into pixels: at density 2.0 the logo is resized to 140 by 140
        // px and then center-cropped.
        float dp = getResources().getDisplayMetrics().density;
        for (ModuleListResponseModel.ModuleModel module : modules) {
            View moduleView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.recyler_item_toc_module, null);
            TextView moduleName = moduleView.findViewById(R.id.txvModuleName);
            TextView percent = moduleView.findViewById(R.id.txvCompletionPercent);
            ProgressBar completionProgress = moduleView.findViewById(R.id.progressCompletion);
            ImageView moduleExpand = moduleView.findViewById(R.id.imgExpandMenu);
            ImageView moduleImage = moduleView.findViewById(R.id.imgModule);
            RelativeLayout moduleRoot = moduleView.findViewById(R.id.rltRoot);
            LinearLayout contentContainer = moduleView.findViewById(R.id.lnrContent);

            // A null or empty logo uses the placeholder and skips Picasso.
            if (TextUtils.isEmpty(modules.get(index).getModule_logo())) {
                moduleImage.setImageResource(R.drawable.product_card_imgplaceholder);
            } else {
                RequestCreator request = Picasso.with(getContext()).load(modules.get(index).getModule_logo());
                request.placeholder(R.drawable.product_card_imgplaceholder);
                int size = (int) (70 * dp);
                request.resize(size, size);
                request.centerCrop();
                request.into(moduleImage);
            }
            moduleName.setText("" + modules.get(index).getName());
            percent.setText(modules.get(index).getCompletion_percentage() + "%");
            // The completion string is parsed and rounded, so "66.7" gives a progress of 67. A
            // non-numeric value throws NumberFormatException, which the code-2 catch in onResult
            // turns into the generic error.
            completionProgress.setProgress(Math.round(Float.parseFloat(modules.get(index).getCompletion_percentage())));

            // After a reload with a module selected, highlight and load the clicked module's contents
            if (selectedModuleIndex != -1 && index == selectedModuleIndex) {
                moduleRoot.setBackgroundColor(ContextCompat.getColor(getBaseActivity(), R.color.module_gray));
                loadContentsForModule(modules.get(clickedModuleIndex).getId());
            }
            moduleView.findViewById(R.id.rltRoot).setOnClickListener(
                    new ModuleExpandClickListener(
                            this, index,
                            moduleRoot, module, contentContainer, moduleExpand));
            // The row is added only after index is advanced, but rows still go in list order, so
            // child positions match module positions.
            index++;
            moduleContainer.addView(moduleView);
        }
    }

    /*Render Contents*/
    private void renderContents(ArrayList<ContentResultData> contentList, LinearLayout contentContainer) {
        // Clears the module's content container, then adds one row per item. Count views start
        // hidden and the ref type is decided up front; the switch then fills in the fields for
        // each type. A type not in the switch shows only its title and ref type.
        contentContainer.removeAllViews();
        for (ContentResultData content : contentList) {
            View contentView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.recyler_item_toc_content, null);
            ImageView contentImage = contentView.findViewById(R.id.imgContentType);
            RelativeLayout completionRootNode = contentView.findViewById(R.id.rltCompletion);
            TextView completionText = contentView.findViewById(R.id.txvCompletionPercent);
            ProgressBar completionProgress = contentView.findViewById(R.id.progressCompletion);
            TextView contentName = contentView.findViewById(R.id.txvContentName);
            TextView refType = contentView.findViewById(R.id.txvRefType);
            TextView additionData = contentView.findViewById(R.id.txvExtras);
            TextView likeCount = contentView.findViewById(R.id.txvLikeCount);
            TextView commentCount = contentView.findViewById(R.id.txvCommentCount);
            TextView viewCount = contentView.findViewById(R.id.txvViewCount);

            contentName.setText("" + content.getTitle());

            completionRootNode.setVisibility(View.GONE);
            refType.setVisibility(likeCommentViewRequired ? View.GONE : View.VISIBLE);
            // Ref Type
            if (!TextUtils.isEmpty(content.getRef_type()) && !likeCommentViewRequired) {
                refType.setVisibility(View.VISIBLE);
                refType.setText("" + content.getRef_type());
            } else {
                refType.setVisibility(View.GONE);
            }

            // View Count, Comment Count, Like Count
            viewCount.setVisibility(View.GONE);
            commentCount.setVisibility(View.GONE);
            likeCount.setVisibility(View.GONE);

            // Content Type Specific
            switch (content.getContent_type_id()) {
                case 1: // Notes
                    completionText.setText(content.getCompletion_percentage() + "%");
                    completionProgress.setProgress(Math.round(Float.parseFloat(content.getCompletion_percentage())));
                    completionRootNode.setVisibility(View.VISIBLE);
                    // The due-date line is hidden when the end date is empty, but its text is
                    // still set.
                    additionData.setVisibility(StringUtils.isEmpty(content.getEnd_date_value()) ? View.GONE : View.VISIBLE);
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_due_date, 0, 0, 0);
                    additionData.setText("DUE DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_ref_notes);
                    viewCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    commentCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    likeCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    commentCount.setText(String.valueOf(content.getComment_count()));
                    // An empty view count is shown as a single space.
                    viewCount.setText(StringUtils.isEmpty(content.getView_count()) ? " " : content.getView_count());
                    likeCount.setText(String.valueOf(content.getLikes_count()));
                    break;
                case 2:
                case 3:
                case 16:
                    completionText.setText(content.getCompletion_percentage() + "%");
                    completionProgress.setProgress(Math.round(Float.parseFloat(content.getCompletion_percentage())));
                    // Type 16 shares the video icon and counts, but hides the completion block
                    // even though its progress is set.
                    completionRootNode.setVisibility(content.getContent_type_id() == 16 ? View.GONE : View.VISIBLE);
                    additionData.setVisibility(StringUtils.isEmpty(content.getEnd_date_value()) ? View.GONE : View.VISIBLE);
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_due_date, 0, 0, 0);
                    additionData.setText("DUE DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_video);
                    viewCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    commentCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    likeCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    commentCount.setText(String.valueOf(content.getComment_count()));
                    viewCount.setText(StringUtils.isEmpty(content.getView_count()) ? " " : content.getView_count());
                    likeCount.setText(String.valueOf(content.getLikes_count()));
                    break;
                case 4:
                    // Types 4 and 5 set the due-date text without changing visibility, so that
                    // view keeps its layout default.
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_due_date, 0, 0, 0);
                    additionData.setText("DUE DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_assessment);
                    viewCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    viewCount.setText(StringUtils.isEmpty(content.getView_count()) ? " " : content.getView_count());
                    break;
                case 5:
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_due_date, 0, 0, 0);
                    additionData.setText("DUE DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_assignment);
                    viewCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    viewCount.setText(StringUtils.isEmpty(content.getView_count()) ? " " : content.getView_count());
                    break;
                case 6:
                    completionText.setText(content.getCompletion_percentage() + "%");
                    completionProgress.setProgress(Math.round(Float.parseFloat(content.getCompletion_percentage())));
                    completionRootNode.setVisibility(View.VISIBLE);
                    // The activity count adds five integer totals to the SCORM total, which is
                    // parsed from a string. For example, counts 3, 2, 0, 1, 1 with SCORM "2" give
                    // "ACTIVITIES 9". A non-numeric SCORM value throws, and the code-3 catch in
                    // onResult handles it.
                    int totalActivities = content.getTotal_notes() + content.getTotal_video() + content.getTotal_interactive_video() +
                            content.getTotal_assignment() + content.getTotal_assessment() + Integer.parseInt(content.getTotal_scorm());
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duration, 0, 0, 0);
                    additionData.setText("ACTIVITIES " + totalActivities);
                    contentImage.setImageResource(R.drawable.ic_tag_module_planner);
                    viewCount.setVisibility(likeCommentViewRequired ? View.VISIBLE : View.GONE);
                    viewCount.setText(StringUtils.isEmpty(content.getView_count()) ? " " : content.getView_count());
                    break;
                case 7:
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_due_date, 0, 0, 0);
                    // The start date is reformatted from "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy
                    // HH:mm" for display.
                    additionData.setText("START DATE "
                            + DateUtils2.convertDateFormat(content.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy HH:mm"));
                    // Offline sessions (is_offline 1) get the sessions icon; all others get the
                    // live-class icon.
                    contentImage.setImageResource(content.getIs_offline() == 1 ? R.drawable.ic_tag_sessions : R.drawable.ic_tag_liveclass);
                    break;
                case 8:
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duration, 0, 0, 0);
                    additionData.setText("END DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_discussion);
                    break;
                case 17:
                    additionData.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_duration, 0, 0, 0);
                    additionData.setText("END DATE " + content.getEnd_date_value());
                    contentImage.setImageResource(R.drawable.ic_tag_feedback);
                    break;
            }


            // Each content row gets its own listener, built with this fragment and that row's
            // item.
            contentView.findViewById(R.id.rltRoot).setOnClickListener(new ContentClickListener(this, content));
            contentContainer.addView(contentView);
        }
    }

    // Open Content Detail
    public void openContentDetail(ContentResultData contentResultData) {    // Notes
        // Routes a content item to its screen by type; types not listed here do nothing. Notes and
        // videos go to pager or preview screens, started for result 1023 from the base activity,
        // when their removal flag is set, and otherwise to detail screens started from this
        // fragment.
        if (contentResultData.getContent_type_id() == 1) {
            if (notesDetailRemovalRequired) {
                Intent intent = new Intent(getBaseActivity(), NotesPagerActivity.class);
                intent.putExtra("mode", 2);
                intent.putExtra("content_data", toContentListModel(contentResultData));
                getBaseActivity().startActivityForResult(intent, 1023);
            } else {
                Intent intent = new Intent(getBaseActivity(), NotesDetailActivity.class);
                intent.putExtra("content_data", toContentListModel(contentResultData));
                startActivity(intent);
            }
        } //    Videos
        else if (contentResultData.getContent_type_id() == 2 || contentResultData.getContent_type_id() == 3 || contentResultData.getContent_type_id() == 16) {
            if (videoDetailRemovalRequired) {
                Intent intent = new Intent(getBaseActivity(), VideoPreviewActivity.class);
                intent.putExtra("media_data", toContentListModel(contentResultData));
                getBaseActivity().startActivityForResult(intent, 1023);
            } else {
                Intent intent = new Intent(getBaseActivity(), VideoDetailActivity.class);
                intent.putExtra("media_data", toContentListModel(contentResultData));
                startActivity(intent);
            }
        } // Module Planner
        else if (contentResultData.getContent_type_id() == 6) {
            Intent intent = new Intent(getBaseActivity(), BeldaDexActivity.class);
            intent.putExtra("module_planner_model", contentResultData);
            getBaseActivity().startActivityForResult(intent, 1023);
        } // Test
        else if (contentResultData.getContent_type_id() == 4) {
            Intent intent = new Intent(getBaseActivity(), TestActivity.class);
            intent.putExtra("content_id", contentResultData.getId());
            intent.putExtra("module_name", contentResultData.getModule_name());
            intent.putExtra("content_data", toContentListModel(contentResultData));
            startActivity(intent);
        } //  Assignment
        else if (contentResultData.getContent_type_id() == 5) {
            Intent intent = new Intent(getBaseActivity(), AssignmentDetailActivity.class);
            AssignmentListModel assignmentListModel = new AssignmentListModel();
            assignmentListModel.setId(contentResultData.getId());
            assignmentListModel.setModuleName(contentResultData.getModule_name());

            intent.putExtra("assignment_data", assignmentListModel);
            intent.putExtra("content_data", toContentListModel(contentResultData));
            startActivity(intent);
        } // Live Class
        else if (contentResultData.getContent_type_id() == 7) {
            // Recorded so that a code-16 request made later uses this class's id.
            liveContentId = contentResultData.getId();
            liveContentAction = contentResultData.getAction();
            Intent intent = new Intent(getBaseActivity(), LiveClassDetailPageActivity.class);
            intent.putExtra("liveclass_data", contentResultData);
            startActivity(intent);
        } // Discussion
        else if (contentResultData.getContent_type_id() == 8) {
            // The discussion screen receives the module name as its title, along with the
            // reply-permission flag and the discussion id.
            Intent intent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
            intent.putExtra("is_reply", contentResultData.getAllow_reply());
            intent.putExtra("discussion_id", contentResultData.getId());
            intent.putExtra("discussion_title", contentResultData.getModule_name());
            startActivity(intent);
        } //Feedback
        else if (contentResultData.getContent_type_id() == 17) {
            // The survey screen receives the id, the title and the can-attempt flag.
            Intent feddbackIntent = new Intent(getBaseActivity(), SurveyMainActivity.class);
            feddbackIntent.putExtra("survey_id", contentResultData.getId());
            feddbackIntent.putExtra("survey_title", contentResultData.getTitle());
            feddbackIntent.putExtra("can_attempt", contentResultData.getCanAttempt());
            startActivity(feddbackIntent);
        }
    }
}
