/*
 * Lists the current batch's assessments for faculty and opens a detail screen for a tapped row.
 * onCreate reads the batch and creates the adapter. onCreateView binds the list and, while no list
 * has been stored, requests facultyContentList with content type 4. onResult fills the adapter or
 * shows the empty message. onClick uses the row's tag as a position into the list saved from the
 * last status-1 response.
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
import app.lms.rows.TeacherAssessmentAdapter;
import app.session.SessionManager;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssessmentListingModel;
import com.selvitra.lms.model.TeacherAssessmentListingResponseModel;
import com.selvitra.lms.ui.activity.TeacherAssessmentDetailActivity;
import com.selvitra.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;

public class TeacherAssessmentListFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private RecyclerView recyclerView;
    private TextView emptyView;
    private UserModel user;
    private String batchId;
    private TeacherAssessmentAdapter adapter;
    /**
     * The list from the last status-1 response. It is both the guard against refetching when the
     * view is rebuilt and the list onClick indexes into.
     */
    private ArrayList<TeacherAssessmentListingModel> assessments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.test_listing_frg_view, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.m_recycler_view);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this.activity);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is created in onCreate(), so it has to exist before this view is built, or the list
        // gets a null adapter.
        recyclerView.setAdapter(this.adapter);
        emptyView = (TextView) rootView.findViewById(R.id.no_result_tv);
        emptyView.setText(R.string.no_test_result_found_msg);


        // Fetches only while no list is stored. A view rebuilt after a successful load reuses the
        // adapter from onCreate, which was already given that list.
        if (assessments == null) {

            loadAssessments(60);

        }


        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.user = this.activity.getLoggedInUser();
        // Needs a current batch in the session when the fragment is created.
        this.batchId = SessionManager.getInstance().getCurrentBatch().getId();
        // The adapter receives this fragment, which is also the View.OnClickListener whose onClick
        // opens a row's details.
        adapter = new TeacherAssessmentAdapter(this.activity, this);
    }

    /**
     * Request code 60 picks the endpoint, response type and header parameters, and the same code
     * routes the reply in onResult. With no connection, only a snackbar is shown and the loader
     * never appears.
     */
    private void loadAssessments(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(this.getActivity())) {
            getBaseActivity().showSnackbarMessage(getString(R.string.error_network_not_available));
            return; // showing internet error
        }
        getBaseActivity().showLoading();
        Class responseClass = null;
        String endPoint = "";
        HashMap<String, String> params = new HashMap<>();

        switch (requestCode) {
            case 60:
                responseClass = TeacherAssessmentListingResponseModel.class;
                endPoint = "facultyContentList";
                params.put("batch_id", this.batchId);
                // Content type 4 is what separates this list from the assignment list, which sends
                // 5 to the same endpoint.
                params.put("content_type_id", "4");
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
        Intent intent = new Intent(this.activity, TeacherAssessmentDetailActivity.class);
        // The row's tag must be an Integer position into assessments. The chosen model travels to
        // the detail screen as the test_data extra.
        intent.putExtra("test_data", this.assessments.get((Integer) v.getTag()));
        startActivity(intent);
    }

    @Override
    public void onResult(Object result, boolean success, int requestCode) {
        // The loader is hidden before any branch, so every outcome clears it.
        hideLoading();
        if (success) {
            switch (requestCode) {
                case 60:
                    TeacherAssessmentListingResponseModel responseModel = (TeacherAssessmentListingResponseModel) result;
                    try {
                        int responseStatus = responseModel.getStatus();
                        if (responseStatus == 1) {
                            // The list is stored before it goes to the adapter, so onClick and the
                            // reload guard see the same data.
                            this.assessments = responseModel.getResultData();
                            this.adapter.setItems(this.assessments);
                            this.recyclerView.setVisibility(View.VISIBLE);
                            this.emptyView.setVisibility(View.GONE);
                        } else {
                            // For a status other than 1, the adapter is cleared and the empty
                            // message is shown. The assessments field keeps its previous value.
                            this.adapter.setItems(null);
                            this.recyclerView.setVisibility(View.GONE);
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
            // On failure, result holds the error to display.
            showSnackbar("" + result);
        }
    }
}
