/*
 * Loads the assignments of the current session batch and lists them through AssignmentListAdapter.
 * onCreate builds the adapter before onCreateView attaches it to the shimmer list, which shows
 * placeholder rows while waiting. onInit sends the request only while no list has been received.
 * The result comes back to onResult under request code 35, which either stores the list and feeds
 * it to the adapter or shows the empty-result text. Tapping a row opens AssignmentDetailActivity
 * with the item found through the row's position tag in the stored list.
 */
package assignment.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;

import assignment.adapter.AssignmentListAdapter;

import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.assignment.activities.AssignmentDetailActivity;
import com.selvitra.assignment.models.AssigmentListResponseModel;
import com.selvitra.assignment.models.AssignmentListModel;
import com.selvitra.model.UserModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AssignmentListFragment extends DeferredInitFragment implements View.OnClickListener {

    /**
     * Created in onCreate, so it already exists when onCreateView sets it on the RecyclerView.
     */
    private AssignmentListAdapter adapter;
    /**
     * Holds the last successful result and stays null until then. onInit uses the null to decide
     * whether to request, and onClick indexes into this list.
     */
    private ArrayList<AssignmentListModel> assignmentList;
    private ShimmerRecyclerView recyclerView;
    private TextView noResultText;
    private String batchId;
    private UserModel user;
    private View rootView;

    /**
     * Builds and sends one request for the given action. The answer arrives later through
     * onResult, carrying the same code that was set here as the request code.
     */
    private void loadAssignments(final int action) {
        // Without a connection, the no-internet text is shown, the placeholder rows are removed
        // and no request is sent.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        Class result = null;
        String endpoint = "";
        switch (action) {
            // 35 is the request code of the assignment list call
            case 35:
                result = AssigmentListResponseModel.class;
                // The batch id read in onCreate is sent in the batch_id header.
                headers.put("batch_id", batchId);
                endpoint = "assignmentList";
                break;
        }
        // This fragment is passed as the handler, and its onResult receives the outcome together
        // with the action code.
        NetworkEngine.init(getActivity())
                .setResponseClass(result)
                .setEndpoint(endpoint)
                .setRequestCode(action)
                .setHeaders(headers)
                .setHandler(AssignmentListFragment.this)
                .execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.assignment_frg_view, container, false);
        recyclerView = (ShimmerRecyclerView) rootView.findViewById(R.id.m_recycler_view);
        RecyclerView.LayoutManager rvLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(rvLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // Placeholder rows stay until a successful result or the offline check hides them.
        recyclerView.showShimmerAdapter();
        noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.no_assignment_result_found_msg);
        // Puts the no-assignments icon above the message text.
        noResultText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_assignments_available, 0, 0);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = activity.getLoggedInUser();
        // The batch id is read once per fragment creation and reused for every request this
        // instance makes.
        batchId = SessionManager.getInstance().getCurrentBatch().getId();

        adapter = new AssignmentListAdapter(activity, this);
    }

    @Override
    public void onInit() {
        // Skips the request when a list is already held, for example when onInit runs again after
        // a successful load.
        if (assignmentList == null) {
            loadAssignments(35);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        Intent intent = new Intent(activity, AssignmentDetailActivity.class);

        // The adapter's tag is the row position, used here as an index into the stored list. This
        // works only while the adapter shows the same list as assignmentList.
        intent.putExtra("assignment_data", assignmentList.get((Integer) v.getTag()));
        startActivity(intent);
    }

    @Override
    public void onResult(Object results, boolean status, int actionCode) {
        // On failure, the result object is treated as a message string and shown in a snackbar.
        if (!status) {
            getBaseActivity().showSnackbarMessage("" + (String) results);
            return;
        }

        if (35 == actionCode) {
            AssigmentListResponseModel responseData = (AssigmentListResponseModel) results;

            try {
                // Status 1 means success; any other value empties the list, shows the no-result
                // text and displays the server message.
                if (responseData.getStatus() == 1) {

                    assignmentList = responseData.getResultData();
                    adapter.setItems(assignmentList);

                    recyclerView.setVisibility(View.VISIBLE);
                    noResultText.setVisibility(View.GONE);
                    recyclerView.hideShimmerAdapter();

                } else {

                    // Null empties the adapter because its count treats null as zero;
                    // assignmentList keeps whatever it held before.
                    adapter.setItems(null);
                    recyclerView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.VISIBLE);
                    getBaseActivity().showSnackbarMessage(responseData.getMessage() + "");
                }
            } catch (Exception e) {
                // Any exception while handling the response is logged, and the user sees a generic
                // API error message.
                e.printStackTrace();
                getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }
}
