/*
 * Base for feed rows: it looks up the shared like, comment and share views and fills in the like
 * state and the counts. Subclasses set actionListener, callback, imageBaseUrl and expanded in
 * their constructors, then call bindLikeComment from bind with the adapter position.
 */
package app.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.ContentResultData;

import feeds.filter.callback.ContentActionListener;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    // Builds a label such as "1 like" or "2 likes"; a blank for zero
    String formatCount(int count, String text) {
        // Any count other than one takes the plural; for example, 3 with 'comment' gives '3
        // comments'.
        return count == 0 ? " " : count + " " + text + ((count == 1) ? "" : "s");
    }

    /**
     * Screen density, read once. Subclasses multiply dp values by it to get pixels.
     */
    public final float density;
    private final Context context;
    private TextView likeCountText;
    private TextView commentCountText;
    private TextView shareCountText;
    private TextView likeText;
    private TextView commentText;
    private boolean showLikeText;
    public boolean expanded;

    public View.OnClickListener actionListener;
    public ContentActionListener callback;
    public String imageBaseUrl;

    public BaseViewHolder(View itemView, Context context) {
        super(itemView);
        this.context = context;
        density = this.context.getResources().getDisplayMetrics().density;
        likeCountText = (TextView) itemView.findViewById(R.id.txvLikeCount);
        commentCountText = (TextView) itemView.findViewById(R.id.txvCommentCount);
        shareCountText = (TextView) itemView.findViewById(R.id.txvShareCount);
        likeText = (TextView) itemView.findViewById(R.id.txvLike);
        commentText = (TextView) itemView.findViewById(R.id.txvComment);
        // Read from a boolean resource. When true, the like button also shows 'Liked' or 'Like'
        // text in a matching color; otherwise only its icon changes.
        showLikeText = context.getResources().getBoolean(R.bool.baseholder_like_comment_view);
    }

    public void bindLikeComment(ContentResultData item, int position) {
        // The icon reflects self_liked, and only the value 1 counts as liked.
        int pos = item.getSelf_liked() == 1 ? R.drawable.ic_like_clicked : R.drawable.ic_like_white;
        likeText.setCompoundDrawablesWithIntrinsicBounds(pos, 0, 0, 0);
        if(showLikeText) {
            likeText.setText(item.getSelf_liked() == 1 ? "Liked" : "Like");
            likeText.setTextColor(ContextCompat.getColor(context, (item.getSelf_liked() == 1) ? R.color.blue_timeline : R.color.gray_timeline));
        }
        likeCountText.setText(formatCount(item.getLikes_count(), "like"));
        commentCountText.setText(formatCount(item.getComment_count(), "comment"));

        // Each clickable view is tagged with the row position and given the same actionListener.
        // That lets one listener be shared across rows, with the tag carrying the row.
        likeText.setTag(Integer.valueOf(position));
        likeCountText.setTag(Integer.valueOf(position));
        commentText.setTag(Integer.valueOf(position));
        commentCountText.setTag(Integer.valueOf(position));

        likeText.setOnClickListener(actionListener);
        likeCountText.setOnClickListener(actionListener);
        commentText.setOnClickListener(actionListener);
        commentCountText.setOnClickListener(actionListener);
    }
}
