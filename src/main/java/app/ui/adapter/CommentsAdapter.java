/*
 * Shows a discussion thread's comments as chat bubbles: a right-side layout for the signed-in
 * user's own comments and a left-side one for everyone else. The user id and avatar URL are read
 * from preferences once in the constructor. Both getItemViewType and onBindViewHolder compare each
 * comment's creator with that id. setComments replaces the list without notifying, while
 * addComment appends and redraws the whole list.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.DateUtils2;

import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.DiscussionCommentsResponseModel;

import java.util.ArrayList;

/**
 * This adapter populates the comments of a discussion thread.
 */
public class CommentsAdapter extends RecyclerView.Adapter<CommentsAdapter.CommentViewHolder> {

    private final Context context;
    /**
     * Fallback avatar, used when a comment has no picture URL and as the placeholder while a
     * picture loads.
     */
    private final Drawable defaultAvatar;
    /**
     * Read once at construction, so a change of signed-in user needs a new adapter to get the
     * right sides and avatar.
     */
    private final String userId, avatarUrl;
    /**
     * Screen density, used to turn the 40dp avatar size into pixels, for example 40 × 2.0 = 80 px.
     */
    private final float density;

    private ArrayList<DiscussionCommentsResponseModel.CommentsData> comments;

    public CommentsAdapter(Context context) {

        this.context = context;

        userId = PreferenceStore.getInstance(context).getString("user_id");
        avatarUrl = PreferenceStore.getInstance(context).getString("avtar_url");

        defaultAvatar = ContextCompat.getDrawable(context, R.drawable.ic_avatar);

        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Provide data set to populate
     */
    public void setComments(ArrayList<DiscussionCommentsResponseModel.CommentsData> comments) {
        // Only swaps the reference; callers must call notifyDataSetChanged themselves.
        this.comments = comments;
    }

    /**
     * Returns 1 when the comment's creator equals the stored user id and 0 otherwise.
     */
    @Override
    public int getItemViewType(int position) {

        String createdBy = comments.get(position).getCreated_by();

        //If comment is created by current user
        //set respective layout for the cell
        return comments != null && createdBy.equals(userId) ? 1 : 0;
    }

    /**
     * Used to add incoming comment by user to the list.
     */
    public boolean addComment(DiscussionCommentsResponseModel.CommentsData data) {

        // Returns false when this call had to create the list because none was set, and true when
        // it appended to an existing one. Either way the comment ends up last and the whole list
        // is redrawn.
        boolean alreadyInProgress = true;
        if (comments == null) {
            alreadyInProgress = false;
            comments = new ArrayList<>();
        }

        comments.add(data);

        notifyDataSetChanged();

        return alreadyInProgress;
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = null;

        // Type 1 inflates the right-aligned bubble for the signed-in user, and type 0 the left one
        // for others.
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.reccyler_item_discusion_thread_left, parent, false);
                break;

            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.reccyler_item_discusion_thread_right, parent, false);
                break;
        }

        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {

        String createdBy = comments.get(position).getCreated_by();

        // Setting chat bubble background
        setBubbleBackground(holder, createdBy.equals(userId));

        // Own comments show "You" and the stored avatar URL; others show the creator's name and
        // the comment's pic.
        holder.userNameText.setText(createdBy.equals(userId) ? "You" : "" + comments.get(position).getCreated_by_name());

        // The created string is parsed with pattern "yyyy-MM-dd kk:mm:ss" and shown relative to
        // now at second resolution; a comment from 90 seconds ago reads "1 minute ago".
        String time = (String) DateUtils.getRelativeTimeSpanString(
                DateUtils2.parseToMillis("yyyy-MM-dd kk:mm:ss", comments.get(position).getCreated()),
                System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);

        holder.timeText.setText("" + time);

        holder.messageText.setText("" + comments.get(position).getComment());

        String avatar = createdBy.equals(userId) ? avatarUrl : comments.get(position).getPic();

        // Loading user avatar
        if (TextUtils.isEmpty(avatar)) {
            Picasso.with(context).cancelRequest(holder.avatarImage);
            holder.avatarImage.setImageDrawable(defaultAvatar);

        } else {
            RequestCreator picaso = Picasso.with(context).load(avatar);
            picaso.transform(new CircleTransform());
            picaso.placeholder(defaultAvatar);
            // The picture is loaded at 40dp square in pixels, center-cropped, and then passed
            // through CircleTransform.
            picaso.resize((int) (40 * density), (int) (40 * density));
            picaso.centerCrop();
            picaso.into(holder.avatarImage);
        }
    }

    /**
     * Setting the bubble background according to user
     */
    private void setBubbleBackground(CommentViewHolder holder, boolean isCurrentUser) {

        // Fresh drawables are fetched on every bind. setBackground exists from API 16
        // (JELLY_BEAN); older versions fall back to setBackgroundDrawable.
        Drawable drawableLeft = ContextCompat.getDrawable(context, R.drawable.chat_bubble);
        Drawable drawableRight = ContextCompat.getDrawable(context, R.drawable.chat_bubble_right);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.bubbleLayout.setBackground(isCurrentUser ? drawableRight : drawableLeft);
        } else {
            holder.bubbleLayout.setBackgroundDrawable(isCurrentUser ? drawableRight : drawableLeft);
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 until a list is set, so no position is bound before then.
        return comments == null ? 0 : comments.size();
    }

    /**
     * One holder class serves both view types, so both bubble layouts must contain these ids.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        private TextView userNameText, timeText, messageText;
        private ImageView avatarImage;
        private LinearLayout bubbleLayout;

        public CommentViewHolder(View view) {
            super(view);

            userNameText = (TextView) view.findViewById(R.id.txvUserName);
            timeText = (TextView) view.findViewById(R.id.txvTime);
            messageText = (TextView) view.findViewById(R.id.txvMessage);
            avatarImage = (ImageView) view.findViewById(R.id.imgUserPic);
            bubbleLayout = (LinearLayout) view.findViewById(R.id.lnrBubble);
        }
    }
}
