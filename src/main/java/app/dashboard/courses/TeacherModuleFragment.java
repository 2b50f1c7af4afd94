/*
 * Lists a batch's modules for a teacher, expands them into content rows, and opens the screen for
 * a tapped content item. onInit fetches the module list (code 2), and populateModules builds one
 * row per module, each with a ModuleRowClickListener that reads and writes selectedModule and
 * moduleRows here. Expanding a module either renders a list the module already holds or fetches it
 * (code 3); onResult then attaches that list to the module and renders it with populateContents.
 * Tapped content rows come back to onClick, which opens notes, video, assessment or assignment
 * screens directly, or fetches live class details (code 27) before opening
 * LiveClassDetailActivity.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.lms.rows.ModuleRowBinder;
import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.contentviewer.models.ContentInfoModel;
import com.selvitra.lms.model.TeacherAssessmentListingModel;
import com.selvitra.lms.model.TeacherAssignmentListingModel;
import com.selvitra.lms.model.TeacherLiveClassDetailModel;
import com.selvitra.lms.model.TeacherLiveClassResponseModel;
import com.selvitra.lms.model.TeacherModuleListModel;
import com.selvitra.lms.model.TeacherModuleListResponseModel;
import com.selvitra.lms.ui.activity.LiveClassDetailActivity;
import com.selvitra.lms.ui.activity.TeacherAssessmentDetailActivity;
import com.selvitra.lms.ui.activity.TeacherAssignmentDetailActivity;
import com.selvitra.lms.ui.activity.TeacherNotesVideosActivity;
import com.selvitra.model.ModuleListResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherModuleFragment extends DeferredInitFragment implements View.OnClickListener {

    private LinearLayoutCompat moduleContainer;
    private PreferenceStore prefs;
    private String batchId;
    private ArrayList<ModuleListResponseModel.ModuleModel> moduleList;
    /**
     * Root view of each module row in module order; ModuleRowClickListener and populateContents
     * look rows up by module position, so index i must be the row for moduleList entry i.
     */
    ArrayList<View> moduleRows;
    /**
     * The list last rendered by populateContents; openContentItem resolves a tapped row's tag
     * against it.
     */
    ArrayList<TeacherModuleListModel> contentList = null;
    /**
     * Index of the expanded module, -1 when none; ModuleRowClickListener sets it, and the code 3
     * response stores its list at this index.
     */
    int selectedModule = -1;
    /**
     * liveClassId and liveClassData are set by openContentItem before the code 27 request. The
     * request header uses the id, and the detail screen receives the data once the response
     * arrives.
     */
    private String liveClassId;
    private TeacherLiveClassResponseModel.ContentResultData liveClassData;
    /**
     * Set by loadModuleContents just before the code 3 request reads it.
     */
    private String moduleId;

    /**
     * Returns before showLoading when offline, so no indicator is left up. Every request also
     * carries user_id and token from preferences as params, besides the per-code headers.
     */
    private void fetchData(int requestType) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            getBaseActivity().showSnackbar(moduleContainer, getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();

        Class<?> clazz = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<>();

        switch (requestType) {
            case 2:
                clazz = ModuleListResponseModel.class;
                endpoint = "getModuleList";
                headers.put("batch_id", batchId);
                break;

            case 3:
                clazz = TeacherModuleListResponseModel.class;
                endpoint = "getContentList";
                headers.put("module_id", moduleId);
                break;

            case 27:
                clazz = TeacherLiveClassDetailModel.class;
                endpoint = "facultyContentList";
                headers.put("batch_id", batchId);
                headers.put("content_type_id", "7");
                headers.put("content_id", liveClassId);
                break;
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", prefs.getString("user_id"));
        params.put("token", prefs.getString("token"));

        // The request code comes back as resultCode in onResult and selects the matching response
        // branch.
        NetworkEngine.init(getActivity()).setResponseClass(clazz)
                .setEndpoint(endpoint)
                .setRequestCode(requestType)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    /**
     * index is a tapped row's tag and must be within contentList. Integer.parseInt throws
     * NumberFormatException on a non-numeric type id, and nothing here catches it. Types other
     * than 1 to 5 and 7 do nothing.
     */
    private void openContentItem(int index) {
        TeacherModuleListModel item = contentList.get(index);
        int type = Integer.parseInt(item.getContentTypeId());
        switch (type) {

            case 1:
            case 2:
            case 3:
                Intent intent = new Intent(activity, TeacherNotesVideosActivity.class);
                ContentInfoModel contentInfoModel = new ContentInfoModel();
                contentInfoModel.setId(item.getId());
                contentInfoModel.setModuleName(item.getModuleName());
                contentInfoModel.setType(Integer.parseInt(item.getContentTypeId()));
                intent.putExtra("content_data", contentInfoModel);
                activity.startActivity(intent);
                break;

            case 4:
                Intent assessmentIntent = new Intent(activity, TeacherAssessmentDetailActivity.class);
                TeacherAssessmentListingModel assessmentListingModel = new TeacherAssessmentListingModel();
                assessmentListingModel.setId(item.getId());
                assessmentListingModel.setModuleName(item.getModuleName());
                assessmentIntent.putExtra("test_data", assessmentListingModel);
                startActivity(assessmentIntent);
                break;

            case 5:
                Intent assignmentIntent = new Intent(activity, TeacherAssignmentDetailActivity.class);
                TeacherAssignmentListingModel assignmentListingModel = new TeacherAssignmentListingModel();
                assignmentListingModel.setId(item.getId());
                assignmentListingModel.setModuleName(item.getModuleName());
                assignmentIntent.putExtra("assignment_data", assignmentListingModel);
                activity.startActivity(assignmentIntent);
                break;

            case 7:
                // A live class is not opened directly. Its data is kept in fields so that onResult
                // for code 27 can pass it to LiveClassDetailActivity along with the fetched
                // student session list.
                liveClassId = item.getId();
                liveClassData = new TeacherLiveClassResponseModel.ContentResultData();
                liveClassData.setId(item.getId());
                liveClassData.setModule_name(item.getModuleName());
                liveClassData.setTitle(item.getTitle());
                liveClassData.setDescription(item.getDescription());
                liveClassData.setContent_duration(item.getContentDuration());
                liveClassData.setContent_duration_formated(item.getContentDurationFormated());
                liveClassData.setStart_date(item.getStartDate());
                liveClassData.setEnd_date(item.getEndDate());
                liveClassData.setAttendance_in_recorded_session(item.getAttendanceInRecordedSession());
                liveClassData.setTotal_invitees_in_live_class(item.getTotalInviteesInLiveClass());
                liveClassData.setTotal_invitees_attended_in_live_class(item.getTotalInviteesAttendedInLiveClass());
                liveClassData.setTotal_invitees_attended_in_recorded_class(item.getTotalInviteesAttendedInRecordedClass());
                liveClassData.setParticipation_percentage_in_live_class(item.getParticipationPercentageInLiveClass());
                liveClassData.setParticipation_percentage_in_recorded_class(item.getParticipationPercentageInRecordedClass());

                fetchData(27);

                break;
        }
    }


    @Override
    public void onInit() {
        // Only the module list is fetched up front; each module's contents load when it is
        // expanded.
        fetchData(2);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_module_content, null);

        // moduleRows is created here, so populateModules and the row listeners need onCreateView
        // to have run first.
        moduleRows = new ArrayList<>();
        prefs = PreferenceStore.getInstance(getBaseActivity());
        if (SessionManager.getInstance().getSelectedBatch() != null) {
            batchId = SessionManager.getInstance().getSelectedBatch().getId();
        }

        moduleContainer = view.findViewById(R.id.lnrModuleContainer);

        return view;
    }


    @Override
    public void onResult(Object object, boolean isSuccess, int resultCode) {
        // The indicator is hidden before branching so failures also clear it; on failure the
        // object is the error text.
        getBaseActivity().hideLoading();
        if (!isSuccess) {
            getBaseActivity().showSnackbar(moduleContainer, "" + (String) object);
            return;
        }

        switch (resultCode) {
            case 2:
                try {
                    ModuleListResponseModel moduleListResponseModel = (ModuleListResponseModel) object;
                    if (moduleListResponseModel.getStatus() == 1) {
                        moduleList = moduleListResponseModel.getResultData();
                        // A null or empty module list hides the container instead of showing a
                        // message.
                        if (moduleList != null && moduleList.size() > 0) {
                            populateModules(moduleList);
                        } else {
                            moduleContainer.setVisibility(View.GONE);
                        }
                    } else {
                        getBaseActivity().showSnackbar(moduleContainer, "" + moduleListResponseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
                }
                break;

            case 3:
                try {
                    TeacherModuleListResponseModel listResponseModel = (TeacherModuleListResponseModel) object;
                    if (listResponseModel.getStatus() == 1) {
                        ArrayList<TeacherModuleListModel> list = listResponseModel.getResultData();
                        // The list is attached to the module at selectedModule, so the selection
                        // must not change while the request is pending.
                        if (list != null && list.size() > 0) {
                            moduleList.get(selectedModule).setTeacherContentList(list);
                            populateContents(list, selectedModule);
                        } else {
                            getBaseActivity().showSnackbar(moduleContainer, "" + listResponseModel.getMessage());
                        }
                    }
                } catch (Exception e) {
                    // This also catches NumberFormatException from populateContents when a content
                    // type id is not numeric.
                    e.printStackTrace();
                    getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
                }
                break;

            case 27:
                try {
                    TeacherLiveClassDetailModel liveClassDetailModel = (TeacherLiveClassDetailModel) object;
                    // The inner handler reports through showSnackbarMessage, so the outer catch
                    // only receives a failed cast of the response.
                    try {
                        if (liveClassDetailModel.getStatus() == 1) {
                            Intent intent = new Intent(getBaseActivity(), LiveClassDetailActivity.class);
                            intent.putExtra("content_data", liveClassData);
                            intent.putParcelableArrayListExtra("live_class_data", liveClassDetailModel.getResultData().getStudent_session_info());
                            getBaseActivity().startActivity(intent);
                        } else {
                            getBaseActivity().showSnackbarMessage("" + liveClassDetailModel.getMessage());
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
    }


    private void populateModules(ArrayList<ModuleListResponseModel.ModuleModel> moduleList) {
        // Clearing the container first keeps a reload from showing duplicate module rows.
        this.moduleContainer.removeAllViews();
        int i = 0;
        for (ModuleListResponseModel.ModuleModel module : moduleList) {
            View recyclerItem = LayoutInflater.from(getBaseActivity()).inflate(R.layout.recyler_item_module_teacher, null);
            View root = recyclerItem.findViewById(R.id.rltRoot);
            TextView moduleName = recyclerItem.findViewById(R.id.txvModuleName);
            ImageView expandIcon = recyclerItem.findViewById(R.id.imgShowContent);
            LinearLayout contentLayout = recyclerItem.findViewById(R.id.lnrContentList);
            moduleName.setText(moduleList.get(i).getName() + "");
            // The listener is attached to the expand icon only and captures i, the module's index
            // in moduleRows and the value it writes to selectedModule.
            expandIcon.setOnClickListener(new ModuleRowClickListener(this, moduleName, i, module, contentLayout, expandIcon));
            i++;
            this.moduleContainer.addView(recyclerItem);
            // The stored root must contain imgShowContent and lnrContentList, since the listener
            // and populateContents search it by those ids.
            moduleRows.add(root);
        }
    }

    /**
     * Stores moduleId for the code 3 request; the response is placed at selectedModule, so callers
     * set that first.
     */
    public void loadModuleContents(String moduleId, int position) {
        this.moduleId = moduleId;
        fetchData(3);
    }

    void populateContents(ArrayList<TeacherModuleListModel> list, int position) {
        // Finds this module's content container through moduleRows by position.
        LinearLayout contentList = moduleRows.get(position).findViewById(R.id.lnrContentList);
        // contents of this module are already shown
        if (contentList.getChildCount() > 0) {
            return;
        }

        // contentList is replaced only when rows are actually added.
        this.contentList = list;

        int childIndex = 0;
        for (TeacherModuleListModel item : list) {
            View dashboardView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.m_line, null);
            dashboardView.setOnClickListener(this);
            // The m_line view is added once, before the first content row; it also gets this
            // fragment as click listener, and onClick ignores it while it has no tag.
            if (childIndex == 0) {
                contentList.addView(dashboardView);
            }
            // parseInt throws on a non-numeric id. When called from onResult this becomes the
            // generic error snackbar; a direct call from ModuleRowClickListener has no handler
            // here.
            int type = Integer.parseInt(item.getContentTypeId());
            // Each ModuleRowBinder call gets childIndex, the item's position in list, and this
            // fragment as click listener. A type outside 1 to 5 and 7 adds no row, yet childIndex
            // still advances: for types 1, 6, 4 rows are added for indices 0 and 2.
            switch (type) {
                case 1:
                    ModuleRowBinder.addNotesVideoRow(contentList, childIndex, item, activity, R.drawable.note,
                            getString(R.string.reference_notes), this);
                    break;

                case 2:
                    ModuleRowBinder.addNotesVideoRow(contentList, childIndex, item, activity, R.drawable.video_icon,
                            getString(R.string.reference_video), this);
                    break;

                case 3:
                    ModuleRowBinder.addNotesVideoRow(contentList, childIndex, item, activity, R.drawable.video_icon,
                            getString(R.string.interactive_video), this);
                    break;

                case 4:
                    ModuleRowBinder.addAssessmentRow(contentList,childIndex, item, activity, this);
                    break;

                case 5:
                    ModuleRowBinder.addAssignmentRow(contentList,childIndex, item, activity, this);
                    break;

                case 7:
                    ModuleRowBinder.addLiveClassRow(contentList,childIndex, item, activity, this);
                    break;
            }
            childIndex++;
        }
    }

    @Override
    public void onClick(View view) {
        view.getId();
        // the tag holds the index of the tapped content item
        if (view.getTag() == null) {
            return;
        }
        // The tag is unboxed to int, so a tag that is not an Integer throws ClassCastException.
        openContentItem((int) view.getTag());
    }

}
