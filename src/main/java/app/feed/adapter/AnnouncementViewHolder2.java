/*
 * Binds one announcement record into a feed card whose icon and tag depend on the feedType
 * integer. The constructor looks up every child view once and reads two resources: the
 * like/comment removal flag and the feed image size. bind runs for each row. It fills each view
 * with text, a formatted date, HTML-rendered description, collapse state, a picture and click
 * handlers. Writes go through the holder argument, while settings such as feedType, expanded and
 * context come from this instance.
 */
package app.feed.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;

import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;

public class AnnouncementViewHolder2 extends app.feed.adapter.BaseViewHolder {

    private final Context context;
    /**
     * Read once from a boolean resource in the constructor. When true, bind hides the like/comment
     * row on every card.
     */
    boolean likeCommentHidden;
    private ImageView contentTypeIcon;
    private TextView userNameView;
    private TextView designationView;
    private TextView contentTypeView;
    private TextView publishedOnView;
    private ImageView previewImage;
    private TextView titleView;
    private TextView descriptionView;
    private LinearLayout likeCommentLayout;
    /**
     * Selects the icon pair in bind: 11 and 10 pick their own drawables, and any other value keeps
     * the new-joinee defaults.
     */
    private final int feedType;
    private final int imageSize;

    public AnnouncementViewHolder2(Context context, View view, int feedType,
                                   String imageBaseUrl, View.OnClickListener clickListener, boolean expanded, ContentActionListener callback) {
        super(view, context);

        this.feedType = feedType;
        this.imageBaseUrl = imageBaseUrl;
        this.context = context;
        this.callback = callback;
        this.expanded = expanded;

        actionListener = clickListener;
        contentTypeIcon = (ImageView) view.findViewById(R.id.imgContentType);
        userNameView = (TextView) view.findViewById(R.id.txvUserName);
        designationView = (TextView) view.findViewById(R.id.txvUserDesignation);
        contentTypeView = (TextView) view.findViewById(R.id.txvContentType);
        publishedOnView = (TextView) view.findViewById(R.id.txvPublishedOn);
        previewImage = (ImageView) view.findViewById(R.id.imgPreview);
        titleView = (TextView) view.findViewById(R.id.txvNameTitle);
        descriptionView = (TextView) view.findViewById(R.id.txvInfo);
        likeCommentLayout = (LinearLayout) view.findViewById(R.id.lnrLikeComment);
        likeCommentHidden = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(final AnnouncementResultData data, AnnouncementViewHolder2 holder, int position) {

        // Runs first so the shared like/comment state is set before this card's own fields.
        super.bindLikeComment(data, position);

        // The defaults cover every feedType except 10 and 11, so the branch below only overrides
        // them.
        int drawable = R.drawable.ic_new_joinee_main;
        int tagDrawable = R.drawable.ic_tag_joining;

        // 11: birthday, 10: work anniversary, otherwise new joinee
        if (feedType == 11) {
            drawable = R.drawable.ic_birthday_main;
            tagDrawable = R.drawable.ic_tag_birthday;
        } else if (feedType == 10) {
            drawable = R.drawable.ic_anniversary_main;
            tagDrawable = R.drawable.ic_tag_anniversary;
        }

        holder.contentTypeIcon.setImageResource(drawable);
        // Concatenating with "" means a null name shows as the text "null" instead of throwing.
        holder.userNameView.setText("" + data.getBy_user_name());

        // Designation is collapsed with GONE when null or empty, so the layout closes the gap. It
        // is set back to VISIBLE otherwise, because a recycled row may have hidden it.
        if (!TextUtils.isEmpty(data.getBy_user_designation())) {
            holder.designationView.setVisibility(View.VISIBLE);
            holder.designationView.setText("" + data.getBy_user_designation());
        } else {
            holder.designationView.setVisibility(View.GONE);
        }

        holder.titleView.setText("" + data.getTitle());
        holder.contentTypeView.setCompoundDrawablesWithIntrinsicBounds(tagDrawable, 0, 0, 0);
        holder.contentTypeView.setText("" + data.getRef_type());
        // Reformats the server timestamp pattern "yyyy-MM-dd HH:mm:ss" into a short month, day and
        // year form.
        String date = DateUtils2.convertDateFormat(data.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        holder.publishedOnView.setText(date);

        // A null description becomes empty so Html.fromHtml always gets a string.
        String description = data.getDescription() == null ? "" : data.getDescription();
        // The two-argument Html.fromHtml exists only from API 24 on, so SDK_INT above M (23) uses
        // it with compact mode. Older devices use the single-argument form.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            holder.descriptionView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        } else {
            holder.descriptionView.setText(Html.fromHtml(description));
        }

        // Both branches set lines and ellipsize every time, because recycled views keep the
        // previous row's settings. Collapsed cards show 3 lines ending in an ellipsis.
        if (!expanded) {
            holder.descriptionView.setMaxLines(3);
            holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
            holder.descriptionView.setEllipsize(null);
        }

        if (!TextUtils.isEmpty(data.getTo_user_pic())) {
            // The picture path is relative and is prefixed with imageBaseUrl. The size is in dp
            // scaled by density: at density 2.0 it is resized to 200 by 160 pixels, then
            // center-cropped.
            RequestCreator rc = Picasso.with(context).load(imageBaseUrl + data.getTo_user_pic());
            rc.centerCrop();
            rc.resize((int) (100 * density), (int) (80 * density));
            rc.into(holder.previewImage);
        } else {
            // Cancelling first stops a still-pending load for a previous row from later
            // overwriting the default banner.
            Picasso.with(context).cancelRequest(holder.previewImage);
            holder.previewImage.setImageResource(R.drawable.default_banner);
        }

        // Depends only on the resource flag, not on the data.
        likeCommentLayout.setVisibility(likeCommentHidden ? View.GONE : View.VISIBLE);

        // A new listener is made on each bind so the click acts on the record now shown, not on
        // one from before recycling.
        holder.itemView.setOnClickListener(new AnnouncementCardClickListener(this, data));
    }
}
