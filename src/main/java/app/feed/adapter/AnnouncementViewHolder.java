/*
 * Binds an announcement with an awards tag to a feed row: poster name, designation, type, start
 * date, description, a horizontal strip of awardees and a circular poster photo. The constructor
 * looks up the row's views once and wires the awardee RecyclerView to its own AwardeeAdapter. bind
 * then refills those views for each item, so one holder can be reused across rows. Like and
 * comment counts come from BaseViewHolder.bindLikeComment. A boolean resource decides whether the
 * like/comment bar shows and whether a row tap reaches the callback.
 */
package app.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;

import app.util.CircleTransform;
import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;
import app.ui.adapter.AwardeeAdapter;

public class AnnouncementViewHolder extends BaseViewHolder {
    private final Context context;
    private final ImageView contentTypeIcon;
    /**
     * Read from a boolean resource. When true, the like/comment bar is hidden and
     * AnnouncementClickListener ignores row taps; it is package-visible so that listener can read
     * it.
     */
    boolean hideLikeComment;
    private TextView userNameText;
    private TextView designationText;
    private TextView contentTypeText;
    private TextView publishedOnText;
    private TextView descriptionText;
    private LinearLayout likeCommentLayout;
    private AwardeeAdapter awardAdapter;
    private RecyclerView horizontalList;
    private final int imageSize;

    public AnnouncementViewHolder(Context context, View itemView, String imageBaseUrl, View.OnClickListener actionListener,
                                  boolean expanded, ContentActionListener callback) {
        super(itemView, context);

        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        this.actionListener = actionListener;
        this.expanded = expanded;
        this.callback = callback;

        userNameText = (TextView) itemView.findViewById(R.id.txvUserName);
        designationText = (TextView) itemView.findViewById(R.id.txvUserDesignation);
        contentTypeText = (TextView) itemView.findViewById(R.id.txvContentType);
        publishedOnText = (TextView) itemView.findViewById(R.id.txvPublishedOn);
        descriptionText = (TextView) itemView.findViewById(R.id.txvDescription);
        contentTypeIcon = (ImageView) itemView.findViewById(R.id.imgContentType);

        horizontalList = (RecyclerView) itemView.findViewById(R.id.recyclerViewHorizontal);
        awardAdapter = new AwardeeAdapter(context);
        horizontalList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        horizontalList.setHasFixedSize(true);
        horizontalList.setAdapter(awardAdapter);

        likeCommentLayout = (LinearLayout) itemView.findViewById(R.id.lnrLikeComment);
        hideLikeComment = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);

        // The dimension is already in pixels and is truncated to an int; it is used as both the
        // width and the height of the poster photo.
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(AnnouncementResultData item, AnnouncementViewHolder holder, int position) {
        // Fills the like/comment counts and tags their views with the position for the shared
        // actionListener.
        super.bindLikeComment(item, position);
        holder.userNameText.setText(item.getBy_user_name() + "");
        int resContentType = R.drawable.ic_tag_awards;
        holder.contentTypeText.setCompoundDrawablesWithIntrinsicBounds(resContentType, 0, 0, 0);
        holder.contentTypeText.setText(item.getRef_type() + "");
        // Reformats the start date from the 'yyyy-MM-dd HH:mm:ss' pattern into the shorter 'MMM
        // dd, yyyy' display form.
        holder.publishedOnText.setText(DateUtils2.convertDateFormat(item.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        holder.descriptionText.setText(item.getDescription());
        if (!TextUtils.isEmpty(item.getBy_user_designation())) {
            holder.designationText.setVisibility(View.VISIBLE);
            holder.designationText.setText(item.getBy_user_designation() + "");
        } else
            holder.designationText.setVisibility(View.GONE);

        // Collapsed rows clip the description to three lines ending in an ellipsis. Expanded rows
        // remove the limit and clear the ellipsis; both must be set every time because the
        // TextView may be reused from another row.
        if (!expanded) {
            holder.descriptionText.setMaxLines(3);
            holder.descriptionText.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.descriptionText.setMaxLines(Integer.MAX_VALUE);
            holder.descriptionText.setEllipsize(null);
        }

        // Replaces the awardee list and forces the inner strip to redraw completely.
        awardAdapter.setAwardees(item.getAward_to_user(), imageBaseUrl);
        awardAdapter.notifyDataSetChanged();

        if (!TextUtils.isEmpty(item.getBy_user_pic())) {
            RequestCreator picass = Picasso.with(context).load(imageBaseUrl + item.getBy_user_pic());
            picass.centerCrop();
            picass.resize(imageSize, imageSize);
            picass.transform(new CircleTransform());
            picass.into(holder.contentTypeIcon);
        } else {
            // Cancels any pending load aimed at this reused ImageView first, so a late image for
            // an earlier row cannot overwrite the default banner.
            Picasso.with(context).cancelRequest(holder.contentTypeIcon);
            holder.contentTypeIcon.setImageResource(R.drawable.default_banner);
        }

        likeCommentLayout.setVisibility(hideLikeComment ? View.GONE : View.VISIBLE);

        // A new listener per bind captures this item, so a tap on a reused row reports the row's
        // current item.
        holder.itemView.setOnClickListener(new AnnouncementClickListener(this, item));
    }
}
