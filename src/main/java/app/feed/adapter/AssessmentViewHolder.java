/*
 * Binds an assessment to a feed row: poster photo or a default icon, module name, poster, dates,
 * title, test type, counts, marks, and an action label chosen from the attempt and review flags.
 * The constructor resolves every view once and keeps the callbacks and the image base URL. bind
 * then refills those views from a ContentResultData each time the holder is reused. A row tap goes
 * through AssessmentClickListener to contentCallback. The like/comment bar is bound and shown only
 * when showActions is true and the removal resource is false.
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

public class AssessmentViewHolder extends BaseViewHolder {

    public ImageView profileImage;
    public TextView modeText;
    public TextView titleText;
    public TextView publishedOnText;
    public TextView moduleNameText;
    public TextView actionText;
    public TextView descriptionText;
    public TextView durationText;
    public TextView marksText;
    public TextView endDateText;
    public TextView questionsText;
    public TextView concludedText;
    public TextView byUserNameText;
    private final LinearLayout likeCommentLayout;
    /**
     * Read from a boolean resource; together with showActions it decides whether the like/comment
     * bar is visible.
     */
    public boolean hideLikeComment;

    private final Context context;
    private final int screenWidth;
    private final int imageSize;
    private final View listItemView;
    private final boolean showActions;
    /**
     * Package-visible so AssessmentClickListener can forward the tapped item. It may be null, and
     * then taps do nothing.
     */
    final ContentActionListener contentCallback;

    public AssessmentViewHolder(View v, Context context, ContentActionListener contentCallback, View.OnClickListener actionListener, String imageBaseUrl, boolean showActions) {

        super(v, context);
        this.showActions = showActions;

        this.context = context;
        this.actionListener = actionListener;
        this.imageBaseUrl = imageBaseUrl;

        this.screenWidth = context.getResources().getDisplayMetrics().widthPixels;

        this.contentCallback = contentCallback;

        listItemView = v.findViewById(R.id.list_item);

        profileImage = (ImageView) v.findViewById(R.id.imgUserProfile);
        modeText = (TextView) v.findViewById(R.id.txvMode);
        titleText = (TextView) v.findViewById(R.id.txvTitle);
        publishedOnText = (TextView) v.findViewById(R.id.txvPublishedOn);
        moduleNameText = (TextView) v.findViewById(R.id.txvModuleName);

        actionText = (TextView) v.findViewById(R.id.txvAction);
        descriptionText = (TextView) v.findViewById(R.id.txvContentDesc);

        durationText = (TextView) v.findViewById(R.id.txvDuration);
        marksText = (TextView) v.findViewById(R.id.txvMarks);
        endDateText = (TextView) v.findViewById(R.id.txvEndDate);
        questionsText = (TextView) v.findViewById(R.id.txvQuestions);

        concludedText = (TextView) v.findViewById(R.id.txvConcluded);

        byUserNameText = (TextView) v.findViewById(R.id.txvByUserName);
        likeCommentLayout = (LinearLayout) v.findViewById(R.id.lnrLikeComment);
        hideLikeComment = context.getResources().getBoolean(R.bool.likecomntRemovalFromApp);

        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
    }

    public void bind(ContentResultData item, AssessmentViewHolder holder, int position) {
        // Loads the poster photo only when both a base URL and a picture path exist. Otherwise it
        // cancels any pending load on this reused view, so that load cannot replace the assessment
        // icon.
        if (imageBaseUrl != null && !TextUtils.isEmpty(item.getBy_user_pic())) {
            RequestCreator picass = Picasso.with(context).load(imageBaseUrl + item.getBy_user_pic());
            picass.centerCrop();
            picass.resize(imageSize, imageSize);
            picass.transform(new CircleTransform());
            picass.into(holder.profileImage);
        } else {
            Picasso.with(context).cancelRequest(holder.profileImage);
            holder.profileImage.setImageResource(R.drawable.ic_assessment_main);
        }

        holder.moduleNameText.setText(item.getModule_name());

        String postedBy = item.getBy_user_name();
        if(TextUtils.isEmpty(postedBy))
            postedBy = item.getPublished_by_value(); // When by_user_name is empty

        // If both name sources are empty, the 'by' line is hidden instead of showing the prefix
        // alone.
        if (!TextUtils.isEmpty(postedBy)) {
            holder.byUserNameText.setVisibility(View.VISIBLE);
            holder.byUserNameText.setText(context.getResources().getString(R.string.by_prefix) + postedBy);
        }
        else
            holder.byUserNameText.setVisibility(View.GONE);
        holder.publishedOnText.setText(item.getStart_date_value());

        // Date functionality on assessment
        long millis_start = System.currentTimeMillis();
        // The end date is parsed with the same 'MMM dd, yyyy' pattern it is shown in. While the
        // current time is before that instant the label reads 'End Date'; from that instant on it
        // reads 'Ended on'.
        long millis_end = DateUtils2.parseToMillis("MMM dd, yyyy", item.getEnd_date_value());
        String begin = "End Date ";
        if (millis_start < millis_end) {
            begin = "End Date ";
        } else {
            begin = "Ended on ";
        }
        holder.endDateText.setText(begin + item.getEnd_date_value());

        holder.titleText.setText(item.getTitle());
        holder.modeText.setText(item.getTest_type_label());
        holder.descriptionText.setText(item.getDescription());

        holder.questionsText.setText(item.getTotal_questions());
        holder.durationText.setText(item.getTotal_duration());
        // The marks value gets a ' Marks' suffix; for example, 50 becomes '50 Marks'.
        holder.marksText.setText(item.getTotalMarks() + " Marks");

        // Picks the action label. If attempts are allowed, it shows 'Re-Attempt' after an earlier
        // attempt and 'Attempt' otherwise. Otherwise, if review is allowed, it shows 'Review', and
        // if both flags are 0 it shows 'View'. Any other flag combination leaves the label as it
        // was last set on this holder.
        if (item.getAttempt_allowed() == 1) {
            if (item.getIs_already_attempt() == 1) {
                holder.actionText.setText("Re-Attempt");
            } else {
                holder.actionText.setText("Attempt");
            }
        } else if (item.getReview_allowed() == 1) {
            holder.actionText.setText("Review");
        } else if (item.getAttempt_allowed() == 0 && item.getReview_allowed() == 0) {
            holder.actionText.setText("View");
        }

        holder.itemView.setOnClickListener(new AssessmentClickListener(this, item));
        // The bar is hidden when actions are off or the removal resource is set. Counts and their
        // listeners are bound only when showActions is true, so otherwise they are left as the
        // previous bind left them.
        likeCommentLayout.setVisibility((!showActions || hideLikeComment) ? View.GONE : View.VISIBLE);
        if(showActions) {
            super.bindLikeComment(item, position);
        }
    }
}
