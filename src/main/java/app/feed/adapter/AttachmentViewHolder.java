/*
 * Binds an announcement that carries a file attachment into a feed card. The constructor caches
 * the views and resource values. bind fills text and date, sets the collapse state, and shows the
 * attachment name from the content path. It also loads a circular profile picture. bind attaches
 * three listeners: attachment row to share, refer link to the hosting activity, and whole card to
 * the content-selected callback. These listeners read fields of this holder, such as
 * shareListener, context, imageBaseUrl, callback and likeCommentHidden, when they are tapped.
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
import com.selvitra.model.AnnouncementResultData;

import app.recruitment.callback.AnnouncementShareListener;
import app.util.CircleTransform;
import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;

public class AttachmentViewHolder extends BaseViewHolder {

    final Context context;
    /**
     * Replaced on each bind. AttachmentClickListener reads it when tapped, so a tap uses the
     * listener from the latest bind.
     */
    AnnouncementShareListener shareListener;
    /**
     * Also checked by DownloadClickListener: when true, a card tap does not reach the callback.
     */
    boolean likeCommentHidden;
    private ImageView userProfileImage;
    private TextView byUserNameView;
    private TextView contentTypeView;
    private TextView publishedOnView;
    private TextView descriptionView;
    private TextView titleView;
    private LinearLayout attachmentLayout;
    private TextView fileNameView;
    private ImageView downloadIcon;
    /**
     * Pixel size from the feeds_image_size dimension, used for both sides of the circular profile
     * picture.
     */
    private final int imageSize;
    private TextView referView;
    private LinearLayout likeCommentLayout;

    public AttachmentViewHolder(Context context, View view, String imageBaseUrl, View.OnClickListener clickListener, boolean expanded, ContentActionListener callback) {
        super(view, context);

        this.context = context;
        this.imageBaseUrl = imageBaseUrl;
        actionListener = clickListener;
        this.expanded = expanded;
        this.callback = callback;

        userProfileImage = (ImageView) view.findViewById(R.id.imgUserProfile);
        byUserNameView = (TextView) view.findViewById(R.id.txvByUserName);
        contentTypeView = (TextView) view.findViewById(R.id.txvContentType);
        publishedOnView = (TextView) view.findViewById(R.id.txvPublishedOn);
        titleView = (TextView) view.findViewById(R.id.txvTitle);
        descriptionView = (TextView) view.findViewById(R.id.txvDescription);
        attachmentLayout = (LinearLayout) view.findViewById(R.id.lnrAttachment);
        fileNameView = (TextView) view.findViewById(R.id.txvFileName);
        downloadIcon = (ImageView) view.findViewById(R.id.imgDownload);
        referView = (TextView) view.findViewById(R.id.txvRefer);
        likeCommentLayout = (LinearLayout) view.findViewById(R.id.lnrLikeComment);
        likeCommentHidden = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(final AnnouncementResultData data, AttachmentViewHolder holder, int position, AnnouncementShareListener shareListener) {

        super.bindLikeComment(data, position);
        this.shareListener = shareListener;

        // The "by " prefix is literal text here, and a null name shows as "by null".
        holder.byUserNameView.setText("by " + data.getBy_user_name());
        holder.contentTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_recruitment, 0, 0, 0);
        holder.contentTypeView.setText("" + data.getRef_type());

        // Converts "yyyy-MM-dd HH:mm:ss" into a short month, day and year form for display.
        String date = DateUtils2.convertDateFormat(data.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.publishedOnView.setText(date);
        holder.titleView.setText(data.getTitle());
        holder.descriptionView.setText(data.getDescription());

        // Line limit and ellipsize are reset on every bind so a recycled card cannot keep an
        // earlier row's state.
        if (!expanded) {
            holder.descriptionView.setMaxLines(3);
            holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
            holder.descriptionView.setEllipsize(null);
        }

        String contentPath = data.getContent_path();

        if (!TextUtils.isEmpty(contentPath)) {
            // Keeps the text after the last slash. For "docs/a/report.pdf", lastIndexOf gives 6,
            // so the name is "report.pdf". With no slash, -1 + 1 = 0 keeps the whole path.
            String fileName = contentPath.substring(contentPath.lastIndexOf("/") + 1);

            holder.fileNameView.setText(fileName);
            holder.attachmentLayout.setVisibility(View.VISIBLE);
        } else {
            holder.attachmentLayout.setVisibility(View.GONE);
        }

        // Attached even when the row is hidden. The listener holds this record's path, which may
        // be null or empty.
        holder.attachmentLayout.setOnClickListener(new AttachmentClickListener(this, contentPath, data));
        holder.referView.setOnClickListener(new ReferClickListener(this, data));

        if (!TextUtils.isEmpty(data.getBy_user_pic())) {
            // The profile path is joined to imageBaseUrl, cropped to a square of imageSize, and
            // then made circular.
            RequestCreator rc = Picasso.with(context).load(imageBaseUrl + data.getBy_user_pic());
            rc.centerCrop();
            rc.resize(imageSize, imageSize);
            rc.transform(new CircleTransform());
            rc.into(holder.userProfileImage);
        } else {
            // Cancel before the placeholder so an older pending load cannot replace it.
            Picasso.with(context).cancelRequest(holder.userProfileImage);
            holder.userProfileImage.setImageResource(R.drawable.default_user);
        }

        likeCommentLayout.setVisibility(likeCommentHidden ? View.GONE : View.VISIBLE);
        // A card tap forwards the record only under the conditions checked in
        // DownloadClickListener.
        holder.itemView.setOnClickListener(new DownloadClickListener(this, data));

    }
}
