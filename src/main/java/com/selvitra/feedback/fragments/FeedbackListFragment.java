/*
 * Lists the surveys for the session's current batch and opens the one the user taps. onCreate
 * reads the batch id and builds the adapter, passing this fragment as its item callback.
 * onCreateView inflates the layout and starts a shimmer placeholder. onInit sends the survey-list
 * request (code 67) through NetworkEngine, and onResult either fills the adapter or shows the
 * empty state. onSuccess opens a survey, and markSurveyAttempted later disables it in the loaded
 * list. fetchData uses views set in onCreateView, so onInit has to run after the view exists.
 */
package com.selvitra.feedback.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.network.callback.ResultCallback;
import app.ui.DeferredInitFragment;
import app.util.NetworkUtils;

import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.feedback.activities.SurveyMainActivity;
import com.selvitra.feedback.adapter.FeedbackResultAdapter;
import com.selvitra.feedback.models.FeedbackResponseModel;
import com.selvitra.feedback.models.FeedbackResultDataInnerModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FeedbackListFragment extends DeferredInitFragment implements ResultCallback<FeedbackResultDataInnerModel> {

    private FeedbackResultAdapter adapter;
    private ArrayList<FeedbackResultDataInnerModel> results;
    private ShimmerRecyclerView recyclerView;
    private TextView noResultText;
    private String batchId;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // With no current batch, batchId stays null and the batch_id header is later put with a
        // null value.
        if(SessionManager.getInstance().getCurrentBatch() != null){
            batchId = SessionManager.getInstance().getCurrentBatch().getId();
        }
        // The adapter is built before the view so onCreateView can attach it; passing this routes
        // item taps to onSuccess and onFailure.
        adapter = new FeedbackResultAdapter(activity,this);
    }

    @Override
    public void onInit() {
        // results stays null until a response with status 1 arrives, so a repeated onInit after a
        // good load sends no new request, while an offline or failed attempt is retried.
        if (results == null) {
            fetchData(67);
        }
    }

    private void fetchData(int apiCode){
        // When offline, the no-internet text is shown and the shimmer stopped without any request;
        // results remains null.
        if(!NetworkUtils.isNetworkConnected(getBaseActivity()))
        {
            rootView.findViewById(R.id.nointernetTV).setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        // For any code other than 67, responseClass stays null and endPoint stays empty.
        Class responseClass = null;
        String endPoint = "";

        switch (apiCode) {
            // survey list request
            case 67:
            {
                responseClass = FeedbackResponseModel.class;
                headers.put("batch_id", batchId);

                endPoint = "surveyList";
            }
            break;
        }

        // onResult handles resultCode 67, the same code set here, and receives the parsed
        // FeedbackResponseModel.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endPoint)
                .setRequestCode(apiCode)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.feedback_listing_frg_view, container,false);
        recyclerView = rootView.findViewById(R.id.m_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The placeholder stays until onResult gets status 1 or fetchData finds no network.
        recyclerView.showShimmerAdapter();
        noResultText= rootView.findViewById(R.id.no_result_tv);
        // Only the text is set here; onResult decides whether it is shown.
        noResultText.setText(R.string.no_feedback_result_found_msg);
        return rootView;

    }

    /**
     * Marks the survey whose id is in the given intent as no longer attemptable.
     */
    public void markSurveyAttempted(Intent intent) {
        // Needs results to be loaded, since it iterates that list; only the first entry whose id
        // matches is changed.
        String surveyId = intent.getStringExtra("survey_id");
        for(FeedbackResultDataInnerModel model : results){
            // Ids are compared without regard to case; a null surveyId matches nothing.
            if(model.getContent().getId().equalsIgnoreCase(surveyId)){
                // 0 is the value onSuccess then passes as the can_attempt extra when this survey
                // is opened again.
                model.getContent().setCanAttempt(0);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int resultCode) {
        // On failure, result is cast as a String message; prefixing "" turns a null message into
        // the text "null".
        if (!isSuccess) {
            getBaseActivity().showSnackbarMessage(""+(String) result);
            return;
        }
        switch (resultCode)
        {
            // survey list request
            case 67:
            {
                FeedbackResponseModel responseModel = (FeedbackResponseModel) result;
                try
                {
                    // Status 1 is the only value treated as success; any other status shows the
                    // server message.
                    if (responseModel.getStatus() == 1)
                    {
                        // Keeping this reference lets markSurveyAttempted find entries and stops
                        // onInit from fetching again.
                        results = responseModel.getResultData();
                        adapter.setItems(results);
                        recyclerView.setVisibility(View.VISIBLE);
                        recyclerView.hideShimmerAdapter();
                        noResultText.setVisibility(View.GONE);
                        // Clears a no-internet message left over from an earlier offline attempt.
                        rootView.findViewById(R.id.nointernetTV).setVisibility(View.GONE);
                    }
                    else {
                        // The cast picks the List overload of setItems, emptying the list.
                        adapter.setItems((List<FeedbackResultDataInnerModel>) null);
                        recyclerView.setVisibility(View.GONE);
                        noResultText.setVisibility(View.VISIBLE);
                        getBaseActivity().showSnackbarMessage(""+responseModel.getMessage());
                    }
                }catch (Exception e){e.printStackTrace();
                    getBaseActivity().showSnackbarMessage(getString(R.string.api_response_error));
                }
            }
        }
    }

    @Override
    public void onSuccess(FeedbackResultDataInnerModel item) {
        Intent intent = new Intent(getBaseActivity(), SurveyMainActivity.class);
        intent.putExtra("survey_id",item.getContent().getId());
        intent.putExtra("survey_title",item.getContent().getTitle());
        intent.putExtra("can_attempt",item.getContent().getCanAttempt());
        // The activity starts the survey with request code 1022, so the result goes to the
        // activity's onActivityResult, not to this fragment.
        getBaseActivity().startActivityForResult(intent,1022);
    }

    @Override
    public void onFailure(FeedbackResultDataInnerModel item) {

    }
}
