/*
 * Shows the comments of one discussion and lets the user post new ones. onCreate reads the
 * discussion id and title from the intent, builds the list and at once calls sendRequest(6) to
 * load comments, while the send button's listener calls sendRequest(7) to save one. Both requests
 * come back through onResult, keyed by the same request code, which updates the adapter and the
 * input controls. Leaving by back or by the toolbar's up arrow returns the list position and the
 * current comment count to the caller.
 */
package com.selvitra.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.NetworkUtils;
import app.ui.adapter.CommentsAdapter;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvitra.R;
import com.selvitra.model.DiscussionCommentsResponseModel;
import com.selvitra.model.DiscussionSaveCommentResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class DiscussionCommentsActivity extends BaseActivity {

    private PreferenceStore prefs;
    private String discussionId;
    private String discussionTitle;
    /**
     * 1 shows the reply bar; the intent default is 1, so the bar is visible unless the caller
     * passes another value.
     */
    private int isReply;
    private RecyclerView commentsList;
    private TextView emptyView;
    private CommentsAdapter commentsAdapter;
    private ProgressBar progressBar;
    EditText messageInput;
    /**
     * Text sent by sendRequest(7); the caller must set it before that call, and it is cleared only
     * after a successful save.
     */
    String commentText;
    private FloatingActionButton sendButton;
    /**
     * Echoed back unchanged in the result intent by finishWithResult.
     */
    private int listPosition;

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discussion_thread);
        prefs = PreferenceStore.getInstance(this);

        discussionId = getIntent().getStringExtra("discussion_id");
        discussionTitle = getIntent().getStringExtra("discussion_title");
        isReply = getIntent().getIntExtra("is_reply", 1);
        listPosition = getIntent().getIntExtra("list_position", 0);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        toolbar.setBackgroundColor(ContextCompat.getColor(this, R.color.toolbar_color));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        ab.setDisplayShowHomeEnabled(true);
        ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        ((TextView) findViewById(R.id.txvHeader)).setText("Discussion");
        ((TextView) findViewById(R.id.txvHeader)).setTextColor(ContextCompat.getColor(this, R.color.white));

        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.VISIBLE);
        // Concatenating with an empty string shows the text null when the intent carries no title
        // extra.
        txvSubHeader.setText("" + discussionTitle);
        txvSubHeader.setTextColor(ContextCompat.getColor(this, R.color.white));


        emptyView = (TextView) findViewById(R.id.txvEmptyView);
        commentsList = (RecyclerView) findViewById(R.id.recyclerView);
        progressBar = (ProgressBar) findViewById(R.id.progressBarSend);
        messageInput = (EditText) findViewById(R.id.edtMessage);
        sendButton = (FloatingActionButton) findViewById(R.id.fabSend);

        findViewById(R.id.rltReplyView).setVisibility(isReply == 1 ? View.VISIBLE : View.GONE);
        sendButton.setOnClickListener(new DiscussionCommentSendClickListener(this));
        commentsAdapter = new CommentsAdapter(this);
        commentsList.setLayoutManager(new LinearLayoutManager(this));
        commentsList.setHasFixedSize(true);
        commentsList.setAdapter(commentsAdapter);
        // The comment list loads as soon as the screen is created; code 6 is matched again in
        // onResult.
        sendRequest(6);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finishWithResult();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reports the position taken from the intent and the adapter's item count, so a thread showing
     * 3 comments returns comment_count 3.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("list_position", listPosition);
        data.putExtra("comment_count", commentsAdapter.getItemCount());
        setResult(RESULT_OK, data);
        finish();
    }

    // 6 loads the comment list, 7 saves the typed comment
    void sendRequest(int requestCode) {
        // Offline, the request is dropped with a snackbar and, for code 7, the input controls are
        // left untouched.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbar(emptyView, getString(R.string.error_network_not_available));
            return;
        }
        String endpoint = "";
        Class responseClass = null;
        HashMap<String, String> headers = new HashMap<>();
        switch (requestCode) {
            case 6:
                endpoint = "getCommentList";
                responseClass = DiscussionCommentsResponseModel.class;
                headers.put("content_id", discussionId);
                showLoading();
                break;
            case 7:
                endpoint = "saveComment";
                responseClass = DiscussionSaveCommentResponseModel.class;
                headers.put("content_id", discussionId);
                headers.put("comment", commentText);
                // Send button, progress and input stay in this state until onResult restores them
                // for code 7, whether or not the save succeeded.
                sendButton.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                messageInput.setEnabled(false);
                setSoftInputAdjustResize();
                break;
        }
        HashMap<String, String> params = new HashMap<>();
        // Both request codes carry the stored user id and token as params; the request-specific
        // values go in headers.
        params.put("user_id", prefs.getString("user_id"));
        params.put("token", prefs.getString("token"));
        // Results are delivered to this activity's onResult with the request code set above.
        NetworkEngine.init(this)
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(requestCode)
                .setParams(params)
                .setHeaders(headers)
                .setHandler(this)
                .execute();
    }


    @Override
    public void onResult(Object result, boolean isSuccess, int code) {
        // Code 7 never called showLoading, so it restores its own controls instead of hiding the
        // loading view.
        if(code == 7){
            messageInput.setEnabled(true);
            sendButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }else{
            hideLoading();
        }
        if(!isSuccess){
            // On failure the result is taken to be an error message string.
            showSnackbar(emptyView, ""+(String)result);
            return;
        }

        switch (code) {
            case 6:
                DiscussionCommentsResponseModel responseModel = (DiscussionCommentsResponseModel) result;

                try {
                    // Status 1 means success; any other status shows the server's message and
                    // leaves the list as it is.
                    if (responseModel.getStatus() == 1) {
                        ArrayList<DiscussionCommentsResponseModel.CommentsData> comments = responseModel.getResultData().getComments();
                        // A null or empty list shows the empty view instead of the list.
                        if (comments != null && comments.size() > 0) {
                            commentsAdapter.setComments(comments);
                            commentsAdapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.VISIBLE);
                            commentsList.setVisibility(View.GONE);
                        }
                    } else {
                        showSnackbar(emptyView, "" + responseModel.getMessage());
                    }
                } catch (Exception e) {
                    // Any exception while reading the response, such as a null result data object,
                    // ends in the generic API error message.
                    e.printStackTrace();
                    showSnackbar(emptyView, getString(R.string.api_response_error));

                }
                break;

            case 7:
                DiscussionSaveCommentResponseModel commentResponse = (DiscussionSaveCommentResponseModel) result;

                try {
                    if (commentResponse.getStatus() == 1) {
                        // The new comment is built locally from the save response plus the stored
                        // user id and display name, so the list is updated without reloading it.
                        DiscussionCommentsResponseModel.CommentsData commentItem = new DiscussionCommentsResponseModel.CommentsData();
                        commentItem.setComment(commentResponse.getComment());
                        commentItem.setCreated_by(PreferenceStore.getInstance(this).getString("user_id"));
                        commentItem.setCreated_by_name(PreferenceStore.getInstance(this).getString("display_name"));
                        commentItem.setId(commentResponse.getId());
                        commentItem.setCreated(commentResponse.getCreated());
                        // When addComment returns false, the empty view is swapped for the list so
                        // the new comment becomes visible.
                        if(!commentsAdapter.addComment(commentItem)){
                            emptyView.setVisibility(View.GONE);
                            commentsList.setVisibility(View.VISIBLE);
                        }
                        // Scrolls to the last index, e.g. position 4 when the adapter holds 5
                        // comments.
                        commentsList.smoothScrollToPosition(commentsAdapter.getItemCount() - 1);
                        // Text is cleared only here, so a failed save leaves the typed comment in
                        // the box for another try.
                        commentText = "";
                        messageInput.setText("");
                    } else {
                        showSnackbar(emptyView, "" + commentResponse.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(emptyView, getString(R.string.api_response_error));

                }
                break;
        }
    }

}
