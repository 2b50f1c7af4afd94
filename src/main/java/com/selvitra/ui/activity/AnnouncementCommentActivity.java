/*
 * Shows the comment thread for one announcement that arrives in the intent. It loads the comments
 * (request 46) and, for content types 9, 10, 11 and 14 only, comment templates (request 52) that
 * appear in a non-focusable popup sized to the keyboard area. Every call goes through fetchData,
 * which maps a request code to a response class, endpoint and headers and names this activity as
 * handler. onResult switches on the same code to update comments, the adapters and
 * announcementData. Likes and new comments are applied to local state without reloading the list.
 * onBackPressed hands the changed counts back to the caller.
 */
package com.selvitra.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.BaseActivity;
import app.util.DateUtils2;
import app.util.NetworkUtils;
import feeds.filter.callback.ContentActionListener;
import app.recruitment.callback.AnnouncementShareListener;
import app.ui.adapter.AnnouncementCommentAdapter;
import app.ui.adapter.CommentTemplateAdapter;
import app.ui.adapter.ContentAdapter;
import app.ui.adapter.DiscussionsAdapter;
import app.ui.adapter.LiveClassAdapter;
import app.feed.adapter.AnnouncementViewHolder;
import app.feed.adapter.AnnouncementViewHolder2;
import app.feed.adapter.AssessmentViewHolder;
import app.feed.adapter.AssignmentViewHolder;
import app.feed.adapter.AttachmentViewHolder;
import app.feed.adapter.BaseViewHolder;
import app.feed.adapter.CardViewHolder;
import app.feed.adapter.EventViewHolder;
import app.feed.adapter.ContentViewHolder;
import app.dialogs.ZoomImageDialog;
import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.selvitra.R;
import com.selvitra.feedback.adapter.FeedbackResultAdapter;
import com.selvitra.model.AnnouncementCommentResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.CommentTemplateResponseModel;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.SaveCommentResponseModel;
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.models.ContentLikeResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class AnnouncementCommentActivity extends BaseActivity implements AnnouncementShareListener, ContentActionListener {

    private RecyclerView recyclerView, templateRecycler;
    private TextView emptyView, loadCommentsView, commentCountView, likeCountView, templateEmptyView;
    private LinearLayout contentContainer;
    LinearLayout focusLayout, parentLayout, footerEmoticons;
    private View templateView;
    PopupWindow templatePopup;
    /**
     * assetId is the announcement id sent as asset_id or content_id. commentId is set by
     * likeComment just before request 50. assetUrl starts from the intent and is replaced by the
     * comment-list response's ASSETS_BASE_URL.
     */
    private String assetId, commentId, assetUrl;
    /**
     * Holds exactly the trimmed text that was sent with request 48, so the success branch builds
     * the local comment from what the server received and not from whatever the input holds later.
     */
    private String postedComment;
    private AnnouncementCommentAdapter commentAdapter;
    private CommentTemplateAdapter templateAdapter;
    /**
     * Stays null until request 46 succeeds, becomes an empty list if that response has no
     * comments, and is also created on the first successful post. Its indices are the adapter
     * positions used by likeComment, callApiForCode and the 1087 result.
     */
    private ArrayList<AnnouncementCommentResponseModel.CommentResultData> comments;
    int pageOffset = 0;
    boolean templateShown;
    /**
     * likeCount only seeds the like label in onCreate. likedPosition is the row recorded by
     * likeComment and read when response 50 arrives, so only the most recent comment like is
     * tracked.
     */
    private int likeCount, likedPosition;
    /**
     * Starts as the keyboard_height dimension in pixels and is replaced by setFooterHeight when a
     * layout difference above 100 is measured.
     */
    int popupHeight;
    AnnouncementResultData announcementData;
    Boolean isLikedListingRequired;
    /**
     * Set only by setupContentItem, which runs only for event landings, so it is null otherwise;
     * onResult checks it before rebinding like and comment counts.
     */
    private RecyclerView.ViewHolder contentViewHolder;
    private ProgressBar templateProgress;
    private int contentTypeId;
    EditText messageInput;
    ImageView sendButton;
    View.OnClickListener clickListener = new CommentClickListener(this);
    private Boolean isEventLanding = false;

    private void setupTemplatePopup() {
        // The last argument false makes the popup non-focusable, so the message input keeps focus
        // while templates show. The height is the value popupHeight has at this moment.
        templatePopup = new PopupWindow(templateView, ViewGroup.LayoutParams.MATCH_PARENT, popupHeight, false);
        templatePopup
                .setOnDismissListener(new CommentDismissListener(this));
    }

    // Content types that offer comment templates
    final boolean isTemplateContentType() {
        // templatePopup, templateView, templateProgress, templateAdapter and templateEmptyView are
        // created only when this returns true, so every use of them is guarded by this check.
        return contentTypeId == 9 || contentTypeId == 10
                || contentTypeId == 11 || contentTypeId == 14;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Code 1087 is the request from callApiForCode. The replies list returned by
        // CommentRepliesActivity is handed to setReply on the comment at list_position, which
        // defaults to 0. This needs comments to be loaded and the position to be in range.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1087: {
                    int position = data.getIntExtra("list_position", 0);
                    ArrayList commentsList = data.getParcelableArrayListExtra("comment_replies");
                    comments.get(position).setReply(commentsList);
                }
                break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Returns the announcement's current id, comment count, self-liked flag and like count.
        // These already include the increments made by responses 32 and 48, so the caller can
        // refresh its copy; the result is always RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("announcement_id", announcementData.getId());
        intent.putExtra("comment_count", announcementData.getComment_count());
        intent.putExtra("self_liked", announcementData.getSelf_liked());
        intent.putExtra("like_count", announcementData.getLikes_count());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_comment);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.close_white);

        TextView txvHeader = (TextView) findViewById(R.id.txvHeader);
        txvHeader.setText("Comments");

        isLikedListingRequired = getResources().getBoolean(R.bool.isLikedUserListingRequired);
        parentLayout = (LinearLayout) findViewById(R.id.lnrParent);
        popupHeight = (int) getResources().getDimension(R.dimen.keyboard_height);

        TextView txvSubHeader = (TextView) findViewById(R.id.txvSubHeader);
        txvSubHeader.setVisibility(View.GONE);

        footerEmoticons = (LinearLayout) findViewById(R.id.footer_for_emoticons);
        // The announcement_data extra must be present: its id, content type and like count are
        // read straight away and feed every request.
        announcementData = getIntent().getParcelableExtra("announcement_data");
        assetId = announcementData.getId();
        contentTypeId = announcementData.getContent_type_id();
        likeCount = announcementData.getLikes_count();
        assetUrl = getIntent().getStringExtra("asset_url");
        isEventLanding = getIntent().getBooleanExtra("is_event_landing", false);

        contentContainer = (LinearLayout) findViewById(R.id.lnrTopContentview);
        likeCountView = (TextView) findViewById(R.id.txvLikeCount);
        loadCommentsView = (TextView) findViewById(R.id.txvLoadComments);
        commentCountView = (TextView) findViewById(R.id.txvCommentCount);
        emptyView = (TextView) findViewById(R.id.txvEmptyView);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        messageInput = (EditText) findViewById(R.id.edtMessage);
        sendButton = (ImageView) findViewById(R.id.imgTemplateSend);
        focusLayout = (LinearLayout) findViewById(R.id.lnrFocus);

        // For template content types the popup contents are inflated and wired to a horizontal
        // template list. For other types the send button is made INVISIBLE, which keeps its space
        // in the layout, though its click listener is still set below.
        if(isTemplateContentType()){
            templateView = getLayoutInflater().inflate(R.layout.dialog_comment_template, null);
            templateProgress = (ProgressBar) templateView.findViewById(R.id.pbCommentTemplate);
            templateEmptyView = (TextView) templateView.findViewById(R.id.txvEmptyTemplate);
            templateRecycler = (RecyclerView) templateView.findViewById(R.id.rvCommentTemplate);

            templateRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            templateAdapter = new CommentTemplateAdapter(this);
            templateRecycler.setAdapter(templateAdapter);
        }else{
            sendButton.setVisibility(View.INVISIBLE);
        }

        // On an event landing the header becomes "Events" and the announcement itself is rendered
        // above the comments. The local contentTypeId holds the same value as the field it
        // shadows.
        if (isEventLanding) {
            txvHeader.setText("Events");
            int contentTypeId = announcementData.getContent_type_id();
            setupContentItem(contentTypeId);
        }

        // For example a count of 0 shows "No one Liked yet" and 3 shows "3 people liked".
        likeCountView.setText(likeCount == 0 ? "No one Liked yet" : likeCount + " people liked");
        commentAdapter = new AnnouncementCommentAdapter(this, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(commentAdapter);

        // The text watcher is attached for every type. The focus listener, which relates to the
        // template popup, is attached only where that popup exists.
        messageInput.addTextChangedListener(new CommentTextWatcher(this));
        if(isTemplateContentType()) {
            messageInput.setOnFocusChangeListener(new CommentFocusListener(this));
        }

        sendButton.setOnClickListener(new CommentSendClickListener(this));
        // The comment list is requested first. For template types the popup must be built before
        // the layout observer starts, and templateProgress must exist before fetchData(52),
        // because fetchData makes it visible.
        fetchData(46);

        if(isTemplateContentType()){
            setupTemplatePopup();
            observeLayout(parentLayout);
            fetchData(52);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For other content types templatePopup is null, so this check has to come first. While
        // the popup is showing, a key press only dismisses it and returns false without passing
        // the event to super.
        if(!isTemplateContentType())
            return super.onKeyDown(keyCode, event);

        if(templatePopup.isShowing()) {
            templatePopup.dismiss();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Wraps announcementData in a one-item ContentAdapter so that adapter-owned holders and bind
     * helpers can be reused. It then chooses a layout and holder by content type, binds at
     * position 0 and appends the view to contentContainer. Types not listed, such as 16, fall to
     * the default generic holder.
     */
    private void setupContentItem(int contentTypeId) {
        View contentView = null;
        ContentAdapter contentAdapter = new ContentAdapter(AnnouncementCommentActivity.this, true);
        ArrayList<ContentResultData> list = new ArrayList<>();
        list.add(announcementData);
        contentAdapter.setItems(list);
        contentAdapter.setContentListener(null);
        final int position = 0;
        switch (contentTypeId) {
            case 1:
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_notes, null);
                contentViewHolder = new ContentViewHolder(contentView, this, this,
                        clickListener, assetUrl, true, false);
                ((ContentViewHolder) contentViewHolder).bind(announcementData,
                        (ContentViewHolder) contentViewHolder, position);
                break;

            case 2:
            case 3:
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_content, null);
                // ContentAdapter.ContentViewHolder is an inner class, so it has to be created
                // through the contentAdapter instance that was filled above.
                contentViewHolder = contentAdapter.new ContentViewHolder(contentView, this,
                        clickListener, assetUrl, false, false);
                ((ContentAdapter.ContentViewHolder) contentViewHolder).bind(
                        (ContentAdapter.ContentViewHolder) contentViewHolder, position);
                break;

            case 4:
                contentView = LayoutInflater.from(this).inflate(R.layout.announcement_recycler_item_assessment, null);
                contentViewHolder = new AssessmentViewHolder(contentView, this, this, clickListener, assetUrl, true);
                ((AssessmentViewHolder) contentViewHolder).bind(announcementData, (AssessmentViewHolder) contentViewHolder, position);
                break;

            case 5:// Assignment
                contentView = LayoutInflater.from(this).inflate(R.layout.announcement_recycler_item_assignment, null);
                contentViewHolder = new AssignmentViewHolder(contentView, this, this, clickListener, assetUrl, true);
                ((AssignmentViewHolder) contentViewHolder).bind(announcementData, (AssignmentViewHolder) contentViewHolder, position);
                break;

            case 6:// MODULE_PLANNER
                contentView = LayoutInflater.from(this).inflate(R.layout.reccyler_item_module_planner, null);
                contentViewHolder = new CardViewHolder(contentView);
                // These holders have no bind method of their own here; the adapter's type-specific
                // bind helper fills them from announcementData.
                contentAdapter.bindBeldaDexItem(announcementData,
                        (CardViewHolder) contentViewHolder, position);
                break;

            case 7:// LIVE_CLASS
                contentView = LayoutInflater.from(this).inflate(R.layout.reccyler_item_live_class, null);
                contentViewHolder = new LiveClassAdapter.LiveClassViewHolder(contentView);
                contentAdapter.bindLiveClassItem(announcementData,
                        (LiveClassAdapter.LiveClassViewHolder) contentViewHolder, position, assetUrl);
                break;

            case 8:// DISCUSSION
                contentView = LayoutInflater.from(this).inflate(R.layout.reccyler_item_discussion, null);
                contentViewHolder = new DiscussionsAdapter.DiscussionViewHolder(contentView);
                contentAdapter.bindDiscussionItem(announcementData,
                        (DiscussionsAdapter.DiscussionViewHolder) contentViewHolder, position);
                break;

            case 9:
            case 10:
            case 11:
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_joining, null);
                contentViewHolder = new AnnouncementViewHolder2(this, contentView, contentTypeId,
                        assetUrl, clickListener, true, null);
                ((AnnouncementViewHolder2) contentViewHolder).bind(announcementData,
                        (AnnouncementViewHolder2) contentViewHolder, position);
                break;

            case 12:
            case 13:
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_celebrations, null);
                contentViewHolder = new EventViewHolder(this, contentView, contentTypeId, assetUrl,
                        clickListener, true, null);
                ((EventViewHolder) contentViewHolder).bind(announcementData,
                        (EventViewHolder) contentViewHolder, position);
                break;

            case 14:// AWARD
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_awards, null);
                contentViewHolder = new AnnouncementViewHolder(this, contentView,
                        assetUrl, clickListener, true, null);
                ((AnnouncementViewHolder) contentViewHolder).bind(announcementData, (AnnouncementViewHolder) contentViewHolder, position);
                break;

            case 15:// RECRUITMENT
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_recruitment, null);
                contentViewHolder = new AttachmentViewHolder(this, contentView,
                        assetUrl, clickListener, true, null);
                ((AttachmentViewHolder) contentViewHolder).bind(announcementData,
                        (AttachmentViewHolder) contentViewHolder, position, this);
                break;

            case 17:// FEEDBACK
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_feedback, null);
                contentViewHolder = new FeedbackResultAdapter.FeedbackViewHolder(contentView);
                contentAdapter.bindFeedbackItem(announcementData,
                        (FeedbackResultAdapter.FeedbackViewHolder) contentViewHolder, position, assetUrl);
                break;

            default:
                contentView = LayoutInflater.from(this).inflate(R.layout.recycler_item_content, null);
                contentViewHolder = contentAdapter.new ContentViewHolder(contentView, null,
                        clickListener, assetUrl, false, true);
                ((ContentAdapter.ContentViewHolder) contentViewHolder).bind(
                        (ContentAdapter.ContentViewHolder) contentViewHolder, position);
                break;
        }
        // Each call appends another view, so this is only called once, from onCreate.
        contentContainer.addView(contentView);
    }

    /**
     * Differences of 100 or less are ignored, so small layout shifts leave the footer alone. For
     * example, 740 sets popupHeight to 740 and resizes footerEmoticons to full width by 740 pixels
     * tall.
     */
    void setFooterHeight(int heightDiff){
        if(heightDiff > 100) {
            popupHeight = heightDiff;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    popupHeight);
            footerEmoticons.setLayoutParams(params);
        }
    }

    void fetchData(int requestType) {
        // When offline only a snackbar is shown: nothing is sent and onResult is not called, so no
        // loading indicator is left running.
        if (!NetworkUtils.isNetworkConnected(this)) {
            showSnackbar(emptyView, getString(R.string.error_network_not_available));
            return;
        }
        // Request 52 uses the popup's own progress bar instead of the shared loader; onResult
        // hides whichever indicator was shown here, keyed by the same code.
        if (requestType == 52) {
            templateProgress.setVisibility(View.VISIBLE);
        } else {
            showLoading();
        }

        Class classType = null;
        String urlFormat = "";
        HashMap<String, String> headers = new HashMap<>();

        switch (requestType) {
            case 32:
                classType = ContentLikeResponseModel.class;
                urlFormat = "likeContent";
                headers.put("content_id", assetId);
                break;

            case 46:
                classType = AnnouncementCommentResponseModel.class;
                urlFormat = "listWallComment";
                headers.put("asset_id", assetId);
                break;

            case 47:
                classType = BaseResponseModel.class;
                urlFormat = "deleteWallComment";
                break;

            case 48:
                classType = SaveCommentResponseModel.class;
                urlFormat = "addWallComment";
                headers.put("asset_id", assetId);
                headers.put("asset_type", "2");
                // The text is read from the input at send time and kept for response 48, which
                // builds the local copy from it.
                postedComment = messageInput.getText().toString().trim();
                headers.put("comment", postedComment);
                headers.put("parent_id", "0");
                break;

            case 52:
                classType = CommentTemplateResponseModel.class;
                urlFormat = "getCommentTemplate";
                // The int id is sent as text; for example 10 becomes "10".
                headers.put("content_type_id", contentTypeId + "");
                break;

            case 50:
                classType = ContentLikeResponseModel.class;
                urlFormat = "likeComment";
                headers.put("comment_id", commentId);
                break;
        }

        // setHandler(this) routes the response to onResult with the same request code, which
        // selects both the indicator to hide and the branch to run.
        NetworkEngine.init(this).setResponseClass(classType).setEndpoint(urlFormat)
                .setRequestCode(requestType).setHeaders(headers).setHandler(this).execute();
    }

    /**
     * Position and id are stored in fields before the request, so response 50 updates whichever
     * row was liked most recently.
     */
    public void likeComment(int position, String id) {
        likedPosition = position;
        commentId = id;
        fetchData(50);
    }

    /**
     * Opens the replies screen for the comment at position and passes along its current replies.
     * The result comes back through onActivityResult under 1087, carrying the same list_position.
     */
    public void callApiForCode(int position) {
        Intent intent = new Intent(this, CommentRepliesActivity.class);
        intent.putExtra("content_id", assetId);
        intent.putExtra("comment_id", comments.get(position).getId());
        intent.putExtra("asset_url", assetUrl);
        intent.putExtra("list_position", position);
        intent.putExtra("comment_replies", comments.get(position).getReply());
        startActivityForResult(intent, 1087);
    }

    @Override
    public void onResult(Object responseObject, boolean isSuccess, int requestType) {
        // The indicator is cleared before the success check, so it also stops on failure. On
        // failure responseObject is treated as the error message String.
        if (requestType == 52) {
            templateProgress.setVisibility(View.GONE);
        } else {
            hideLoading();
        }
        if (!isSuccess) {
            showSnackbar(emptyView, "" + (String) responseObject);
            return;
        }
        switch (requestType) {
            case 32: {
                // On status 1 the announcement is marked self-liked and its like count is raised
                // in announcementData, which onBackPressed returns. The header view is only
                // rebound when one exists and is a BaseViewHolder.
                ContentLikeResponseModel responseModel = (ContentLikeResponseModel) responseObject;
                try {
                    if (responseModel.getStatus() == 1) {
                        announcementData.setSelf_liked(1);
                        announcementData.addLikes_count();
                        if (contentViewHolder != null && contentViewHolder instanceof BaseViewHolder)
                            ((BaseViewHolder) contentViewHolder).bindLikeComment(announcementData, 0);
                    } else {
                        showToast("" + responseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
            }
            break;

            case 50: {
                ContentLikeResponseModel responseModel = (ContentLikeResponseModel) responseObject;
                try {
                    if (responseModel.getStatus() == 1) {
                        // Only the comment's self-liked flag is set before its row is redrawn;
                        // nothing else about the comment changes here.
                        comments.get(likedPosition).setSelf_liked(1);
                        commentAdapter.notifyItemChanged(likedPosition);
                    } else {
                        showToast("" + responseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbarMessage(getString(R.string.api_response_error));
                }
            }
            break;

            case 46: {
                AnnouncementCommentResponseModel responseModel =
                        (AnnouncementCommentResponseModel) responseObject;
                try {
                    if (responseModel.getStatus() == 1) {
                        // The list and base URL are both replaced by the response. A null or empty
                        // list becomes an empty ArrayList, so later posts and lookups by index
                        // have a list to use, and the empty message is shown instead of the list.
                        comments = responseModel.getResultData();
                        assetUrl = responseModel.getASSETS_BASE_URL();
                        if (comments != null && comments.size() > 0) {
                            commentAdapter.setComments(comments);
                            commentAdapter.setBaseUrl(responseModel.getASSETS_BASE_URL());
                            commentAdapter.notifyDataSetChanged();
                        } else {
                            comments = new ArrayList<>();
                            emptyView.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    } else {
                        showSnackbar(emptyView, "" + responseModel.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showSnackbar(emptyView, getString(R.string.api_response_error));
                }
            }
            break;

            case 48: {
                // Unlike the other branches this one is not wrapped in try/catch, so an exception
                // while building the local comment is not turned into a message here.
                SaveCommentResponseModel baseResponseModel = (SaveCommentResponseModel) responseObject;
                if (baseResponseModel.getStatus() == 1) {
                    // Builds the new comment locally from the posted text and the logged-in user
                    // instead of reloading the list. created is stamped with device time as
                    // yyyy-MM-dd HH:mm:ss.
                    AnnouncementCommentResponseModel.BaseCommentResultData data = new AnnouncementCommentResponseModel.CommentResultData();
                    data.setId(baseResponseModel.getId());
                    data.setComment(postedComment);
                    data.setAsset_id(assetId);
                    data.setCreated(DateUtils2.formatMillis(
                            "yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()));
                    UserModel userModel = getLoggedInUser();
                    data.setUser_id(userModel.getUserId());
                    data.setUser_name(userModel.getDisplayName());
                    data.setUser_pic(userModel.getAvtar_url());

                    // A comment can succeed before the list has loaded, or after the list failed
                    // to load, so the list is created on demand.
                    if (comments == null)
                        comments = new ArrayList<>();
                    // If the thread was empty, the empty message is hidden and the list shown
                    // again before the new comment is added.
                    if (emptyView.getVisibility() == View.VISIBLE)
                        emptyView.setVisibility(View.GONE);
                    if (recyclerView.getVisibility() == View.GONE)
                        recyclerView.setVisibility(View.VISIBLE);
                    ((ArrayList) comments).add(data);
                    commentAdapter.setComments(comments);
                    commentAdapter.setBaseUrl(assetUrl);
                    commentAdapter.notifyDataSetChanged();
                    // Raises the count that onBackPressed returns; the header holder below is
                    // rebound so it shows the new count.
                    announcementData.addCommentCount();

                    if (contentViewHolder != null && contentViewHolder instanceof BaseViewHolder) {
                        ((BaseViewHolder) contentViewHolder).bindLikeComment(announcementData, 0);
                    }

                    // The input is cleared only on success, so after a failed post the text stays
                    // for another try.
                    messageInput.setText("");
                    showSnackbarMessage("" + baseResponseModel.getMessage());
                } else {
                    showSnackbarMessage("" + baseResponseModel.getMessage());
                }
            }
            break;

            case 47: {
                BaseResponseModel baseResponseModel = (BaseResponseModel) responseObject;
                // Both outcomes just show the server message.
                if (baseResponseModel.getStatus() == 1) {
                    showSnackbarMessage("" + baseResponseModel.getMessage());
                } else {
                    showSnackbarMessage("" + baseResponseModel.getMessage());
                }
            }
            break;

            case 52: {
                CommentTemplateResponseModel responseModel = (CommentTemplateResponseModel) responseObject;
                try {
                    // On status 1 the templates fill the adapter. Any other status, or an
                    // exception, shows the empty-template text instead.
                    if(responseModel.getStatus() == 1){
                        templateAdapter.setComments(responseModel.getResultData());
                        templateAdapter.notifyDataSetChanged();
                    }else{
                        templateEmptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    templateEmptyView.setVisibility(View.VISIBLE);
                }
            }
            break;
        }
    }

    /**
     * Non-empty content is placed in the input with the cursor at its end. In every case a
     * CommentDismissRunnable is posted to the calling thread's looper to run 300 ms later.
     */
    public void prefillComment(String content) {
        if (!TextUtils.isEmpty(content)) {
            messageInput.requestFocus();
            messageInput.setText(content);
            messageInput.setSelection(content.length());
        }
        new Handler(Looper.myLooper()).postDelayed(new CommentDismissRunnable(this), 300);
    }

    /**
     * These listener callbacks are required by the implemented interfaces and do nothing on this
     * screen.
     */
    @Override
    public void onContentSelected(ContentResultData contentResultData) {
    }

    @Override
    public void onSectionChanged(int position, String contentType) {
    }

    @Override
    public void onContentShared(ContentResultData contentResultData) {
    }

    @Override
    public void onTagSelected(String tag) {

    }

    /**
     * The listener runs on every global layout pass of the view's tree.
     */
    private void observeLayout(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                new CommentLayoutListener(this, view));
    }

    @Override
    public void share(String img_url, String fileName, String filePrefix, String message) {
        // Prefixes the message with "Jobs: " and passes "jobs_download_key" to the base class's
        // startDownload.
        startDownload(img_url, fileName, filePrefix, "Jobs: " + message, "jobs_download_key");
    }

    @Override
    public void onTextSelected(String img_url) {
        // Despite the method name it receives an image URL, which it shows in ZoomImageDialog
        // under the announcement_image_url argument.
        ZoomImageDialog zoomImageDialog = new ZoomImageDialog();
        Bundle bundle = new Bundle();
        bundle.putString("announcement_image_url", img_url);
        zoomImageDialog.setArguments(bundle);
        zoomImageDialog.show(getSupportFragmentManager(), ZoomImageDialog.class.getSimpleName());
    }

    @Override
    public void onContentDismissed(ContentResultData contentResultData) {
    }
}
