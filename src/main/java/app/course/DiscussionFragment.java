/*
 * Lists the discussions for the session user's batch and opens one for commenting. onCreateView
 * only shows a shimmer placeholder. The fetch starts when onInit runs request code 4 through
 * NetworkEngine with this fragment as handler, and onResult fills the adapter. openDiscussion
 * starts the comments screen with request 1034. updateCommentCount patches one row from an intent
 * carrying comment_count and list_position.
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

import app.ui.DeferredInitFragment;
import app.ui.adapter.DiscussionsAdapter;
import app.util.NetworkUtils;

import app.session.SessionManager;

import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.cooltechworks.views.shimmer.ShimmerRecyclerView;
import com.selvitra.R;
import com.selvitra.model.DiscussionListResponseModel;
import com.selvitra.ui.activity.DiscussionCommentsActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscussionFragment extends DeferredInitFragment {


    private ShimmerRecyclerView recyclerView;
    private DiscussionsAdapter adapter;
    /**
     * Set only by a successful fetch and null before one, so updateCommentCount needs a prior
     * successful load.
     */
    private ArrayList<DiscussionListResponseModel.DiscussionResultData> discussions;
    private TextView noInternetText, noResultText;
    private PreferenceStore prefs;

    /**
     * Taken from the session user's id. It stays null when the session has no user.
     */
    private String batchId;

    public DiscussionFragment() {
        // Required empty public constructor
    }

    /**
     * When offline, the no-internet text is shown, the shimmer stops and no request is made. Only
     * request code 4 has a case; any other code leaves responseClass null and the endpoint empty.
     */
    private void fetchDiscussions(int requestCode) {
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            noInternetText.setVisibility(View.VISIBLE);
            recyclerView.hideShimmerAdapter();
            return;
        }


        String tag = "";
        HashMap<String, String> params = new HashMap<>();
        Class<?> responseClass = null;
        switch (requestCode) {
            // discussion list request
            case 4:
                responseClass = DiscussionListResponseModel.class;
                // batchId is set in onCreateView, so this request must come after the view is
                // created.
                params.put("batch_id", batchId);
                tag = "getDiscussionList";
                break;
        }

        HashMap<String, String> headerParams = new HashMap<>();
        headerParams.put("user_id", prefs.getString("user_id"));
        headerParams.put("token", prefs.getString("token"));
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(tag)
                .setRequestCode(requestCode)
                .setParams(headerParams)
                .setHeaders(params)
                .setHandler(this)
                .execute();
    }


    @Override
    public void onInit() {

        fetchDiscussions(4);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_discussion, null);
        prefs = PreferenceStore.getInstance(getBaseActivity());
        if (SessionManager.getInstance().getUser() != null) {
            batchId = SessionManager.getInstance().getUser().getId();
        }

        noResultText = rootView.findViewById(R.id.no_result_tv);
        noInternetText = rootView.findViewById(R.id.nointernetTV);
        recyclerView = rootView.findViewById(R.id.recyclerView);
        adapter = new DiscussionsAdapter(getBaseActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getBaseActivity()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        // The shimmer stays until onResult shows data or the offline path hides it.
        recyclerView.showShimmerAdapter();

        return rootView;
    }

    /**
     * Overwrites the comment count at list_position with the returned value, then rebinds the
     * whole list. Both extras default to 0, so an intent without them sets row 0's count to 0.
     * Example: comment_count 5 and list_position 2 set row 2 to "5".
     */
    public void updateCommentCount(Intent data) {
        int updatedCount = data.getIntExtra("comment_count", 0);
        int listPosition = data.getIntExtra("list_position", 0);
        discussions.get(listPosition).setComments_count("" + updatedCount);
        adapter.setItems(discussions);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResult(Object response, boolean isSuccess, int requestCode) {
        // On failure the response is treated as a String message and shown in a snackbar anchored
        // on the no-result view.
        if (!isSuccess) {
            getBaseActivity().showSnackbar(noResultText, "" + (String) response);
            return;
        }

        if (requestCode == 4) {

            DiscussionListResponseModel resp = (DiscussionListResponseModel) response;
            try {

                // Status 1 means success. Any other status shows the server message.
                if (resp.getStatus() == 1) {
                    this.discussions = resp.getResultData();
                    // Null or empty data shows the no-result text and hides the whole list view.
                    if (discussions != null && discussions.size() > 0) {
                        noInternetText.setVisibility(View.GONE);
                        noResultText.setVisibility(View.GONE);
                        adapter.setItems(discussions);
                        adapter.notifyDataSetChanged();
                        recyclerView.hideShimmerAdapter();
                    } else {
                        noResultText.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }

                } else {
                    getBaseActivity().showSnackbar(noResultText, "" + resp.getMessage());
                }
            } catch (Exception e) {
                // Any exception while reading or binding the response ends in a generic error
                // snackbar. The cast above runs outside the try.
                e.printStackTrace();
                getBaseActivity().showSnackbar(noResultText, getString(R.string.api_response_error));
            }


        }
    }

    public void openDiscussion(DiscussionListResponseModel.DiscussionResultData module, int position) {

        // Only entries whose allow_view is 1 open; taps on others are ignored. The list position
        // is sent as the list_position extra, the same key updateCommentCount reads.
        if (module.getAllow_view() == 1) {
            Intent intent = new Intent(getBaseActivity(), DiscussionCommentsActivity.class);
            intent.putExtra("is_reply", module.getAllow_reply());
            intent.putExtra("list_position", position);
            intent.putExtra("discussion_id", module.getId());
            intent.putExtra("discussion_title", module.getModule_name());

            // Started from the activity rather than the fragment, so the result for code 1034 is
            // delivered to the activity's onActivityResult.
            getBaseActivity().startActivityForResult(intent, 1034);
        }
    }
}
