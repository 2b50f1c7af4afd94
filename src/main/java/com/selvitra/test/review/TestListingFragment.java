/*
 * Lists the user's tests. On first init it requests the list for the session user's batch and
 * shows a shimmer placeholder until the response arrives, then fills the adapter or shows a
 * no-result message. Tapping a row opens TestActivity for that test's content and module.
 */
package com.selvitra.test.review;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.DeferredInitFragment;

import com.base.network.NetworkEngine;
import app.session.SessionManager;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.model.UserModel;
import com.selvitra.test.activities.TestActivity;
import com.selvitra.test.adapters.TestListingAdapter;
import com.selvitra.test.models.TestListingModel;
import com.selvitra.test.models.TestListingResponseModel;

import app.util.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class TestListingFragment extends DeferredInitFragment implements View.OnClickListener {
    private UserModel user;
    private ShimmerRecyclerView testsRecyclerView;
    private TestListingAdapter adapter;
    private ArrayList<TestListingModel> tests;
    private TextView noResultText;
    private String batchId;
    private View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(
                R.layout.test_listing_frg_view, container, false);
        testsRecyclerView = (ShimmerRecyclerView) rootView.findViewById(R.id.m_recycler_view);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        testsRecyclerView.setLayoutManager(layoutManager);
        testsRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter is built in onCreate, which runs before onCreateView, so it exists by the
        // time it is attached here; the shimmer shows until a response or a missing network hides
        // it.
        testsRecyclerView.setAdapter(adapter);
        testsRecyclerView.showShimmerAdapter();
        noResultText = (TextView) rootView.findViewById(R.id.no_result_tv);
        noResultText.setText(R.string.no_test_result_found_msg);
        noResultText.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_no_assessments_available, 0, 0);
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        user = activity.getLoggedInUser();
        // batchId stays null when no session user exists; it is later sent as the batch_id header.
        if (SessionManager.getInstance().getUser() != null) {
            batchId = SessionManager.getInstance().getUser().getId();
        }

        adapter = new TestListingAdapter(activity, this);
    }

    @Override
    public void onInit() {
        // tests is set only by a successful response, so an init after a failed or empty response
        // requests the list again, while a loaded list is not fetched again.
        if (tests == null) {
            loadTests(38);
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        Intent intent = new Intent(activity, TestActivity.class);
        // Each row's view tag holds its integer position in tests; the content id and module name
        // sent here are the extras TestActivity reads in onCreate.
        intent.putExtra("content_id", tests.get((int) v.getTag()).getContent().getId());
        intent.putExtra("module_name", tests.get((int) v.getTag()).getModule().getName());
        startActivity(intent);
    }

    @Override
    public void onResult(Object result, boolean error, int resultId) {
        if (!error) {
            getBaseActivity().showSnackbarMessage("" + (String) result);
            return;
        }

        // 38 is the request code passed by loadTests, so only the list response reaches this
        // branch.
        if (resultId == 38) {
            TestListingResponseModel status = (TestListingResponseModel) result;
            try {
                // A status of 1 means the list arrived; any other status clears the adapter and
                // shows the no-result text along with the server's message.
                if (status.getStatus() == 1) {
                    this.tests = status.getResultData();
                    adapter.setTests(tests);
                    testsRecyclerView.setVisibility(View.VISIBLE);
                    noResultText.setVisibility(View.GONE);
                    testsRecyclerView.hideShimmerAdapter();
                } else {
                    adapter.setTests(null);
                    testsRecyclerView.setVisibility(View.GONE);
                    noResultText.setVisibility(View.VISIBLE);
                    getBaseActivity().showSnackbarMessage("" + status.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
            }
        }
    }

    private void loadTests(int resultId) {
        // Without a connection no request is made: the no-internet text is shown, the shimmer
        // stops and tests stays null.
        if (!NetworkUtils.isNetworkConnected(getBaseActivity())) {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            testsRecyclerView.hideShimmerAdapter();
            return;
        }


        Class classReturnType = null;
        String methodURL = "";
        HashMap<String, String> headers = new HashMap<>();
        // The request code selects the response class, headers and endpoint; any code other than
        // 38 leaves the class null and the endpoint empty.
        switch (resultId) {
            case 38:
                classReturnType = TestListingResponseModel.class;
                headers.put("batch_id", batchId);
                methodURL = "assesmentList";
                break;
        }

        NetworkEngine.init(getContext())
                .setResponseClass(classReturnType)
                .setEndpoint(methodURL)
                .setRequestCode(resultId)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }
}
