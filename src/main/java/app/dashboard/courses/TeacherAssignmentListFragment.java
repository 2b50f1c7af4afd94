/*
 * Lists the current batch's assignments for faculty and opens a detail screen for a tapped row.
 * onCreate reads the batch and builds the adapter with this fragment as listener. onCreateView
 * binds the list and requests facultyContentList with content type 5 every time the view is
 * created. onResult fills the adapter or shows the empty message. onClick reads the row's Integer
 * tag as a position into the list saved from the last status-1 response.
 */
package app.dashboard.courses;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseFragment;
import app.util.NetworkUtils;
import app.lms.rows.TeacherAssignmentAdapter;
import app.session.SessionManager;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssigmentListResponseModel;
import com.selvitra.lms.model.TeacherAssignmentListingModel;
import com.selvitra.lms.ui.activity.TeacherAssignmentDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherAssignmentListFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private PreferenceStore preferences;
    private String batchId;
    private TeacherAssignmentAdapter adapter;
    /**
     * The list from the last status-1 response, which onClick indexes by row tag.
     */
    private ArrayList<TeacherAssignmentListingModel> assignments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.teacher_assignment_frg_view, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.m_recycler_view);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created in onCreate(), so it has to exist before this view is built, or the list
        // gets a null adapter.
        recyclerView.setAdapter(adapter);
        emptyView = (TextView) rootView.findViewById(R.id.no_result_tv);
        emptyView.setText(R.string.no_assignment_result_found_msg);
        // Unlike the assessment list, this fetch runs on every view creation, so coming back to
        // the screen reloads the list.
        this.loadAssignments(25);

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.preferences = PreferenceStore.getInstance(getBaseActivity());

        // Needs a current batch in the session when the fragment is created.
        this.batchId = SessionManager.getInstance().getCurrentBatch().getId();
        // The adapter receives this fragment as its View.OnClickListener, which routes row taps to
        // onClick below.
        adapter = new TeacherAssignmentAdapter(activity, this);
    }

    /**
     * Request code 25 picks the endpoint, response type and header parameters, and the same code
     * routes the reply in onResult. With no connection, only a snackbar is shown and the loader is
     * not started.
     */
    private void loadAssignments(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(this.getActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return; // showing internet error
        }
        getBaseActivity().showLoading();
        Class responseClass = null;
        String endPoint = "";
        HashMap<String, String> params = new HashMap<>();

        switch (requestCode) {
            case 25:
                responseClass = TeacherAssigmentListResponseModel.class;
                endPoint = "facultyContentList";
                params.put("batch_id", this.batchId);
                // Content type 5 separates assignments from the assessment list, which sends 4 to
                // the same endpoint.
                params.put("content_type_id", "5");
                break;
        }
        NetworkEngine.init(this.getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(requestCode)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        Intent intent = new Intent(this.activity, TeacherAssignmentDetailActivity.class);
        // The tag must be an Integer position into assignments. The chosen model reaches the
        // detail screen as the assignment_data extra.
        intent.putExtra("assignment_data", this.assignments.get((Integer) v.getTag()));
        this.startActivity(intent);
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // Hidden before any branch, so the loader clears on every outcome.
        hideLoading();
        if (success) {
            switch (requestCode) {
                case 25:
                    TeacherAssigmentListResponseModel responseModel = (TeacherAssigmentListResponseModel) result;
                    try {
                        int responseStatus = responseModel.getStatus();
                        if (responseStatus == 1) {
                            // Stored before it goes to the adapter, so later taps index the same
                            // list the rows show.
                            this.assignments = responseModel.getResultData();
                            this.adapter.setItems(this.assignments);
                            this.recyclerView.setVisibility(View.VISIBLE);
                            this.emptyView.setVisibility(View.GONE);
                            this.hideLoading();
                        } else {
                            // For a status other than 1, the adapter is cleared and the empty
                            // message shown. The assignments field keeps its previous value.
                            this.adapter.setItems(null);
                            this.recyclerView.setVisibility(View.GONE);
                            this.hideLoading();
                            this.emptyView.setVisibility(View.VISIBLE);
                            showSnackbar("" + responseModel.getMessage());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                    }
                    break;
            }
        } else {
            // On failure, result holds the error text to display.
            showSnackbar("" + result);
        }
    }
}
