/*
 * Binds a content record into a feed row. The row shows a circular author picture, title, byline,
 * type, date, a wide preview image and short info lines. The constructor caches views and the
 * screen width, and stores two flags: one for the content block and one for the like/comment row.
 * bind resets every view for the given record. Like/comment state is bound only when that feature
 * is enabled, and row taps go to the listener passed in through ContentItemClickListener.
 */
package app.feed.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.ContentResultData;

import app.util.CircleTransform;
import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;

public class ContentViewHolder extends BaseViewHolder {

    /**
     * Fixed at construction. ContentItemClickListener reads it when a row is tapped.
     */
    final ContentActionListener itemListener;
    private final ImageView profileImage;
    private final TextView titleView;
    private final TextView contentTypeView;
    private final TextView publishedOnView;
    private final ImageView previewImage;
    private final TextView info1View;
    private final TextView info2View;
    private final TextView info3View;
    private final TextView byUserNameView;
    private final int imageSize;
    private final LinearLayout contentLayout;
    /**
     * Screen width in pixels, used as the target width of the preview image.
     */
    private final int screenWidth;
    /**
     * showLikeComment gates both the like/comment row and the call to bindLikeComment.
     * showContentLayout only toggles the content block.
     */
    private final boolean showLikeComment, showContentLayout;
    private final View listItemView;
    private final Context context;
    private final LinearLayout likeCommentLayout;
    private boolean likeCommentHidden;

    public ContentViewHolder(View view, Context context, ContentActionListener listener,
                             View.OnClickListener clickListener, String imageBaseUrl, boolean showLikeComment, boolean showContentLayout) {
        super(view, context);

        this.showLikeComment = showLikeComment;
        this.showContentLayout = showContentLayout;
        this.context = context;
        actionListener = clickListener;
        this.imageBaseUrl = imageBaseUrl;
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        itemListener = listener;
        listItemView = view.findViewById(R.id.list_item);
        profileImage = (ImageView) view.findViewById(R.id.imgUserProfile);
        titleView = (TextView) view.findViewById(R.id.txvTitle);
        contentTypeView = (TextView) view.findViewById(R.id.txvContentType);
        publishedOnView = (TextView) view.findViewById(R.id.txvPublishedOn);
        previewImage = (ImageView) view.findViewById(R.id.imgPreview);
        info1View = (TextView) view.findViewById(R.id.txvInfo1);
        info2View = (TextView) view.findViewById(R.id.txvInfo2);
        info3View = (TextView) view.findViewById(R.id.txvInfo3);
        byUserNameView = (TextView) view.findViewById(R.id.txvByUserName);
        likeCommentLayout = (LinearLayout) view.findViewById(R.id.lnrLikeComment);
        contentLayout = (LinearLayout) view.findViewById(R.id.contentlnr);
        likeCommentHidden = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(ContentResultData content, ContentViewHolder holder, int position) {

        content.getStart_date_value();
        String contentTypeName = content.getRef_type();
        String desc = content.getDescription();
        // The count is shown with a unit, for example 12 becomes "12 pages".
        String notesText = content.getNotes_count() + " pages";

        // A remote picture needs both a base URL and a relative path. If either is missing, a
        // pending load is cancelled and the download icon is shown.
        if (imageBaseUrl != null && !TextUtils.isEmpty(content.getBy_user_pic())) {
            RequestCreator rc = Picasso.with(context).load(imageBaseUrl + content.getBy_user_pic());
            rc.centerCrop();
            rc.resize(imageSize, imageSize);
            rc.transform(new CircleTransform());
            rc.into(holder.profileImage);
        } else {
            Picasso.with(context).cancelRequest(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.ic_download_content);
        }

        holder.titleView.setText("" + content.getTitle());

        if (!TextUtils.isEmpty(content.getBy_user_name())) {
            holder.byUserNameView.setVisibility(View.VISIBLE);
            // The prefix comes from a string resource, so it can be localized. The byline is
            // collapsed when the name is null or empty.
            holder.byUserNameView.setText(context.getResources().getString(R.string.by_prefix) + content.getBy_user_name());
        } else {
            holder.byUserNameView.setVisibility(View.GONE);
        }

        holder.contentTypeView.setText("" + contentTypeName);
        // When start_date is empty, the raw start_date_value is shown as it is, without
        // reformatting.
        if (!TextUtils.isEmpty(content.getStart_date())) {
            String date = DateUtils2.convertDateFormat(content.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
            holder.publishedOnView.setText(date);
        } else {
            holder.publishedOnView.setText(content.getStart_date_value());
        }

        if (TextUtils.isEmpty(content.getPreview_image())) {
            Picasso.with(context).cancelRequest(holder.previewImage);
            holder.previewImage.setImageResource(R.drawable.notes_placeholder);
        } else {
            // The preview path is loaded as given, without imageBaseUrl. The placeholder shows
            // while it loads. The size is full screen width by 120 dp: on a 1080-pixel screen at
            // density 3 the target is 1080 by 360, then center-cropped.
            RequestCreator rc = Picasso.with(context).load(content.getPreview_image());
            rc.placeholder(R.drawable.notes_placeholder);
            rc.resize(screenWidth, (int) (120 * density));
            rc.centerCrop();
            rc.into(holder.previewImage);
        }

        holder.info1View.setText(desc);
        holder.info2View.setText("");
        holder.info3View.setText(notesText);

        holder.info2View.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);

        // A new listener is made on each bind so a tap reports this record, not one from an
        // earlier use of the row.
        holder.itemView.setOnClickListener(new ContentItemClickListener(this, content));
        holder.contentLayout.setVisibility(showContentLayout ? View.VISIBLE : View.GONE);
        // Visible only when the constructor flag allows it and the removal resource is false.
        likeCommentLayout.setVisibility((showLikeComment && (!likeCommentHidden)) ? View.VISIBLE : View.GONE);
        // bindLikeComment runs only when the feature is on, so rows without it never touch the
        // shared like/comment state.
        if (showLikeComment) {
            super.bindLikeComment(content, position);
        }
    }
}
