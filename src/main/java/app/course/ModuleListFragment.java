/*
 * Lists the selected course's modules with completion progress and opens a module's content list,
 * loading it from the server on first use. fetchData sends one of three requests by code (2 module
 * list, 3 module contents, 16 join live class), and onResult handles each by the same code.
 * selectedIndex, set by ModuleClickListener, and modules, filled by the module-list result, are
 * shared state. The contents request, openContentList and the content cache all depend on them.
 * The module list is requested again on every resume, which rebuilds the rows and replaces
 * modules.
 */
package app.course;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.session.SessionManager;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.model.ContentListResponseModel;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.JoinLiveClassResponseModel;
import com.selvitra.model.ModuleListResponseModel;
import com.selvitra.beldadex.activities.BeldaDexActivity;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.ui.activity.ContentListActivity;
import com.selvitra.ui.activity.DashboardActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ModuleListFragment extends DeferredInitFragment implements View.OnClickListener {

    private LinearLayoutCompat moduleContainer;
    private String moduleId;
    private PreferenceStore preferences;
    private String batchId;
    /**
     * Index into modules of the last tapped row. It is -1 until a row is tapped, and every read of
     * modules.get(selectedIndex) assumes a tap came first.
     */
    int selectedIndex = -1;
    /**
     * Id of the item being joined, set by openItem just before fetchData(16) sends it as a header.
     */
    private String contentId;
    private String action;
    /**
     * Module list from the latest successful module-list response. Content lists cached on its
     * items are lost when the next response replaces it.
     */
    private ArrayList<ModuleListResponseModel.ModuleModel> modules;
    private ArrayList<ContentResultData> contentItems = null;

    /**
     * Without a network this shows a snackbar and sends nothing. Each request carries user_id and
     * token from preferences as params, plus headers chosen by the request code. An unknown code
     * sends an empty endpoint with a null response class.
     */
    private void fetchData(int requestType) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            getBaseActivity().showSnackbar(moduleContainer, getString(R.string.error_network_not_available));
            return;
        }

        getBaseActivity().showLoading();
        HashMap<String, String> headers = new HashMap<>();
        Class responseClazz = null;
        String endPoint = "";
        if (requestType == 2) {
            responseClazz = ModuleListResponseModel.class;
            headers.put("batch_id", batchId);
            endPoint = "getModuleList";
        } else if (requestType == 3) {
            responseClazz = ContentListResponseModel.class;
            headers.put("module_id", moduleId);
            // Under app type ULS the contents request also carries the selected module's type, so
            // selectedIndex must point into modules here.
            if (preferences.getString("app_type").equalsIgnoreCase("ULS")) {
                headers.put("module_type", "" + modules.get(selectedIndex).getModule_type());
            }
            endPoint = "getContentList";
        } else if (requestType == 16) {
            responseClazz = JoinLiveClassResponseModel.class;
            headers.put("batch_id", batchId);
            headers.put("content_id", contentId);
            endPoint = "joinLiveClass";
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("user_id", preferences.getString("user_id"));
        params.put("token", preferences.getString("token"));

        NetworkEngine.init(getActivity()).
                setResponseClass(responseClazz).
                setEndpoint(endPoint).
                setRequestCode(requestType).
                setParams(params).
                setHeaders(headers).
                setHandler(this).execute();
    }

    /**
     * Opens the content item at position in contentItems by type id. 6, 2, 3 and 1 open
     * BeldaDexActivity with the item, 4 a test and 5 an assignment. 7 asks the server to join the
     * live class, whose URL onResult then opens. Other ids do nothing.
     */
    private void openItem(int position) {
        ContentResultData item = contentItems.get(position);

        if (item.getContent_type_id() == 6 || item.getContent_type_id() == 2 || item.getContent_type_id() == 3 || item.getContent_type_id() == 1) {
            Intent moduleDetailPage = new Intent(activity, BeldaDexActivity.class);
            moduleDetailPage.putExtra("module_planner_model", item);
            activity.startActivity(moduleDetailPage);
        } else if (item.getContent_type_id() == 4) {
            Intent intent = new Intent(activity, TestActivity.class);
            intent.putExtra("content_id", item.getId());
            intent.putExtra("module_name", item.getModule_name());
            startActivity(intent);
        } else if (item.getContent_type_id() == 5) {
            Intent assignmentIntent = new Intent(activity, AssignmentDetailActivity.class);
            AssignmentListModel assignmentData = new AssignmentListModel();
            assignmentData.setId(item.getId());
            assignmentData.setModuleName(item.getModule_name());
            assignmentIntent.putExtra("assignment_data", assignmentData);
            activity.startActivity(assignmentIntent);
        } else if (item.getContent_type_id() == 7) {
            // Stored before the request because fetchData(16) reads contentId for its header.
            contentId = item.getId();
            action = item.getAction();
            fetchData(16);
        }
    }

    /**
     * Passes the selected module and its cached content list to ContentListActivity. It needs
     * modules loaded and selectedIndex valid, or get throws.
     */
    final void openContentList() {
        Intent contentListIntent = new Intent(getBaseActivity(), ContentListActivity.class);
        contentListIntent.putParcelableArrayListExtra("content_data", modules.get(selectedIndex).getContentList());
        contentListIntent.putExtra("module_data", modules.get(selectedIndex));
        getBaseActivity().startActivity(contentListIntent);
    }

    @Override
    public void onResume() {
        super.onResume();
        fetchData(2);
    }

    /**
     * Keeps the module id for the contents request header; ModuleClickListener calls this after
     * setting selectedIndex.
     */
    public void loadContents(String moduleId) {
        this.moduleId = moduleId;
        fetchData(3);
    }

    @Override
    public void onInit() {
        fetchData(2);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.list_item) {
            int position = (int) v.getTag();
            openItem(position);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflator.inflate(R.layout.fragment_module_content, null);
        preferences = PreferenceStore.getInstance(getBaseActivity());

        // batchId stays null when no course is selected.
        if (SessionManager.getInstance().getSelectedCourse() != null) {
            batchId = SessionManager.getInstance().getSelectedCourse().getId();
        }
        moduleContainer = (LinearLayoutCompat) rootView.findViewById(R.id.lnrModuleContainer);

        // Under app type ULS, with a selected course and a DashboardActivity host, the toolbar
        // shows the course name.
        if (preferences.getString("app_type").equalsIgnoreCase("ULS") && SessionManager.getInstance().isCourseSelected() && getBaseActivity() instanceof DashboardActivity) {
            ((DashboardActivity) getBaseActivity()).setToolbarMode(SessionManager.getInstance().getSelectedCourse().getCourse_name(), true);
        }

        return rootView;
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int requestType) {
        getBaseActivity().hideLoading();
        if (isSuccess) {
            try {
                if (requestType == 2) {
                    ModuleListResponseModel moduleListResponseModel = (ModuleListResponseModel) result;
                    if (moduleListResponseModel.getStatus() == 1) {
                        modules = moduleListResponseModel.getResultData();
                        // A null or empty list hides the container instead of leaving old rows
                        // visible.
                        if (modules != null && modules.size() > 0) {

                            moduleContainer.setVisibility(View.VISIBLE);
                            renderModules(modules);
                        } else moduleContainer.setVisibility(View.GONE);
                    } else {
                        getBaseActivity().showSnackbar(moduleContainer, moduleListResponseModel.getMessage() + "");
                    }
                } else if (requestType == 3) {
                    ContentListResponseModel contentListModel = (ContentListResponseModel) result;
                    // A status other than 1 shows nothing for the contents request.
                    if (contentListModel.getStatus() == 1) {
                        ArrayList<ContentResultData> contentList = contentListModel.getResultData();
                        if (contentList != null && contentList.size() > 0) {
                            // Caches the list on the selected module, so the next tap on it opens
                            // directly through ModuleClickListener until modules is replaced.
                            modules.get(selectedIndex).setContentList(contentList);
                            openContentList();
                        } else {
                            getBaseActivity().showSnackbar(moduleContainer, contentListModel.getMessage() + "");
                        }
                    }

                } else if (requestType == 16) {
                    JoinLiveClassResponseModel contentListModel = (JoinLiveClassResponseModel) result;
                    // A null result data or URL throws here. This inner try catches it and shows
                    // the same error as the outer catch.
                    try {
                        if (contentListModel.getStatus() == 1) {
                            String urlStr = contentListModel.getResultData().getURL();
                            Uri uri = Uri.parse(urlStr);
                            getBaseActivity().openWebPage(uri);
                        } else {
                            getBaseActivity().showSnackbarMessage("" + contentListModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().showSnackbar(moduleContainer, getString(R.string.api_response_error));
            }
        } else {
            getBaseActivity().showSnackbar(moduleContainer, (String) result + "");
        }
    }

    /**
     * Rebuilds one row per module, clearing old rows first so that repeated loads on resume do not
     * stack duplicates. i counts rows alongside the loop, so modules.get(i) is the current module
     * and i is the position given to its click listener.
     */
    private void renderModules(ArrayList<ModuleListResponseModel.ModuleModel> modules) {
        moduleContainer.removeAllViews();
        int i = 0;
        for (ModuleListResponseModel.ModuleModel module : modules) {
            View item = LayoutInflater.from(getBaseActivity()).inflate(R.layout.recyler_item_module, null);
            TextView moduleName = (TextView) item.findViewById(R.id.txvModuleName);
            TextView completionPercent = (TextView) item.findViewById(R.id.txvCompletionPercent);
            ProgressBar completionBar = (ProgressBar) item.findViewById(R.id.progressCompletion);
            moduleName.setText(modules.get(i).getName() + "");
            completionPercent.setText(modules.get(i).getCompletion_percentage() + "%");
            // The percentage text is parsed and rounded; for example "66.6" gives 67. A
            // non-numeric value throws, which keeps the rows added so far and reaches onResult's
            // catch.
            completionBar.setProgress(Math.round(Float.parseFloat(modules.get(i).getCompletion_percentage())));

            View holder = item.findViewById(R.id.rltRoot);
            holder.setOnClickListener(new ModuleClickListener(this, i, module));

            i++;
            moduleContainer.addView(item);
        }
    }
}
