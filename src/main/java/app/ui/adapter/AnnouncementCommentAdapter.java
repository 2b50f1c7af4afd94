/*
 * Shows comments in a RecyclerView with user name, text, a circular avatar loaded by Picasso, a
 * like action and a relative time. setComments and setBaseUrl only store values, so the caller
 * must notify the adapter afterwards. Each bind makes a fresh CommentLikeListener with the row
 * position and data, and it calls back into the hosting activity through the package-visible
 * context field.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.DateUtils2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementCommentResponseModel;

import java.util.List;

public class AnnouncementCommentAdapter extends RecyclerView.Adapter<AnnouncementCommentAdapter.CommentViewHolder> {
    /**
     * Package-visible so the like and reply listeners can cast it to the hosting activity.
     */
    Context context;
    private LayoutInflater inflater;
    private final boolean hideReply;
    /**
     * Screen density, used to turn the 40dp avatar size into pixels.
     */
    private final float density;
    private final Drawable placeholderDrawable;
    /**
     * The wildcard lets any list of a comment subtype be shown.
     */
    private List<? extends AnnouncementCommentResponseModel.BaseCommentResultData> comments;
    private String baseUrl;

    public AnnouncementCommentAdapter(Context context, boolean hideReply) {
        inflater = LayoutInflater.from(context);
        this.hideReply = hideReply;
        this.context = context;
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.ic_avatar);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setComments(List<? extends AnnouncementCommentResponseModel.BaseCommentResultData> comments) {
        this.comments = comments;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public class CommentViewHolder extends RecyclerView.ViewHolder {
        private ImageView userPicView;
        private TextView userNameView;
        private TextView commentView;
        private TextView likeView;
        private TextView replyView;
        private TextView relativeTimeView;

        public CommentViewHolder(View itemView) {
            super(itemView);

            userPicView = (ImageView) itemView.findViewById(R.id.imgUserPic);
            userNameView = (TextView) itemView.findViewById(R.id.txvUserName);
            commentView = (TextView) itemView.findViewById(R.id.txvComment);
            likeView = (TextView) itemView.findViewById(R.id.txvLike);
            replyView = (TextView) itemView.findViewById(R.id.txvReply);
            relativeTimeView = (TextView) itemView.findViewById(R.id.txvRelativeTime);
        }
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recyler_item_comment, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        final AnnouncementCommentResponseModel.BaseCommentResultData data = comments.get(position);
        holder.userNameView.setText("" + data.getUser_name());
        holder.commentView.setText("" + data.getComment());
        if (!TextUtils.isEmpty(data.getUser_pic())) {
            // A path starting with "http" is used as is; any other path is appended straight to
            // baseUrl with no separator added, so "pics/a.png" with base "B" gives "Bpics/a.png".
            String imageUrl = data.getUser_pic().startsWith("http") ? data.getUser_pic() : baseUrl + data.getUser_pic();
            RequestCreator creator = Picasso.with(context).load(imageUrl);
            creator.centerCrop();
            // At density 2.0 the avatar is requested at 80 by 80 pixels.
            creator.resize((int) (40 * density), (int) (40 * density));
            creator.transform(new CircleTransform());
            creator.placeholder(placeholderDrawable);
            creator.into(holder.userPicView);
        } else {
            // Cancelling first stops a pending load from the row's earlier bind from replacing the
            // placeholder.
            Picasso.with(context).cancelRequest(holder.userPicView);
            holder.userPicView.setImageDrawable(placeholderDrawable);
        }
        // Only unliked comments get a like listener; the null clears a listener left over from a
        // recycled row.
        if (data.getSelf_liked() == 0) {
            holder.likeView.setOnClickListener(new CommentLikeListener(this, position, data));
        } else {
            holder.likeView.setOnClickListener(null);
        }
        // A like flag of 1 shows "Liked"; any other value shows "Like".
        holder.likeView.setText(data.getSelf_liked() == 1 ? "Liked" : "Like");
        if (hideReply) {
            holder.replyView.setVisibility(View.GONE);
        } else {
            holder.replyView.setVisibility(View.GONE);
            holder.replyView.setOnClickListener(new CommentReplyListener(this, position));
        }
        String time = data.getCreated();
        CharSequence relativeTime = "";
        if (!TextUtils.isEmpty(time)) {
            // The created time is parsed with the pattern yyyy-MM-dd HH:mm:ss and shown relative
            // to now at second granularity, such as "5 minutes ago"; an empty time leaves the text
            // blank.
            relativeTime = DateUtils.getRelativeTimeSpanString(DateUtils2.parseToMillis("yyyy-MM-dd HH:mm:ss", time), System.currentTimeMillis(), DateUtils.SECOND_IN_MILLIS);
        }
        holder.relativeTimeView.setText(relativeTime);
    }

    @Override
    public int getItemCount() {
        // A null comments list gives zero rows.
        return comments == null ? 0 : comments.size();
    }

}
