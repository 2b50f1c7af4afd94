/*
 * Bottom sheet that fetches the users who liked a piece of content and shows them in a horizontal
 * list with a like count. onCreate reads the content id from the arguments. setupDialog, which
 * runs later, builds the views and starts the request with code 100 only if that id is non-empty.
 * NetworkEngine reports back through onResult on this ResultListener, which fills the adapter on
 * success or hides the layout on a non-success status.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultListener;
import app.ui.adapter.LikedUserAdapter;

import app.util.NetworkUtils;
import app.util.StringUtils;

import com.base.network.NetworkEngine;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvitra.R;
import com.selvitra.model.LikedUserListResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class LikedUserListDialog extends BottomSheetDialogFragment implements ResultListener {

    private LikedUserAdapter adapter;
    private RecyclerView recyclerView;
    private TextView descriptionText;
    /**
     * Null when the sheet was created without arguments, which makes setupDialog skip loading.
     */
    private String contentId;
    private RelativeLayout mainLayout;

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_liked_user_list, null);
        dialog.setContentView(contentView);
        recyclerView = (RecyclerView) contentView.findViewById(R.id.recyclerViewHorizontal);
        descriptionText = (TextView) contentView.findViewById(R.id.txvDescription);
        mainLayout = (RelativeLayout) contentView.findViewById(R.id.main_layout);
        adapter = new LikedUserAdapter(getActivity());
        // A horizontal, non-reversed layout, so users scroll side to side in list order.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        if (!StringUtils.isEmpty(contentId)) {
            loadLikedUsers(100);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a bundle no content id is read, and dismiss() is called instead.
        if (getArguments() == null) {
            dismiss();
        } else {
            this.contentId = getArguments().getString("content_id");
        }
    }

    /**
     * Builds the count label: 0 gives a single space, 1 gives "1 Like" and 3 gives "3 Likes".
     */
    String pluralize(int count, String singular) {
        if (count == 0) {
            return " ";
        } else {
            return count + " " + singular + (count == 1 ? "" : "s");
        }
    }

    @Override
    public void onResult(Object response, boolean success, int requestId) {
        // On failure the response object itself is turned into text for a short toast, and only
        // while an activity is attached.
        if (!success) {
            if (getActivity() != null) {
                Toast.makeText(getActivity(), response + " ", Toast.LENGTH_SHORT).show();
            }
            return;
        }
        switch (requestId) {
            case 100:
                LikedUserListResponseModel likedUserListResponseModel = (LikedUserListResponseModel) response;
                try {
                    if (likedUserListResponseModel.getStatus() == 1) {
                        ArrayList<LikedUserListResponseModel.LikedUserListResultData> resultData = likedUserListResponseModel.getResultData();
                        // A success status with a null or empty list changes nothing, so the
                        // layout keeps its current visibility and the count label stays unset.
                        if (resultData != null && resultData.size() > 0) {
                            showLikedUsers(resultData, likedUserListResponseModel.getASSETS_BASE_URL());
                        }
                    } else {
                        // A non-success status hides the whole list area.
                        mainLayout.setVisibility(View.GONE);
                        showError(likedUserListResponseModel.getMessage());
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    showError(getString(R.string.api_response_error));
                    return;
                }
                break;

        }
    }

    private void showLikedUsers(ArrayList<LikedUserListResponseModel.LikedUserListResultData> result, String baseUrl){
        mainLayout.setVisibility(View.VISIBLE);
        // The adapter receives the base URL along with the list, and notifyDataSetChanged then
        // redraws every row.
        adapter.setLikedUsers(result, baseUrl);
        adapter.notifyDataSetChanged();
        descriptionText.setText(pluralize(result.size(), "Like"));
    }

    private void loadLikedUsers(int reqId) {
        // Connectivity is checked first, so no request is built while offline.
        if (!NetworkUtils.isNetworkConnected(getActivity())) {
            showError(getString(R.string.error_network_not_available));
            return;
        }
        // Only code 100 fills these values; any other code leaves a null response class and an
        // empty endpoint.
        Class responseClass = null;
        HashMap<String, String> headers = new HashMap();
        String endpoint = "";
        switch (reqId) {
            case 100:
                responseClass = LikedUserListResponseModel.class;
                // The content id and a fixed asset type of "2" are sent through setHeaders.
                headers.put("asset_id", this.contentId);
                headers.put("asset_type", "2");
                endpoint = "likedUserList";
                break;
        }
        // Every builder call must come before execute. The request code set here is the one
        // onResult switches on, and setHandler(this) makes this sheet the receiver.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(reqId)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }

    public void showError(String error) {
        if (getActivity() != null) {
            getActivity();
        }
    }

}
