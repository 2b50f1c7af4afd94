/*
 * Fills a RecyclerView with mixed ContentResultData rows, using each item's content type id as the
 * view type so one list can show several row layouts. onCreateViewHolder maps that id to a layout
 * and holder class, and onBindViewHolder maps the same id to a binding route. Some holders bind
 * themselves, some are filled by the bind helpers in this adapter, and the inner ContentViewHolder
 * reads the adapter's items, density and comment flag directly. The description flag and the
 * listeners are handed to holder constructors, so they reach only holders created after they are
 * set. The image base URL also goes to constructors, but the feedback and live class helpers read
 * it again at bind time.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.AssessmentViewHolder;
import app.feed.adapter.AssignmentViewHolder;
import app.feed.adapter.BaseViewHolder;
import app.feed.adapter.CardViewHolder;
import app.util.CircleTransform;
import app.util.DateUtils2;
import app.util.StringUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.feedback.adapter.FeedbackResultAdapter;
import com.selvitra.model.ContentResultData;
import com.selvitra.utils.TimeUtils;

import feeds.filter.callback.ContentActionListener;

import java.util.ArrayList;

/**
 * A {@link RecyclerView.Adapter} that populates individual rows with
 * {@link ContentResultData} items.
 */
public class ContentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used for inflation, resources and Picasso, and by the inner holder, which passes it to its
     * base class.
     */
    protected final Context context;
    /**
     * Kept as the reference passed to setItems and read by position at bind time; null yields an
     * empty list.
     */
    protected ArrayList<ContentResultData> items;
    /**
     * Passed to generic content holders as their expanded flag: true shows the whole description,
     * false limits it to three lines with an ellipsis.
     */
    protected boolean showDescription = true;
    protected ContentActionListener contentListener;
    /**
     * Fixed at construction; it gates the like/comment area of generic rows and is also handed to
     * the notes, assessment and assignment holders.
     */
    private final boolean showComments;
    /**
     * Joined in front of each relative picture path; when it is null, avatars fall back to
     * drawables instead of loading.
     */
    private String imageBaseUrl;
    private View.OnClickListener clickListener;
    /**
     * Square avatar size in pixels, read once from a dimension resource and used by the feedback
     * and live class helpers.
     */
    private final int imageSize;
    /**
     * Pixels per dp, used to size preview images; at 2.0 a 100 dp width becomes 200 px.
     */
    private float density;

    /**
     * Resource-derived values are read once here, so density and avatar size stay fixed for the
     * adapter's lifetime.
     */
    public ContentAdapter(Context context, boolean showComments) {
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
        this.showComments = showComments;
        imageSize = (int) (context.getResources().getDimension(R.dimen.feeds_image_size));

    }

    /**
     * Must stay matched with onBindViewHolder, which casts each holder to the class created here
     * for the same id; a mismatch would throw ClassCastException at bind time.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // View types are the content type ids of the items
        switch (i) {

            // These ids share the generic row; the final true makes its content area visible.
            case 2:
            case 3:
            case 16:

                View itemView = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_content, viewGroup, false);

                return new ContentViewHolder(itemView, contentListener, clickListener, imageBaseUrl, showDescription, true);

            // The notes row uses a different ContentViewHolder class, so its full name is written
            // to tell it from the inner class.
            case 1:
                View notesView = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_notes, viewGroup, false);
                return new app.feed.adapter.ContentViewHolder(notesView, context, contentListener, clickListener, imageBaseUrl, showComments, true);

            case 8:
                View discussionView = LayoutInflater.from(context)
                        .inflate(R.layout.reccyler_item_discussion, viewGroup, false);
                return new DiscussionsAdapter.DiscussionViewHolder(discussionView);

            case 4:
                View assessmentView = LayoutInflater.from(context)
                        .inflate(R.layout.announcement_recycler_item_assessment, viewGroup, false);
                return new AssessmentViewHolder(assessmentView, context, contentListener, clickListener, imageBaseUrl, showComments);

            case 6:
                View modulePlannerView = LayoutInflater.from(context)
                        .inflate(R.layout.reccyler_item_module_planner, viewGroup, false);
                return new CardViewHolder(modulePlannerView);

            case 7:
                View liveClassView = LayoutInflater.from(context)
                        .inflate(R.layout.reccyler_item_live_class, viewGroup, false);
                return new LiveClassAdapter.LiveClassViewHolder(liveClassView);

            case 5:
                View assignmentView = LayoutInflater.from(context)
                        .inflate(R.layout.announcement_recycler_item_assignment, viewGroup, false);
                return new AssignmentViewHolder(assignmentView, context, contentListener, clickListener, imageBaseUrl, showComments);

            case 17:

                View feedbackView = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_feedback, viewGroup, false);
                return new FeedbackResultAdapter.FeedbackViewHolder(feedbackView);
            // Any unlisted id still gets a generic row, which the default branch of
            // onBindViewHolder expects.
            default:

                View defaultView = LayoutInflater.from(context)
                        .inflate(R.layout.recycler_item_content, viewGroup, false);

                return new ContentViewHolder(defaultView, contentListener, clickListener, imageBaseUrl, showDescription, true);
        }


    }

    /**
     * Only called for positions below getItemCount, so items is non-null whenever this runs.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getContent_type_id();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than failing.
        return items == null ? 0 : items.size();
    }

    /**
     * Affects only holders created later; existing holders keep the expanded flag they were built
     * with.
     */
    public void hideDescription() {
        showDescription = false;
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }

    /**
     * No change notification is sent here, so the caller must refresh the adapter after swapping
     * the list.
     */
    public void setItems(ArrayList<ContentResultData> items) {
        this.items = items;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Fills a feedback row: avatar, dates, author, details and the action label, then routes row
     * clicks through a listener holding this item.
     */
    public void bindFeedbackItem(final ContentResultData item, final FeedbackResultAdapter.FeedbackViewHolder itemHolder, int position, String imageBaseUrl) {

        // Both a base URL and a picture path are needed to load; otherwise the fixed feedback icon
        // is set, which also replaces any image left by a recycled row.
        if (imageBaseUrl != null && !TextUtils.isEmpty(item.getBy_user_pic())) {

            RequestCreator request = Picasso.with(context)
                    .load(imageBaseUrl + item.getBy_user_pic());
            request.centerCrop();
            // The picture is cropped to an imageSize square before the circle transform, so the
            // circle matches the avatar size.
            request.resize(imageSize, imageSize);
            request.transform(new CircleTransform());
            request.into(itemHolder.thumbnail);
        } else {
            itemHolder.thumbnail.setImageResource(R.drawable.ic_feedback_main);
        }
        // The author falls back to the published-by value; if both are empty the name line is
        // hidden rather than showing only the prefix.
        String byUserName = item.getBy_user_name();
        itemHolder.dateDay.setText(DateUtils2.convertDateFormat(item.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        if (TextUtils.isEmpty(byUserName)) {
            byUserName = item.getPublished_by_value();
        }
        if (!TextUtils.isEmpty(byUserName)) {

            itemHolder.userName.setVisibility(View.VISIBLE);
            itemHolder.userName.setText(context.getResources().getString(R.string.by_prefix) + byUserName);
        } else {
            itemHolder.userName.setVisibility(View.GONE);
        }
        itemHolder.publishedOn.setText(DateUtils2.convertDateFormat(item.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        String endDate = DateUtils2.convertDateFormat(item.getEnd_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy");
        // The reformatted end date keeps only the day, so it is parsed back at day precision; once
        // the current time passes that value the prefix changes from "End Date " to "Ended on ".
        itemHolder.endDate.setText((System.currentTimeMillis() < DateUtils2.parseToMillis("MMM dd, yyyy", endDate) ? "End Date " : "Ended on ") + endDate);
        itemHolder.title.setText(item.getTitle());
        itemHolder.mode.setText(item.getTest_type_label());
        itemHolder.description.setText(item.getDescription());
        itemHolder.duration.setText(item.getContent_duration() + " min");
        // Only a value of 1 offers "Attempt"; 0 or any other value shows "View".
        if (item.getCanAttempt() == 1) {
            itemHolder.actionText.setText("Attempt");
        } else {
            itemHolder.actionText.setText("View");
        }
        // A new listener is made on every bind so a recycled row always acts on its current item.
        itemHolder.itemView.setOnClickListener(new ContentItemClickListener(this, item));

    }

    /**
     * Routes by the holder's own view type, which is the content type id it was created for.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {
            // Ids 2 and 3 bind through the inner holder; id 16 reaches the default branch, which
            // does the same.
            case 2:
            case 3:
                ContentViewHolder holder = (ContentViewHolder) viewHolder;
                // The holder passes itself and the position; bind looks the item up in items.
                holder.bind(holder, position);
                break;
            // The notes holder is given the item itself rather than a position lookup.
            case 1:
                ((app.feed.adapter.ContentViewHolder) viewHolder).bind(items.get(position), (app.feed.adapter.ContentViewHolder) viewHolder, position);
                break;
            case 8:
                bindDiscussionItem(items.get(position), (DiscussionsAdapter.DiscussionViewHolder) viewHolder, position);
                break;
            case 7:
                bindLiveClassItem(items.get(position), (LiveClassAdapter.LiveClassViewHolder) viewHolder, position,
                        imageBaseUrl);
                break;
            case 6:
                bindBeldaDexItem(items.get(position), (CardViewHolder) viewHolder, position);
                break;
            case 4:
                ((AssessmentViewHolder) viewHolder).bind(items.get(position), (AssessmentViewHolder) viewHolder, position);
                break;
            case 5:
                ((AssignmentViewHolder) viewHolder).bind(items.get(position), (AssignmentViewHolder) viewHolder, position);
                break;
            case 17:
                bindFeedbackItem(items.get(position), (FeedbackResultAdapter.FeedbackViewHolder) viewHolder, position,
                        imageBaseUrl);
                break;
            default:
                // Relies on onCreateViewHolder building a generic holder for every unlisted id.
                holder = (ContentViewHolder) viewHolder;
                holder.bind(holder, position);
        }


    }

    /**
     * Helper method to populate the {@link DiscussionsAdapter.DiscussionViewHolder} in {@code reccyler_item_discussion}
     * layout
     *
     * @param item     {@link ContentResultData}
     * @param position Integer
     */

    public void bindDiscussionItem(final ContentResultData item, final DiscussionsAdapter.DiscussionViewHolder itemHolder, int position) {

        // Concatenation turns each value into a String before setText.
        itemHolder.titleText.setText("" + item.getTitle());

        itemHolder.moduleText.setText("" + item.getModule_name());
        itemHolder.publishedByText.setText(context.getResources().getString(R.string.by_prefix) + item.getPublished_by_value());
        itemHolder.publishedOnText.setText(item.getStart_date_value());
        itemHolder.endDateText.setText("End Date : " + item.getEnd_date_value());
        itemHolder.descriptionText.setText("" + item.getDescription());

        // Digit-only counts get a pluralised label: "1" gives "1 Comment", "3" gives "3 Comments",
        // and "0" gives "0 Comment" because only values above 1 add the s. Other non-empty text is
        // shown as is; empty hides the view.
        if (!TextUtils.isEmpty(item.getComments_count())) {
            itemHolder.commentsCountText.setVisibility(View.VISIBLE);
            if (TextUtils.isDigitsOnly(item.getComments_count())) {
                itemHolder.commentsCountText.setText(item.getComments_count() + " Comment" + (Integer.parseInt(item.getComments_count()) > 1 ? "s" : ""));
            } else {
                itemHolder.commentsCountText.setText(item.getComments_count());
            }
        } else {
            itemHolder.commentsCountText.setVisibility(View.GONE);
        }
        // The whole row is clickable, with a listener that holds this item.
        itemHolder.rootView.setOnClickListener(new ContentTitleClickListener(this, item));
    }

    /**
     * Helper method to populate the live class holder in {@code reccyler_item_live_class}
     */

    public void bindLiveClassItem(final ContentResultData item, final LiveClassAdapter.LiveClassViewHolder itemHolder, int position, String imageBaseUrl) {

        // Same avatar rule as feedback rows, but the fallback icon depends on the offline flag.
        if (imageBaseUrl != null && !TextUtils.isEmpty(item.getBy_user_pic())) {

            RequestCreator request = Picasso.with(context)
                    .load(imageBaseUrl + item.getBy_user_pic());
            request.centerCrop();
            request.resize(imageSize, imageSize);
            request.transform(new CircleTransform());
            request.into(itemHolder.avatarView);
        } else {
            // An offline flag of 1 selects the session icon; any other value selects the live
            // class icon.
            itemHolder.avatarView.setImageResource((item.getIs_offline() == 1 ? R.drawable.ic_session_main : R.drawable.ic_liveclass_main));
        }
        itemHolder.moduleView.setText("Live Class");
        // The label text is always "Live Class", while its left icon follows the same offline
        // check.
        itemHolder.moduleView.setCompoundDrawablesWithIntrinsicBounds((item.getIs_offline() == 1 ? R.drawable.ic_tag_sessions : R.drawable.ic_tag_liveclass),
                0, 0, 0);
        itemHolder.titleView.setText(item.getTitle());
        itemHolder.descriptionView.setText("" + item.getDescription());
        itemHolder.actionView.setText("" + item.getAction());
        itemHolder.publishedByView.setText(context.getResources().getString(R.string.by_prefix) + item.getPublished_by_value());
        // Exactly "100" shows "Present" in green; any other non-empty value shows "Absent" in red;
        // null or empty hides the attendance line.
        if (item.getCompletion_percentage() != null && !StringUtils.isEmpty(item.getCompletion_percentage())) {
            itemHolder.attendanceView.setVisibility(View.VISIBLE);

            itemHolder.attendanceView.setVisibility(View.VISIBLE);
            itemHolder.attendanceView.setTextColor(item.getCompletion_percentage().equalsIgnoreCase("100") ? context.getResources().getColor(R.color.green_prime) :
                    context.getResources().getColor(R.color.red));
            itemHolder.attendanceView.setText(item.getCompletion_percentage().equalsIgnoreCase("100") ? "Present" : "Absent");
        } else {

            itemHolder.attendanceView.setVisibility(View.GONE);
            itemHolder.attendanceView.setVisibility(View.GONE);
        }
        // Unlike other rows, the session date keeps hours and minutes.
        itemHolder.sessionDateView.setText("" + DateUtils2.convertDateFormat(item.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy HH:mm"));
        itemHolder.durationView.setText("" + item.getContent_duration_formated());
        // Both status views and the reminder are reset first because recycled rows keep their last
        // visibility; each branch below reveals only what it needs.
        itemHolder.infoView.setVisibility(View.INVISIBLE);
        itemHolder.actionView.setVisibility(View.INVISIBLE);
        itemHolder.reminderView.setVisibility(View.GONE);
        // The action text is checked before the start time, so "Concluded" or "View Recorded" wins
        // even for sessions whose start has passed; both comparisons ignore case.
        if (item.getAction().equalsIgnoreCase("Concluded")) {
            itemHolder.infoView.setVisibility(View.VISIBLE);
            itemHolder.infoView.setText("Concluded");
        } else if (item.getAction().equalsIgnoreCase("View Recorded")) {

            // Offline sessions that cannot be viewed get a plain label instead of a tappable
            // action.
            if (item.getIs_offline() == 1 && item.getCan_view() == 0) {
                itemHolder.infoView.setVisibility(View.VISIBLE);
                itemHolder.infoView.setText("View Recorded");
            } else {
                itemHolder.actionView.setVisibility(View.VISIBLE);
                itemHolder.actionView.setText(item.getAction());
            }

        } else if (TimeUtils.parseToMillis(item.getStart_date()) < System.currentTimeMillis()) {
            // Reached when the start time is already past: offline sessions show "In progress",
            // online ones a "Join" action.
            if (item.getIs_offline() == 1) {
                itemHolder.infoView.setVisibility(View.VISIBLE);
                itemHolder.infoView.setText("In progress");
            } else {
                itemHolder.actionView.setVisibility(View.VISIBLE);
                itemHolder.actionView.setText("Join");
            }
        } else {
            // A future start shows "Scheduled" and the reminder control.
            itemHolder.infoView.setVisibility(View.VISIBLE);
            itemHolder.infoView.setText("Scheduled");
            itemHolder.reminderView.setVisibility(View.VISIBLE);
        }
        // Listeners are attached even to hidden views, so each is ready whenever a later bind
        // shows it.
        itemHolder.reminderView.setOnClickListener(new ContentAltClickListener(this, item));
        itemHolder.actionView.setOnClickListener(new ContentDetailClickListener(this, item));
        itemHolder.itemView.setOnClickListener(new ContentShareClickListener(this, item));
    }

    public void setContentListener(ContentActionListener contentListener) {
        this.contentListener = contentListener;
    }

    /**
     * Helper method to populate CardViewHolder {@code reccyler_item_module_planner}
     */

    public void bindBeldaDexItem(final ContentResultData item, final CardViewHolder itemHolder, int position) {

        // Fills a planner card: title, type tag, dates, description and per-kind counts, with zero
        // counts hidden.
        itemHolder.titleView.setText("" + item.getTitle());
        itemHolder.contentTypeView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_module_planner, 0, 0, 0);
        itemHolder.contentTypeView.setText("" + item.getRef_type());
        itemHolder.publishedOnView.setText(item.getStart_date_value());
        itemHolder.endDateView.setText("End Date : " + item.getEnd_date_value());
        itemHolder.descriptionView.setText("" + item.getDescription());
        // The totals are ints, and setText with a bare int would be read as a string resource id,
        // so concatenation turns each count into text.
        itemHolder.notesView.setText("" + item.getTotal_notes());
        itemHolder.videosView.setText("" + item.getTotal_video());
        itemHolder.interactiveVideoView.setText("" + item.getTotal_interactive_video());
        itemHolder.assignmentView.setText("" + item.getTotal_assignment());
        itemHolder.assessmentView.setText("" + item.getTotal_assessment());
        // A count above zero shows its view; zero or a negative count hides it.
        itemHolder.notesView.setVisibility(item.getTotal_notes() > 0 ? View.VISIBLE : View.GONE);
        itemHolder.videosView.setVisibility(item.getTotal_video() > 0 ? View.VISIBLE : View.GONE);
        itemHolder.interactiveVideoView.setVisibility(item.getTotal_interactive_video() > 0 ? View.VISIBLE : View.GONE);
        itemHolder.assignmentView.setVisibility(item.getTotal_assignment() > 0 ? View.VISIBLE : View.GONE);
        itemHolder.assessmentView.setVisibility(item.getTotal_assessment() > 0 ? View.VISIBLE : View.GONE);
        // Only the card view gets the click listener, which holds this item.
        itemHolder.cardView.setOnClickListener(new ContentMenuClickListener(this, item));

    }

    /**
     * Holder for a content row in {@code recycler_item_content}.
     */

    public class ContentViewHolder extends BaseViewHolder {
        /**
         * Views looked up once in the constructor so each bind reuses them.
         */
        private final TextView titleView, contentTypeView, publishedOnView, descriptionView, infoView, durationView;
        private final ImageView previewImage, userProfileImage;
        private final TextView byUserNameView;
        private final View listItem;
        /**
         * Same dimension as the adapter's avatar size, read again per holder.
         */
        private final int imageSizePx;
        private final LinearLayout contentLayout;
        private final LinearLayout likeCommentLayout;
        /**
         * Controls whether the content section of the row is shown.
         */
        private boolean showContentArea;
        /**
         * Resource flag that hides the like/comment strip even when the adapter shows comments.
         */
        private boolean hideLikeComment;

        public ContentViewHolder(View view, ContentActionListener listener,
                                 View.OnClickListener clickListener, String imageBaseUrl, boolean expanded, boolean showContentArea) {
            // The context is the enclosing adapter's, since this holder is an inner class.
            super(view, context);
            // Constructor arguments are stored in fields declared by BaseViewHolder, which bind
            // and bindLikeComment then read.
            this.actionListener = clickListener;
            this.imageBaseUrl = imageBaseUrl;
            this.showContentArea = showContentArea;
            this.expanded = expanded;
            this.callback = listener;

            listItem = view.findViewById(R.id.list_item);
            userProfileImage = view.findViewById(R.id.imgUserProfile);
            titleView = view.findViewById(R.id.txvTitle);
            contentTypeView = view.findViewById(R.id.txvContentType);
            publishedOnView = view.findViewById(R.id.txvPublishedOn);
            previewImage = view.findViewById(R.id.imgPreview);
            descriptionView = view.findViewById(R.id.txvInfo1);
            infoView = view.findViewById(R.id.txvInfo2);
            durationView = view.findViewById(R.id.txvInfo3);
            byUserNameView = view.findViewById(R.id.txvByUserName);
            contentLayout = view.findViewById(R.id.contentlnr);
            likeCommentLayout = view.findViewById(R.id.lnrLikeComment);
            imageSizePx = (int) (context.getResources().getDimension(R.dimen.feeds_image_size));
            hideLikeComment = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);

        }

        /**
         * Reads the item at position from the adapter's list, picks icon, labels and preview size
         * by content type, then fills the views and wires clicks and the like/comment area.
         */
        public void bind(ContentViewHolder holder, int position) {
            ContentResultData item = items.get(position);
            FrameLayout.LayoutParams layoutparams = (FrameLayout.LayoutParams) holder.previewImage.getLayoutParams();
            String lastUpdated = item.getStart_date_value();
            String contentType = "";
            String description;
            String duration = "";
            int defaultImage = R.drawable.ic_download_content;
            // Default preview size for resizing; only the video ids change it to 100 by 80 dp.
            int previewWidthDp = 50;
            int previewHeightDp = 70;
            // Ids 2, 3 and 16 get video-style details, id 1 gets a page count, and any other id
            // gets empty type, description and duration.
            switch (item.getContent_type_id()) {
                case 2:
                case 3:
                case 16:
                    defaultImage = R.drawable.ic_video_content;
                    contentType = item.getRef_type();
                    description = item.getDescription();
                    duration = "";
                    if (!TextUtils.isEmpty(item.getContent_duration_formated())) {
                        // An empty formatted duration leaves duration empty, which hides the
                        // duration view further down.
                        duration = item.getContent_duration_formated() + " duration";
                    }
                    // Layout params are changed in place; at density 2.0 the preview becomes 200
                    // by 160 px. Ids outside these cases leave the params as they were.
                    layoutparams.height = (int) (80 * density);
                    layoutparams.width = (int) (100 * density);
                    previewWidthDp = 100;
                    previewHeightDp = 80;
                    break;
                case 1:
                    defaultImage = R.drawable.ic_download_content;
                    contentType = item.getRef_type();
                    description = item.getDescription();
                    // Notes show their count as pages, for example 12 becomes "12 pages".
                    duration = item.getNotes_count() + " pages";
                    layoutparams.height = (int) (70 * density);
                    layoutparams.width = (int) (50 * density);
                    break;
                default:
                    description = "";
            }
            // Same avatar rule as the helpers, but the fallback is the type icon chosen above.
            if (imageBaseUrl != null && !TextUtils.isEmpty(item.getBy_user_pic())) {

                RequestCreator request = Picasso.with(context)
                        .load(imageBaseUrl + item.getBy_user_pic());
                request.centerCrop();
                request.resize(imageSizePx, imageSizePx);
                request.transform(new CircleTransform());
                request.into(holder.userProfileImage);
            } else {
                holder.userProfileImage.setImageResource(defaultImage);
            }

            holder.titleView.setText("" + item.getTitle());
            String publishedByUser = item.getBy_user_name();
            if (TextUtils.isEmpty(publishedByUser)) {
                publishedByUser = item.getPublished_by_value();
            }
            holder.byUserNameView.setText(context.getResources().getString(R.string.by_prefix) + publishedByUser);
            holder.contentTypeView.setText("" + contentType);
            holder.publishedOnView.setText("" + lastUpdated);
            // Without a preview URL the placeholder is set directly; otherwise it stays as a
            // placeholder while the image loads, resized to the same dp size converted to pixels.
            if (TextUtils.isEmpty(item.getPreview_image())) {
                holder.previewImage.setImageResource((R.drawable.video_placeholder));
            } else {
                RequestCreator previewCreator = Picasso.with(context)
                        .load(item.getPreview_image());
                previewCreator.placeholder(R.drawable.video_placeholder);
                previewCreator.resize((int) (previewWidthDp * density), (int) (density * previewHeightDp));
                previewCreator.centerCrop();
                previewCreator.into(holder.previewImage);
            }

            // Collapsed rows show at most three lines with an ellipsis; expanded rows lift the
            // line limit and clear the ellipsis.
            if (!expanded) {
                holder.descriptionView.setMaxLines(3);
                holder.descriptionView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.descriptionView.setMaxLines(Integer.MAX_VALUE);
                holder.descriptionView.setEllipsize(null);
            }
            holder.descriptionView.setText(description);
            holder.infoView.setText("");
            holder.durationView.setText(duration);
            holder.durationView.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
            holder.infoView.setVisibility(TextUtils.isEmpty("") ? View.GONE : View.VISIBLE);
            // Here this is the holder, not the adapter, so the listener receives the holder and
            // the item.
            holder.itemView.setOnClickListener(new ContentHolderClickListener(this, item));

            holder.contentLayout.setVisibility(showContentArea ? View.VISIBLE : View.GONE);
            // The strip shows only when comments are on and the resource flag is off, yet
            // bindLikeComment still runs whenever comments are on.
            likeCommentLayout.setVisibility(showComments && !hideLikeComment ? View.VISIBLE : View.GONE);
            if (showComments) {
                super.bindLikeComment(item, position);
            }
        }
    }


}
