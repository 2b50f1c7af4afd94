/*
 * Shows the replies to one comment and lets the user post a reply or like one. The intent supplies
 * the existing replies, the content id, the parent comment id and the asset URL, and the adapter
 * is given the same replies list. sendRequest builds a request per code, and onResult branches on
 * that code, updating the list and adapter in place. likeComment and the send listener (through
 * access$1800) both go through sendRequest. On Back, the replies, the newest reply and the
 * caller's list position are returned as the result.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import app.ui.adapter.AnnouncementCommentAdapter;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.model.AnnouncementCommentResponseModel;
import com.selvitra.model.SaveCommentResponseModel;
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.models.ContentLikeResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentRepliesActivity extends BaseActivity {
    private TextView emptyView;
    private ImageView sendButton;
    private RecyclerView recyclerView;
    EditText messageInput;
    private String contentId;
    private AnnouncementCommentAdapter repliesAdapter;
    private ArrayList<AnnouncementCommentResponseModel.BaseCommentResultData> replies;
    private String commentId;
    /**
     * Holds the text captured when a reply was sent, so the local copy built in onResult uses what
     * was actually posted.
     */
    private String postedComment;
    private String assetUrl;
    /**
     * likeCommentId and likePosition are set by likeComment before the request. A second like
     * before the first result arrives overwrites them.
     */
    private String likeCommentId;
    private int likePosition;

    /**
     * Code 47 deletes, 48 adds a reply and 50 likes. The code is also passed to setRequestCode, and
     * onResult branches on it.
     */
    void sendRequest(int requestCode) {
        // With no connection a snackbar is anchored to the empty view and no loading indicator is
        // started.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbar(this.emptyView, getString(R.string.error_network_not_available));
            return;
        }
        showLoading();
        String className = "";
        HashMap<String, String> headers = new HashMap<>();
        // A wildcard type is used because each code expects a different response model.
        Class<?> responseClass = null;
        switch (requestCode) {
            case 47:
                className = "deleteWallComment";
                responseClass = BaseResponseModel.class;
                break;
            case 48:
                className = "addWallComment";
                responseClass = SaveCommentResponseModel.class;
                headers.put("asset_id", this.contentId);
                headers.put("asset_type", "2");
                // The text is trimmed and stored before sending, so later edits to the input do
                // not change the reply added on success.
                this.postedComment = this.messageInput.getText().toString().trim();
                headers.put("comment", this.postedComment);
                // parent_id attaches the new reply to the comment whose replies this screen shows.
                headers.put("parent_id", this.commentId);
                break;
            case 50:
                className = "likeComment";
                responseClass = ContentLikeResponseModel.class;
                headers.put("comment_id", this.likeCommentId);
                break;
        }
        NetworkEngine.init(this).setResponseClass(responseClass).setEndpoint(className).setRequestCode(requestCode).setHeaders(headers).setHandler(this).execute();
    }

    /**
     * Records the row and id first, because sendRequest reads the id and onResult reads the row.
     */
    public void likeComment(int position, String commentId) {
        this.likePosition = position;
        this.likeCommentId = commentId;
        sendRequest(50);
    }

    @Override
    public void onBackPressed() {
        Intent returnIntent = new Intent();
        // The incoming list_position (default 0) is returned unchanged, so the caller can locate
        // the comment it opened.
        returnIntent.putExtra("list_position", getIntent().getIntExtra("list_position", 0));
        returnIntent.putParcelableArrayListExtra("comment_replies", this.replies);
        // The newest reply is added only for a non-empty list; with 3 replies that is index 2.
        if (this.replies != null && !this.replies.isEmpty()) {
            returnIntent.putExtra("comment_reply", this.replies.get(this.replies.size() - 1));
        }
        // -1 is Activity.RESULT_OK. The result is set before finish so the caller receives it.
        setResult(-1, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.activity_comment_replies);
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        mToolbar.setTitle("");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator((int) R.drawable.back_arrow_white);
        ((TextView) findViewById(R.id.txvHeader)).setText("Replies");
        ((TextView) findViewById(R.id.txvSubHeader)).setVisibility(8);
        // May be null. The first successful reply then creates the list in onResult.
        this.replies = getIntent().getParcelableArrayListExtra("comment_replies");
        this.contentId = getIntent().getStringExtra("content_id");
        this.commentId = getIntent().getStringExtra("comment_id");
        this.assetUrl = getIntent().getStringExtra("asset_url");
        findViewById(R.id.txvLikeCount).setVisibility(8);
        this.emptyView = (TextView) findViewById(R.id.txvEmptyView);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        this.messageInput = (EditText) findViewById(R.id.edtMessage);
        this.emptyView.setText("No replies yet");
        this.messageInput.setHint("Write a reply...");
        this.sendButton = (ImageView) findViewById(R.id.imgTemplateSend);
        this.repliesAdapter = new AnnouncementCommentAdapter(this, true);
        // The adapter holds the same list this activity appends to, so notifying the adapter is
        // enough to show new rows.
        this.repliesAdapter.setComments(this.replies);
        this.repliesAdapter.setBaseUrl(this.assetUrl);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.recyclerView.setHasFixedSize(true);
        this.recyclerView.setAdapter(this.repliesAdapter);
        this.sendButton.setOnClickListener(new CommentSubmitListener(this));
    }

    // Lets the send-button listener start a request.
    static void access$1800(CommentRepliesActivity activity, int requestCode) {
        activity.sendRequest(requestCode);
    }

    @Override
    public void onResult(Object content, boolean success, int requestId) {
        hideLoading();
        if (!success) {
            // On failure, content is treated as an error message string shown against the empty
            // view.
            showSnackbar(this.emptyView, "" + ((String) content));
            return;
        }
        switch (requestId) {
            case 47:
                BaseResponseModel response = (BaseResponseModel) content;
                // Both status branches show the same server message; the list is not changed here.
                if (response.getStatus() == 1) {
                    showSnackbarMessage("" + response.getMessage());
                    return;
                } else {
                    showSnackbarMessage("" + response.getMessage());
                    return;
                }
            case 48:
                SaveCommentResponseModel responseModel = (SaveCommentResponseModel) content;
                if (responseModel.getStatus() == 1) {
                    // The reply is built locally from the text that was posted; the server
                    // supplies only the id.
                    AnnouncementCommentResponseModel.BaseCommentResultData responseData = new AnnouncementCommentResponseModel.BaseCommentResultData();
                    // Only the id comes from the server. The text, asset, timestamp and user
                    // details are filled locally.
                    responseData.setId(responseModel.getId());
                    responseData.setComment(this.postedComment);
                    responseData.setAsset_id(this.contentId);
                    // The timestamp is the device's current time in "yyyy-MM-dd HH:mm:ss" form.
                    responseData.setCreated(DateUtils2.formatMillis("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                    UserModel user = getLoggedInUser();
                    responseData.setUser_id(user.getUserId());
                    responseData.setUser_name(user.getDisplayName());
                    responseData.setUser_pic(user.getAvtar_url());
                    // A null list from the intent is replaced here, so the adapter is given the
                    // new list on the next line.
                    if (this.replies == null) {
                        this.replies = new ArrayList<>();
                    }
                    this.replies.add(responseData);
                    this.repliesAdapter.setComments(this.replies);
                    this.repliesAdapter.setBaseUrl(this.assetUrl);
                    this.repliesAdapter.notifyDataSetChanged();
                    // The input is cleared only after a successful post, so the text stays for a
                    // retry on failure.
                    this.messageInput.setText("");
                    showSnackbarMessage("" + responseModel.getMessage());
                    return;
                }
                showSnackbarMessage("" + responseModel.getMessage());
                return;
            case 50:
                ContentLikeResponseModel likeResponse = (ContentLikeResponseModel) content;
                try {
                    if (likeResponse.getStatus() == 1) {
                        // Marks only the stored row as liked and redraws that row. A null list or
                        // an out-of-range position lands in the catch and shows the generic error.
                        this.replies.get(this.likePosition).setSelf_liked(1);
                        this.repliesAdapter.notifyItemChanged(this.likePosition);
                        return;
                    }
                    showToast("" + likeResponse.getMessage());
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                    return;
                }
            default:
                return;
        }
    }
}
