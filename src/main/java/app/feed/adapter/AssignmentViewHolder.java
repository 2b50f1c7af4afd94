/*
 * Binds an assignment to a feed row: a fixed 'Assignment' tag, title, poster, submission status,
 * mode, grading, marks, description, action label, poster photo, and start and end dates. The
 * constructor looks up every view once and keeps the callbacks and the image base URL. bind
 * refills those views from a ContentResultData each time the holder is reused. A row tap reaches
 * contentCallback through the listener set last in bind. The like/comment bar is bound and shown
 * only when showActions is true and the removal resource is false.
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

public class AssignmentViewHolder extends BaseViewHolder {

    public TextView titleText;
    public TextView publishedOnText;
    public TextView moduleNameText;
    public TextView descriptionText;
    public TextView actionText;

    public TextView submitStatusText;
    public TextView marksText;
    public TextView gradesText;
    public TextView endDateText;
    public TextView modeText;

    private final TextView byUserNameText;
    private final LinearLayout likeCommentLayout;
    public boolean hideLikeComment;
    public ImageView profileImage;

    private final int imageSize;
    private final View listItemView;

    private final Context context;
    private final int screenWidth;
    private final boolean showActions;
    /**
     * Package-visible so the click listeners can forward the tapped item; when it is null, row
     * taps do nothing.
     */
    final ContentActionListener contentCallback;

    public AssignmentViewHolder(View v, Context context, ContentActionListener contentCallback, View.OnClickListener actionListener, String imageBaseUrl, boolean showActions) {
        super(v, context);
        this.showActions = showActions;

        this.context = context;
        this.actionListener = actionListener;
        this.imageBaseUrl = imageBaseUrl;

        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        this.contentCallback = contentCallback;

        listItemView = v.findViewById(R.id.list_item);
        titleText = (TextView) v.findViewById(R.id.txvTitle);
        publishedOnText = (TextView) v.findViewById(R.id.txvPublishedOn);
        moduleNameText = (TextView) v.findViewById(R.id.txvModuleName);
        descriptionText = (TextView) v.findViewById(R.id.txvContentDesc);

        submitStatusText = (TextView) v.findViewById(R.id.txvSubmitStatus);
        actionText = (TextView) v.findViewById(R.id.txvAction);
        marksText = (TextView) v.findViewById(R.id.txvMarks);
        gradesText = (TextView) v.findViewById(R.id.txvGrades);
        endDateText = (TextView) v.findViewById(R.id.txvEndDate);
        modeText = (TextView) v.findViewById(R.id.txvMode);

        byUserNameText = (TextView) v.findViewById(R.id.txvByUserName);
        profileImage = (ImageView) v.findViewById(R.id.imgUserProfile);
        likeCommentLayout = (LinearLayout) v.findViewById(R.id.lnrLikeComment);
        hideLikeComment = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);

        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(ContentResultData item, AssignmentViewHolder holder, int position) {
        holder.moduleNameText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_tag_assignment, 0, 0, 0);
        // Converts five density-independent pixels to pixels for the gap between the tag icon and
        // its text; for example, density 2.0 gives 10 px.
        holder.moduleNameText.setCompoundDrawablePadding((int) (5 * density));
        holder.moduleNameText.setText("Assignment");

        holder.titleText.setText(item.getTitle());

        String postedBy = item.getBy_user_name();
        // There is no fallback name here, so an empty by_user_name hides the 'by' line.
        if (!TextUtils.isEmpty(postedBy)) {
            holder.byUserNameText.setVisibility(View.VISIBLE);
            holder.byUserNameText.setText(context.getResources().getString(R.string.by_prefix) + postedBy);
        }
        else
            holder.byUserNameText.setVisibility(View.GONE);

        // The match ignores case, so 'submitted' also counts. Any other label, including null,
        // shows 'Not Submitted'.
        if ("Submitted".equalsIgnoreCase(item.getSubmission_label())) {
            holder.submitStatusText.setText("Submitted");
        } else {
            holder.submitStatusText.setText("Not Submitted");
        }
        holder.modeText.setText(" " + item.getSubmission_mode());
        holder.gradesText.setText(" " + item.getIs_graded());
        holder.marksText.setText(item.getTotalMarks() + " Marks");
        // Marks are shown only when is_graded equals 'Graded', ignoring case; a null value hides
        // them.
        holder.marksText.setVisibility("Graded".equalsIgnoreCase(item.getIs_graded()) ? View.VISIBLE : View.GONE);
        holder.descriptionText.setText(item.getDescription());
        holder.actionText.setText(item.getAction() + "");
        holder.itemView.setOnClickListener(new AssignmentClickListener(this, item));

        // The photo needs both a base URL and a picture path. Otherwise any pending load is
        // cancelled, so it cannot overwrite the assignment icon on this reused view.
        if (imageBaseUrl != null && !TextUtils.isEmpty(item.getBy_user_pic())) {
            RequestCreator picass = Picasso.with(context).load(imageBaseUrl + item.getBy_user_pic());
            picass.centerCrop();
            picass.resize(imageSize, imageSize);
            picass.transform(new CircleTransform());
            picass.into(holder.profileImage);
        } else {
            Picasso.with(context).cancelRequest(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.ic_assignment_main);
        }
        holder.publishedOnText.setText(item.getStart_date_value());
        // Date functionality on assignment
        long millis_start = System.currentTimeMillis();
        // While the current time is before the end date parsed from 'MMM dd, yyyy' the label reads
        // 'End Date'; from that instant on it reads 'Ended on'.
        long millis_end = DateUtils2.parseToMillis("MMM dd, yyyy", item.getEnd_date_value());
        String begin = "End Date ";
        if (millis_start < millis_end) {
            begin = "End Date ";
        } else {
            begin = "Ended on ";
        }
        holder.endDateText.setText(begin + item.getEnd_date_value());
        // A view holds a single click listener, so this replaces the AssignmentClickListener set
        // above. Both forward the item to contentCallback in the same way.
        holder.itemView.setOnClickListener(new AssignmentActionClickListener(this, item));

        // The bar is hidden when actions are off or the removal resource is set. Without
        // showActions, the count views keep whatever the previous bind left in them.
        likeCommentLayout.setVisibility((!showActions || hideLikeComment) ? View.GONE : View.VISIBLE);
        if(showActions) {
            super.bindLikeComment(item, position);
        }
    }
}
