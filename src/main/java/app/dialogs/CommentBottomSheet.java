/*
 * A bottom sheet shows one announcement or content item at the top, its like count, its comments
 * and a message box for posting new ones. onCreate reads the item and asset base URL from the
 * arguments. setupDialog then builds the views, renders the item through a feed view holder and
 * starts loading the comment list. Each server call goes through sendRequest with a numeric code,
 * which NetworkEngine hands back to onResult to update the lists and the item. Fields such as
 * postedComment, commentId and position are set before a request and read by its reply, and the
 * helper listener classes receive this sheet to reach its package-visible fields.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.BaseViewHolder;
import app.feed.adapter.ContentViewHolder;
import app.network.callback.ResultListener;
import app.ui.adapter.AnnouncementCommentAdapter;
import app.ui.adapter.CommentTemplateAdapter;
import app.ui.adapter.ContentAdapter;
import app.util.DateUtils2;
import app.util.NetworkUtils;

import feeds.filter.callback.ContentActionListener;

import com.base.model.BaseResponseModel;
import com.base.network.NetworkEngine;
import com.base.persistence.PreferenceStore;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvitra.R;
import com.selvitra.model.AnnouncementCommentResponseModel;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.CommentTemplateResponseModel;
import com.selvitra.model.ContentResultData;
import com.selvitra.model.SaveCommentResponseModel;
import com.selvitra.model.UserModel;
import com.selvitra.beldadex.models.ContentLikeResponseModel;

import java.util.ArrayList;
import java.util.HashMap;

public class CommentBottomSheet extends BottomSheetDialogFragment implements ResultListener, ContentActionListener
{

    private TextView likeCountView;

    /**
     * The item shown at the top comes from the announcement_data argument and is updated in place
     * by the comment and like replies.
     */
    AnnouncementResultData resultData;
    /**
     * Starts from the asset_url argument and is replaced by the list reply's base URL; a comment
     * built locally after posting uses the latest value.
     */
    private String assetsBaseUrl;
    private LinearLayout topContentLayout;
    /**
     * assetId comes from resultData in setupDialog; likeComment sets commentId just before request
     * 50.
     */
    private String assetId, commentId;
    /**
     * likesCount only feeds the like label set in setupDialog; contentTypeId decides template
     * support through isTemplateEnabled.
     */
    private int likesCount, contentTypeId;
    int unusedCount = 0;
    private TextView commentCountView;
    private RecyclerView commentList;
    /**
     * Null until the list reply arrives; an empty reply replaces it with an empty list so a posted
     * comment can be appended.
     */
    private ArrayList<AnnouncementCommentResponseModel.CommentResultData> comments;
    private AnnouncementCommentAdapter commentAdapter;
    private TextView emptyView, loadCommentsView;
    /**
     * Passed to the top item's view holder as its click listener.
     */
    View.OnClickListener clickListener = new LikeClickListener(this) ;
    private View contentView;
    /**
     * Holds the top item's holder; later like and comment updates rebind it only when it is a
     * BaseViewHolder.
     */
    private RecyclerView.ViewHolder contentHolder;
    EditText messageInput;
    ImageView sendButton;
    LinearLayout footerEmoticons;
    /**
     * Height in pixels shared by the emoticon footer and the template popup; it starts from the
     * keyboard_height dimension.
     */
    int keyboardHeight;
    LinearLayout parentLayout;
    boolean visibilityFlag;
    private LikeListener likeListener;
    boolean likedListRequired;
    /**
     * Index in comments of the comment being liked; likeComment sets it and the reply for 50 reads
     * it.
     */
    private int position;
    /**
     * Text sent with request 48, kept so the reply can build the local comment even if the input
     * has changed since.
     */
    private String postedComment;

    // template view
    private TextView templateEmptyView;
    private ProgressBar templateProgress;
    private RecyclerView templateList;
    private CommentTemplateAdapter templateAdapter;
    LinearLayout focusLayout;
    private View templateView;
    /**
     * setupPopup builds this with the height known at that moment; a later setSheetHeight resizes
     * only the footer, not this popup.
     */
    PopupWindow popupWindow;

    private void setupPopup()
    {
        // The last argument makes the popup non-focusable, so it does not take focus from the
        // message input.
        popupWindow = new PopupWindow(templateView, ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight, false);
        popupWindow.setOnDismissListener(new PopupDismissListener(this));

    }

    /**
     * Template support is on only for content types 9, 10, 11 and 14; any other value, including
     * the default 0, gets none.
     */
    final boolean isTemplateEnabled()
    {
        return contentTypeId == 9 || contentTypeId == 10 || contentTypeId == 11 || contentTypeId == 14;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // An arguments bundle is required here; the item inside it may be absent, which
        // setupDialog checks.
        resultData = (AnnouncementResultData) bundle.getParcelable("announcement_data");
        assetsBaseUrl = bundle.getString("asset_url");
        likedListRequired = getActivity().getResources().getBoolean(R.bool.isLikedUserListingRequired);
    }

    /**
     * A new UserModel is built from preferences on each call rather than cached; the
     * posted-comment reply takes the author's id, display name and avatar from it.
     */
    public UserModel getCurrentUser()
    {
        PreferenceStore preferenceStore = PreferenceStore.getInstance(getActivity());
        UserModel user = new UserModel();
        user.setUserId(preferenceStore.getString("user_id"));
        user.setUsername(preferenceStore.getString("user_name"));
        user.setEmail(preferenceStore.getString("email"));
        user.setDisplayName(preferenceStore.getString("display_name"));
        user.setAvtar_url(preferenceStore.getString("avtar_url"));
        user.setToken(preferenceStore.getString("token"));
        return user;
    }

    /**
     * Heights of 100 px or less are ignored: 80 keeps the old height, while 720 sets
     * keyboardHeight and makes the footer 720 px tall.
     */
    void setSheetHeight(int newHeight)
    {
        if (newHeight > 100)
        {
            keyboardHeight = newHeight;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, keyboardHeight);
            footerEmoticons.setLayoutParams(params);
        }
    }

    public void showMessage(String message)
    {
        if (getActivity() != null)
            getActivity();
    }

    void sendRequest(int url_type)
    {
        // When offline, no request is made.
        if (!NetworkUtils.isNetworkConnected(getActivity()))
        {
            showMessage(getString(R.string.error_network_not_available));
            return;
        }

        Class responseClass = null;
        String endpoint = "";
        HashMap<String, String> headers = new HashMap<String, String>();
        // The code picks the response type, endpoint and parameters. The same code is passed as
        // the request code and is the value onResult switches on.
        switch (url_type)
        {
            case 46:
                responseClass = AnnouncementCommentResponseModel.class;
                headers.put("asset_id", assetId);
                endpoint = "listWallComment";
                break;
            case 48:
                responseClass = SaveCommentResponseModel.class;
                headers.put("asset_id", assetId);
                headers.put("asset_type", "2");
                // The text is read from the input at send time and kept for the reply for 48,
                // which builds the local entry from it.
                postedComment = messageInput.getText().toString().trim();
                headers.put("comment", postedComment);
                headers.put("parent_id", "0");
                endpoint = "addWallComment";
                break;
            case 47:
                // The delete request sends no parameters.
                responseClass = BaseResponseModel.class;
                endpoint = "deleteWallComment";
                break;
            case 50:
                responseClass = ContentLikeResponseModel.class;
                headers.put("comment_id", commentId);
                endpoint = "likeComment";
                break;
            case 32:
               responseClass = ContentLikeResponseModel.class;
               // Liking the top item sends assetId as content_id, the same id the comment requests
               // use.
               headers.put("content_id", assetId);
               endpoint = "likeContent";
               break;
            case 52:
                responseClass = CommentTemplateResponseModel.class;
                // contentTypeId is sent as decimal text; for example, 9 becomes "9".
                headers.put("content_type_id", "" + contentTypeId);
                endpoint = "getCommentTemplate";
                break;
            default:
                break;
        }

        // This sheet is the handler, so every reply arrives in onResult with url_type as its
        // request code.
        NetworkEngine.init(getActivity())
                .setResponseClass(responseClass)
                .setEndpoint(endpoint)
                .setRequestCode(url_type)
                .setHeaders(headers)
                .setHandler(this)
                .execute();

    }

    private void observeLayout(final View view)
    {
        // KeyboardVisibilityListener receives both this sheet and the observed view on each global
        // layout pass.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardVisibilityListener(this,view));
    }

    private void addContentView(int type_id)
    {
        // The adapter only supplies the holder and a one-item list; it is not attached to a
        // RecyclerView here.
        ContentAdapter adapter = new ContentAdapter(getActivity(), true);
        ArrayList<ContentResultData> list = new ArrayList<ContentResultData>();
        list.add(resultData);
        adapter.setItems(list);
        adapter.setContentListener(null);

        // Types 2, 3 and 16 use the adapter's inner holder with the content layout, and type 1
        // uses the standalone notes holder. Any other type leaves contentView and contentHolder
        // null, so no item is shown and later rebinds are skipped.
        switch (type_id)
        {

            case 2:
            case 3:
            case 16:
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_item_content, null);
                contentHolder = adapter.new ContentViewHolder(contentView, this, clickListener, assetsBaseUrl, false, false);
                ((ContentAdapter.ContentViewHolder) contentHolder).bind((ContentAdapter.ContentViewHolder) contentHolder, 0);
                break;

            case 1:
                contentView = LayoutInflater.from(getActivity()).inflate(R.layout.recycler_item_notes, null);
                contentHolder = new ContentViewHolder(contentView, getActivity(), this, clickListener, assetsBaseUrl, true, false);
                ((ContentViewHolder) contentHolder).bind(resultData, (ContentViewHolder) contentHolder, 0);
                break;

        }

        // contentView is null for unhandled types.
        if (contentView != null)
            topContentLayout.addView(contentView);

    }

    @Override
    public void setupDialog(final Dialog dialog, int style)
    {
        super.setupDialog(dialog, style);
        View contentView = View.inflate(getContext(), R.layout.dialog_notesndvideo_bottom_sheet, null);
        dialog.setContentView(contentView);
        parentLayout = (LinearLayout) contentView.findViewById(R.id.lnrParent);
        // This is the initial popup and footer height, used until a measured keyboard height
        // replaces it.
        keyboardHeight = (int) getResources().getDimension(R.dimen.keyboard_height);
        footerEmoticons = (LinearLayout) contentView.findViewById(R.id.footer_for_emoticons);
        topContentLayout = (LinearLayout) contentView.findViewById(R.id.lnrTopContentview);
        likeCountView = (TextView) contentView.findViewById(R.id.txvLikeCount);
        loadCommentsView = (TextView) contentView.findViewById(R.id.txvLoadComments);
        commentCountView = (TextView) contentView.findViewById(R.id.txvCommentCount);
        emptyView = (TextView) contentView.findViewById(R.id.txvEmptyView);
        commentList = (RecyclerView) contentView.findViewById(R.id.recyclerView);
        messageInput = (EditText) contentView.findViewById(R.id.edtMessage);
        sendButton = (ImageView) contentView.findViewById(R.id.imgTemplateSend);
        focusLayout = (LinearLayout) contentView.findViewById(R.id.lnrFocus);

        if(isTemplateEnabled())
        {
            templateView = getActivity().getLayoutInflater().inflate(R.layout.dialog_comment_template,null);
            templateProgress = (ProgressBar) templateView.findViewById(R.id.pbCommentTemplate);
            templateEmptyView = (TextView) templateView.findViewById(R.id.txvEmptyTemplate);
            templateList = (RecyclerView) templateView.findViewById(R.id.rvCommentTemplate);
            templateList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL,false));
            templateAdapter = new CommentTemplateAdapter(getActivity());
            templateList.setAdapter(templateAdapter);
        }
        else
            sendButton.setVisibility(View.INVISIBLE);

        // Without an item, assetId stays null and likesCount stays 0, so the label reads "No one
        // Liked yet".
        if(resultData != null)
        {
            assetId = resultData.getId();
            contentTypeId = resultData.getContent_type_id();
            likesCount = resultData.getLikes_count();
            addContentView(resultData.getContent_type_id());
        }

        // For example, 3 likes gives "3 people liked".
        likeCountView.setText(likesCount == 0 ? "No one Liked yet" : likesCount + " people liked");

        commentAdapter = new AnnouncementCommentAdapter(getActivity(), false);
        commentList.setLayoutManager(new LinearLayoutManager(getActivity()));
        commentList.setHasFixedSize(true);
        commentList.setNestedScrollingEnabled(false);
        commentList.setAdapter(commentAdapter);

        messageInput.addTextChangedListener(new SendButtonWatcher(this));

        if(isTemplateEnabled())
            messageInput.setOnFocusChangeListener(new InputFocusListener(this));

        sendButton.setOnClickListener(new SendClickListener(this));

        // The comment list is requested each time the sheet is set up; its reply fills or empties
        // the list.
        sendRequest(46);

        // In template mode the popup is created with the current keyboardHeight, then the layout
        // observer is attached and the templates are requested.
        if(isTemplateEnabled())
        {
            setupPopup();
            observeLayout(parentLayout);
            sendRequest(52);
        }

    }

    /**
     * Both values stay in fields until reply 50 arrives; a second like before that reply
     * overwrites them, so the first reply marks the later position.
     */
    public void likeComment(int pos,String comId)
    {
        position = pos;
        commentId = comId;
        sendRequest(50);
    }

    @Override
    public void onResult(Object result, boolean isSuccess, int request)
    {
        // A failed request of any code ends here, before any branch casts the result.
        if (!isSuccess)
        {
            showMessage("" + (String) result);
            return;
        }

        switch (request)
        {
            case 52:

                CommentTemplateResponseModel templateResponse = (CommentTemplateResponseModel) result;

                try
                {
                    // A status other than 1, or an exception while reading the reply, shows the
                    // empty-template message.
                    if (templateResponse.getStatus() == 1)
                    {
                        templateAdapter.setComments(templateResponse.getResultData());
                        templateAdapter.notifyDataSetChanged();
                    }
                    else
                    {
                        templateEmptyView.setVisibility(View.VISIBLE);
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    templateEmptyView.setVisibility(View.VISIBLE);
                }

                break;

            case 46:

                AnnouncementCommentResponseModel commentResponseModel = (AnnouncementCommentResponseModel) result;
                try
                {
                    if (commentResponseModel.getStatus() == 1)
                    {
                        comments  = commentResponseModel.getResultData();
                        // This reply's base URL replaces the argument value for all later comment
                        // rows.
                        assetsBaseUrl = commentResponseModel.getASSETS_BASE_URL();

                        // A null or empty list shows the empty view and hides the list; the field
                        // gets a fresh list so a posted comment can be appended.
                        if (comments != null && comments.size() > 0)
                        {
                            commentAdapter.setComments(comments);
                            commentAdapter.setBaseUrl(commentResponseModel.getASSETS_BASE_URL());
                            commentAdapter.notifyDataSetChanged();
                        }
                        else
                        {
                            comments = new ArrayList<AnnouncementCommentResponseModel.CommentResultData>();
                            emptyView.setVisibility(View.VISIBLE);
                            commentList.setVisibility(View.GONE);
                        }
                    }
                    else
                    {
                        showMessage("" + commentResponseModel.getMessage());

                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    showMessage(getString(R.string.api_response_error));
                }

                break;

            case 48:

                SaveCommentResponseModel responseModel = (SaveCommentResponseModel) result;
                if(responseModel.getStatus() == 1)
                {
                    // The new comment is built locally from the reply id, the posted text and the
                    // stored user rather than by reloading the list. Its creation time uses the
                    // device clock in "yyyy-MM-dd HH:mm:ss".
                    AnnouncementCommentResponseModel.CommentResultData commentResultData = new AnnouncementCommentResponseModel.CommentResultData();
                    commentResultData.setId(responseModel.getId());
                    commentResultData.setComment(postedComment);
                    commentResultData.setAsset_id(assetId);
                    commentResultData.setCreated(DateUtils2.formatMillis("yyyy-MM-dd HH:mm:ss",System.currentTimeMillis()));

                    UserModel user = getCurrentUser();
                    commentResultData.setUser_id(user.getUserId());
                    commentResultData.setUser_name(user.getDisplayName());
                    commentResultData.setUser_pic(user.getAvtar_url());

                    // Null when the list reply has not arrived or failed.
                    if(comments == null)
                        comments = new ArrayList<AnnouncementCommentResponseModel.CommentResultData>();

                    // The first comment switches the sheet from the empty state back to the list.
                    if(emptyView.getVisibility() == View.VISIBLE)
                        emptyView.setVisibility(View.GONE);

                    if(commentList.getVisibility() == View.GONE)
                        commentList.setVisibility(View.VISIBLE);

                    // The comment is appended at the end and the whole adapter is refreshed, not a
                    // single row.
                    comments.add(commentResultData);
                    commentAdapter.setComments(comments);
                    commentAdapter.setBaseUrl(assetsBaseUrl);
                    commentAdapter.notifyDataSetChanged();

                    // The top item's comment count goes up by one only when its holder can rebind
                    // it.
                    if(contentHolder != null && contentHolder instanceof BaseViewHolder)
                    {
                        resultData.addCommentCount();
                        ((BaseViewHolder)contentHolder).bindLikeComment(resultData,0);
                    }

                    // The input is cleared only after success, so a failed post keeps the text for
                    // a retry.
                    messageInput.setText("");
                    showMessage(""+responseModel.getMessage());
                }
                else
                    showMessage(""+responseModel.getMessage());
                break;

            case 47:
                BaseResponseModel deleteResponse = (BaseResponseModel) result;

                // Both outcomes only show the server message; the list is not changed.
                if(deleteResponse.getStatus() == 1)
                {
                    showMessage(""+deleteResponse.getMessage());
                }
                else
                    showMessage(""+deleteResponse.getMessage());
                break;
            case 50:

                // Only the status and message of the like reply are read, through the
                // BaseResponseModel type.
                BaseResponseModel baseResponse = (ContentLikeResponseModel) result;

                try
                {
                    if (baseResponse.getStatus() == 1)
                    {
                        // Marks the stored position as self-liked and redraws that row; a null
                        // list or an out-of-range position throws and is reported as
                        // api_response_error.
                        comments.get(position).setSelf_liked(1);
                        commentAdapter.notifyItemChanged(position);
                    }
                    else
                    {
                        showMessage("" + baseResponse.getMessage());
                    }
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    showMessage(getString(R.string.api_response_error));
                }

                break;

            case 32:
                BaseResponseModel contentLikeResponse = (ContentLikeResponseModel) result;

                try
                {
                    if (contentLikeResponse.getStatus() == 1)
                    {
                        // Updates the item in place and rebinds its holder, then reports the id,
                        // comment count, self_liked flag and likes count to likeListener if one is
                        // set.
                        resultData.setSelf_liked(1);
                        resultData.addLikes_count();

                        if (contentHolder != null && contentHolder instanceof BaseViewHolder)
                            ((BaseViewHolder) contentHolder).bindLikeComment(resultData, 0);

                        if (likeListener != null)
                            likeListener.onLiked(resultData.getId(), resultData.getComment_count(), resultData.getSelf_liked(), resultData.getLikes_count());

                    }
                    else
                    {
                        showMessage("" + contentLikeResponse.getMessage());
                    }
                } catch (Exception ex)
                {
                    ex.printStackTrace();
                    showMessage(getString(R.string.api_response_error));
                }
                break;
            default:
                break;
        }
    }

    /**
     * Setting a listener is optional; without one, liking the top item updates only this sheet.
     */
    public void setLikeListener(LikeListener listener)
    {
        likeListener = listener;
    }

    /**
     * The ContentActionListener callbacks below have empty bodies, so these events do nothing in
     * this sheet.
     */
    @Override
    public void onSectionChanged(int type, String sectionName)
    {

    }

    @Override
    public void onTagSelected(String tag)
    {

    }

    @Override
    public void onTextSelected(String quote)
    {

    }

    @Override
    public void onContentDismissed(ContentResultData result)
    {

    }

    @Override
    public void onContentSelected(ContentResultData result)
    {

    }

    @Override
    public void onContentShared(ContentResultData result)
    {

    }

    /**
     * Receives the top item's state after a successful like: its id, comment count, self_liked
     * flag and new likes count.
     */
    public interface LikeListener
    {
        void onLiked(String assetId,int commentCount, int selfLiked, int likecount);

    }

}
