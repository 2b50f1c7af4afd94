/*
 * Binds an event or celebration announcement to a feed row. bind picks a tag icon from the layout
 * type and loads the content image and the poster photo. It then switches between two layouts: a
 * vertical list of event details fed to its own EventsAdapter when the item has any, or a
 * celebrations block otherwise. The description can appear twice: as plain text only in expanded
 * rows, and as HTML in the info line. Like and comment state comes from
 * BaseViewHolder.bindLikeComment. The removal resource hides that bar and disables row taps
 * through EventClickListener.
 */
package app.feed.adapter;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.adapter.EventsAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;

import app.util.CircleTransform;
import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;

public class EventViewHolder extends BaseViewHolder {
    private final Context context;
    /**
     * Chooses the tag icon in bind: 12 gives the event icon, while 13 and every other value give
     * the celebrations icon.
     */
    private final int layoutType;
    /**
     * Read from a boolean resource; it is package-visible because EventClickListener checks it
     * before forwarding a tap.
     */
    boolean hideLikeComment;
    private ImageView profileImage;
    private ImageView contentPathImage;
    private TextView titleText;
    private TextView designationText;
    private TextView contentTypeText;
    private TextView publishedOnText;
    private ImageView previewImage;
    private TextView nameTitleText;
    private TextView infoText;
    private TextView descriptionText;
    private LinearLayout likeCommentLayout;
    private RelativeLayout celebrationsLayout;
    private RecyclerView eventList;
    private final EventsAdapter eventAdapter;
    private final View descriptionSeparator;
    private final int imageSize;


    public EventViewHolder(Context context, View itemView, int layoutType, String imageBaseUrl, View.OnClickListener actionListener,
                           boolean expanded, ContentActionListener callback) {
        super(itemView, context);
        this.context = context;
        this.layoutType = layoutType;
        this.imageBaseUrl = imageBaseUrl;
        this.actionListener = actionListener;
        this.expanded = expanded;
        this.callback = callback;

        profileImage = (ImageView) itemView.findViewById(R.id.imgUserProfile);
        contentPathImage = (ImageView) itemView.findViewById(R.id.imgContentPath);
        titleText = (TextView) itemView.findViewById(R.id.txvTitle);
        designationText = (TextView) itemView.findViewById(R.id.txvUserDesignation);
        contentTypeText = (TextView) itemView.findViewById(R.id.txvContentType);
        descriptionText = (TextView) itemView.findViewById(R.id.txvDescription);
        publishedOnText = (TextView) itemView.findViewById(R.id.txvPublishedOn);
        previewImage = (ImageView) itemView.findViewById(R.id.imgPreview);
        nameTitleText = (TextView) itemView.findViewById(R.id.txvNameTitle);
        infoText = (TextView) itemView.findViewById(R.id.txvInfo);
        celebrationsLayout = (RelativeLayout) itemView.findViewById(R.id.rltCelebrations);
        eventList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        descriptionSeparator = itemView.findViewById(R.id.separatorDescription);
        likeCommentLayout = (LinearLayout) itemView.findViewById(R.id.lnrLikeComment);
        hideLikeComment = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);

        eventAdapter = new EventsAdapter(context);
        eventList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        eventList.setHasFixedSize(true);
        // The inner list gets its adapter once here; bind only swaps its data.
        eventList.setAdapter(eventAdapter);
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(AnnouncementResultData item, EventViewHolder holder, int position) {
        super.bindLikeComment(item, position);
        int resContentType = R.drawable.ic_tag_celebrations;

        if (layoutType == 13) {
            resContentType = R.drawable.ic_tag_celebrations;
        } else if (layoutType == 12) {
            resContentType = R.drawable.ic_tag_event;
        }

        // The content image is always shown. When the item has no content path, any pending load
        // for the reused view is cancelled and the default banner is shown instead.
        contentPathImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(item.getContent_path())) {
            Picasso.with(context).load(imageBaseUrl + item.getContent_path()).into(holder.contentPathImage);
        } else {
            Picasso.with(context).cancelRequest(holder.contentPathImage);
            holder.contentPathImage.setImageResource(R.drawable.default_banner);
        }

        // A tap on the image goes to onTextSelected with the image's full URL, regardless of
        // hideLikeComment.
        holder.contentPathImage.setOnClickListener(new ContentPathClickListener(this, item));

        // The plain description and its separator appear only in expanded rows that have a
        // non-empty description.
        if (expanded == true && !TextUtils.isEmpty(item.getDescription())) {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionSeparator.setVisibility(View.VISIBLE);
            descriptionText.setText(item.getDescription() + "");
        } else {
            descriptionText.setVisibility(View.GONE);
            descriptionSeparator.setVisibility(View.GONE);
        }

        holder.contentTypeText.setCompoundDrawablesWithIntrinsicBounds(resContentType, 0, 0, 0);
        holder.contentTypeText.setText(item.getRef_type() + "");

        holder.publishedOnText.setText(DateUtils2.convertDateFormat(item.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        holder.nameTitleText.setText(item.getTitle());
        // A null description becomes empty text before HTML parsing. The flag form of fromHtml
        // exists from API 24, so newer devices use compact mode and older ones use the
        // single-argument call.
        String description = item.getDescription() == null ? "" : item.getDescription();
        if (Build.VERSION.SDK_INT > 23)
            holder.infoText.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_COMPACT));
        else
            holder.infoText.setText(Html.fromHtml(description));

        // When event details are present, the inner list is shown and the item title is used as
        // the heading. Below it goes the poster's name, joined as 'name, designation' when a
        // designation exists, or the name alone when it is empty.
        if (item.getEvent_details() != null && item.getEvent_details().size() > 0) {
            celebrationsLayout.setVisibility(View.GONE);
            eventList.setVisibility(View.VISIBLE);
            eventAdapter.setEvents(item.getEvent_details(), expanded);
            eventAdapter.notifyDataSetChanged();

            holder.titleText.setText(item.getTitle() + "");

            String byUserDesignation = item.getBy_user_designation();
            if (TextUtils.isEmpty(byUserDesignation)) {
                holder.designationText.setText(item.getBy_user_name());
            } else {
                holder.designationText.setText(item.getBy_user_name() + ", " + byUserDesignation);
            }
        } else {
            // With no details, the celebrations block is shown. The poster's name becomes the
            // heading, and below it goes the designation, or empty text when it is null.
            celebrationsLayout.setVisibility(View.VISIBLE);
            eventList.setVisibility(View.GONE);
            holder.titleText.setText(item.getBy_user_name() + "");
            holder.designationText.setText(item.getBy_user_designation() == null ? "" : item.getBy_user_designation());
        }

        // The poster photo needs only a picture path. It is cropped, resized to an imageSize
        // square and made circular; when the path is empty, the default banner is used.
        if (!TextUtils.isEmpty(item.getBy_user_pic())) {
            RequestCreator picass = Picasso.with(context).load(imageBaseUrl + item.getBy_user_pic());
            picass.centerCrop();
            picass.resize(imageSize, imageSize);
            picass.transform(new CircleTransform());
            picass.into(holder.profileImage);
        } else {
            Picasso.with(context).cancelRequest(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.default_banner);
        }

        likeCommentLayout.setVisibility(hideLikeComment ? View.GONE : View.VISIBLE);

        // A new listener per bind, so a tap reports this row's current item.
        holder.itemView.setOnClickListener(new EventClickListener(this, item));
    }
}
