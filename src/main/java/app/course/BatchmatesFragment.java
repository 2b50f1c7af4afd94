/*
 * Lists the students of a batch and opens the profile screen or the message composer for the one
 * picked. onInit sends request 18 to getBatchStudentsListing with batchId, and onResult fills one
 * of two adapters, chosen by whether the session user is an LMS user. Picking a batchmate stores
 * its id and sends request 26 to profileDetails; a successful answer is passed whole to the
 * profile screen. loadData needs the views and batchId that onCreateView sets.
 */
package app.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.message.activity.ComposeMessageActivity;
import com.selvitra.model.BatchmateResponseModel;
import com.selvitra.model.UserProfileResponseModel;
import com.selvitra.ui.activity.UserProfileActivity;

import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;
import app.ui.adapter.BatchmateAdapter;
import app.session.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;

public class BatchmatesFragment extends DeferredInitFragment {
    private String batchId;
    /**
     * Id of the batchmate last picked; sent to profileDetails and passed on to the profile screen.
     */
    private String userId;
    private ShimmerRecyclerView recyclerView;
    /**
     * Only one of the two adapter fields is set, depending on isLmsUser; onResult repeats that
     * check to fill the same one.
     */
    private BatchmateAdapter adapter;
    private app.lms.rows.BatchmateAdapter altAdapter;

    private TextView noResultText;
    private TextView noInternetText;
    private PreferenceStore prefs;

    @Override
    public void onInit() {
        loadData(18);
    }

    private void loadData(int requestCode) {
        // Without a network the no-internet text replaces the shimmer and nothing is sent.
        if (!NetworkUtils.isNetworkConnected(getContext())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        String endPoint = "";
        Class<?> responseClass = null;
        HashMap<String, String> headerParams = new HashMap<>();
        switch (requestCode) {
            case 26:
                responseClass = UserProfileResponseModel.class;
                headerParams.put("user_id", userId);
                endPoint = "profileDetails";
                break;
            case 18:
                responseClass = BatchmateResponseModel.class;
                // batchId stays null when there was no session user in onCreateView.
                headerParams.put("batch_id", batchId);
                endPoint = "getBatchStudentsListing";
                break;
            default:
                break;
        }
        // The answer arrives in onResult with the same request code.
        NetworkEngine.init(getContext()).setResponseClass(responseClass).setEndpoint(endPoint).
                setRequestCode(requestCode).setHeaders(headerParams).
                setHandler(this).execute();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_batchmates, null);
        prefs = PreferenceStore.getInstance(getBaseActivity());
        if (SessionManager.getInstance().getUser() != null) {
            // The batch key used here is the session user's own id.
            batchId = SessionManager.getInstance().getUser().getId();
        }
        noResultText = view.findViewById(R.id.no_result_tv);
        noInternetText = view.findViewById(R.id.nointernetTV);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        // The LMS check picks the adapter once, and onResult fills the list through the same
        // choice.
        if (SessionManager.getInstance().isLmsUser()) {
            adapter = new BatchmateAdapter(getBaseActivity(), this);
            recyclerView.setAdapter(adapter);
        } else {
            altAdapter = new app.lms.rows.BatchmateAdapter(getBaseActivity(), this);
            recyclerView.setAdapter(altAdapter);
        }
        recyclerView.showShimmerAdapter();
        return view;
    }

    /**
     * Called from the adapter rows with the picked batchmate; the profile screen opens only after
     * the profile request succeeds.
     */
    public void onBatchmateSelected(BatchmateResponseModel.BatchmateResultData batchmate) {
        userId = batchmate.getId();
        loadData(26);
    }

    @Override
    public void onResult(Object result, boolean status, int requestCode) {
        // Hides the activity's loading indicator for every answer, success or not.
        getBaseActivity().hideLoading();
        if (!status) {
            // On failure result holds the error text.
            getBaseActivity().showSnackbar(noResultText, (String) result + "");
        }
        else {
            switch (requestCode) {

                case 26:
                    UserProfileResponseModel response = (UserProfileResponseModel) result;
                    if (response.getStatus() == 1) {
                        Intent intent = new Intent(getBaseActivity(), UserProfileActivity.class);
                        intent.putExtra("batch_id", batchId);
                        intent.putExtra("user_id", userId);
                        // The whole profile response is passed along with the batch and user ids.
                        intent.putExtra("profile_details", response);
                        getBaseActivity().startActivity(intent);
                    } else {
                        showSnackbar(response.getMessage() + "");
                    }
                    break;

                case 18:
                    BatchmateResponseModel batchmateResponseModel = (BatchmateResponseModel) result;
                    try {
                        if (batchmateResponseModel.getStatus() == 1) {
                            ArrayList<BatchmateResponseModel.BatchmateResultData> batchmateResultData =
                                    batchmateResponseModel.getResultData();
                            // A non-empty list removes the shimmer; an empty one hides the list
                            // and shows the no-result text.
                            if (batchmateResultData != null && batchmateResultData.size() > 0) {
                                recyclerView.hideShimmerAdapter();
                                if (SessionManager.getInstance().isLmsUser()) {
                                    noInternetText.setVisibility(View.GONE);
                                    noResultText.setVisibility(View.GONE);
                                    adapter.setBatchmates(batchmateResultData);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    altAdapter.setItems(batchmateResultData);
                                    altAdapter.notifyDataSetChanged();
                                }
                            } else {
                                noResultText.setVisibility(View.VISIBLE);
                                recyclerView.setVisibility(View.GONE);
                            }
                        }
                        else {
                            getBaseActivity().showSnackbar(noResultText, batchmateResponseModel.getMessage()
                                    + "");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getBaseActivity().showSnackbar(noResultText, getString(R.string.api_response_error));
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Opens the composer addressed to the given batchmate, marked as coming from the batchmate
     * list.
     */
    public void openMessageCompose(BatchmateResponseModel.BatchmateResultData batchmate) {
        Intent intent = new Intent(getBaseActivity(), ComposeMessageActivity.class);
        intent.putExtra("flow_from", ComposeMessageActivity.COMPOSE_MESSAGE_FROM.BATCHMATE);
        intent.putExtra("batch_id", batchId);
        intent.putExtra("user_id", batchmate.getId());
        intent.putExtra("user_name", batchmate.getName());
        getBaseActivity().startActivity(intent);
    }

}
