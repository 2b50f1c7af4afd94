/*
 * Shows job announcements in a RecyclerView and lets the list be narrowed by recruitment status.
 * setAnnouncements stores the full list and a cloned working list. Binding, item counting and
 * markLiked all read the working list, while the filter rebuilds it from the full list on each run
 * and then tells the hosting fragment whether to show its empty state. Row clicks go to small
 * listener classes in this package, which read the adapter's context, assetUrl, listener and
 * shareListener fields.
 */
package app.recruitment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.recruitment.callback.AnnouncementShareListener;
import app.recruitment.jobs.JobsFragment;
import app.util.CircleTransform;
import app.util.DateUtils2;
import feeds.filter.callback.ContentActionListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;
import com.selvitra.recruitment.enumerations.RewardType;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends RecyclerView.Adapter<AnnouncementAdapter.AnnouncementViewHolder> implements Filterable {

    /**
     * Full list as last passed to setAnnouncements; every filter run starts from it and never
     * changes it.
     */
    private ArrayList<AnnouncementResultData> announcements;
    /**
     * Working list that the RecyclerView shows, so positions in binding and markLiked refer to
     * this order; publishResults replaces it.
     */
    private ArrayList<AnnouncementResultData> filteredAnnouncements;
    /**
     * Created on first getFilter call and reused after that.
     */
    private AnnouncementFilter announcementFilter;
    private LayoutInflater inflater;
    /**
     * Like callback, package-visible so LikeClickListener can read it; stays null until
     * setListener is called, and likes are ignored until then.
     */
    ContentActionListener listener;
    final AnnouncementShareListener shareListener;
    Context context;
    /**
     * Prefix joined to relative picture paths and passed on to the comment, share and announcement
     * screens.
     */
    String assetUrl;
    private final Fragment fragment;
    /**
     * Pixels per dp, used to size the avatar request.
     */
    private final float density;
    /**
     * Loaded once and used both as Picasso placeholder and as the image when a row has no picture
     * path.
     */
    private final Drawable defaultUserPic;

    public AnnouncementAdapter(Context context, Fragment fragment) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        // The fragment must implement AnnouncementShareListener or this cast throws
        // ClassCastException; publishResults also casts it to JobsFragment.
        this.shareListener = (AnnouncementShareListener) fragment;
        this.fragment = fragment;
        defaultUserPic = ContextCompat.getDrawable(context, R.drawable.default_user);
        Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;
    }

    @Override
    public Filter getFilter() {
        if (announcementFilter == null)
            announcementFilter = new AnnouncementFilter();
        return announcementFilter;
    }

    /**
     * Replaces both lists without notifying the RecyclerView, so the caller has to trigger a
     * refresh, for example through getFilter().filter(...), which ends in notifyDataSetChanged.
     */
    public void setAnnouncements(ArrayList<AnnouncementResultData> announcements1, String assetUrl) {
        // A null or empty URL keeps the assetUrl from an earlier call.
        if (!TextUtils.isEmpty(assetUrl)) {
            this.assetUrl = assetUrl;
        }
        if (announcements1 == null){
            // Both lists go null together, so getItemCount reports 0 and the filter must not run
            // until a non-null list is set.
            this.announcements = null;
            this.filteredAnnouncements = null;
        } else {
            this.announcements = announcements1;
            // The working list holds clones made by each item's clone(), so edits through
            // markLiked act on the working list's items.
            this.filteredAnnouncements = cloneAnnouncements(announcements1);
        }
    }

    @Override
    public AnnouncementViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = inflater.inflate(R.layout.recycler_item_job_posts, parent, false);
        AnnouncementViewHolder folderViewHolder = new AnnouncementViewHolder(view);
        return folderViewHolder;
    }

    @Override
    public void onBindViewHolder(AnnouncementViewHolder holder, int position) {
        // Assumes the working list is non-null, which holds whenever getItemCount returned more
        // than 0.
        AnnouncementResultData data = filteredAnnouncements.get(position);

        if (!TextUtils.isEmpty(data.getBy_user_pic())) {
            RequestCreator picRequest = Picasso.with(this.context).load(assetUrl + data.getBy_user_pic());
            picRequest.placeholder(defaultUserPic);
            picRequest.centerCrop();
            // Size is 35 dp converted to pixels: at density 2.0 the request is 70 by 70 px,
            // centre-cropped before CircleTransform rounds it.
            picRequest.resize((int) (35 * density), (int) (35 * density));
            picRequest.transform(new CircleTransform());
            picRequest.into(holder.userImage);
        } else {
            holder.userImage.setImageDrawable(defaultUserPic);
        }

        holder.userName.setText("by " + data.getBy_user_name());
        // The status code maps to an enum that supplies both the label text and the colour
        // resource.
        RECRUITMENT_TYPE recruitmentType = RECRUITMENT_TYPE.getRecruitmentType(data.getRecruitment_status());
        holder.jobStatus.setText(recruitmentType.getValue());
        holder.jobStatus.setTextColor(ContextCompat.getColor(context, recruitmentType.getColorId()));
        holder.jobId.setText("Job id #" + data.getId());

        // Server timestamps in yyyy-MM-dd HH:mm:ss are reformatted by DateUtils2 to an abbreviated
        // month, day and year.
        holder.publishedOn.setText(DateUtils2.convertDateFormat(data.getCreated(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        holder.publishedOn.setText(DateUtils2.convertDateFormat(data.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        holder.jobProfile.setText(data.getTitle());
        holder.description.setText(data.getDescription());

        String contentPath = data.getContent_path();
        if (!TextUtils.isEmpty(contentPath)) {
            // Keeps what follows the last slash, e.g. docs/offer.pdf gives offer.pdf; a path with
            // no slash is shown whole because lastIndexOf returns -1.
            String fileName = contentPath.substring(contentPath.lastIndexOf("/") + 1);
            holder.fileName.setText(fileName);
            holder.attachmentLayout.setVisibility(View.VISIBLE);
            holder.attachmentLayout.setOnClickListener(new ShareClickListener(this, contentPath, data));
        } else {
            // Hiding the layout matters because holders are recycled; otherwise an earlier row's
            // attachment would stay visible.
            holder.attachmentLayout.setVisibility(View.GONE);
        }

        holder.referButton.setOnClickListener(new ViewAnnouncementListener(this, data));

        holder.jobId.setText("Job id #" + data.getId());
        // Filled icon only when self_liked is exactly 1; every other value gets the white icon.
        holder.likeButton.setCompoundDrawablesWithIntrinsicBounds(
                (data.getSelf_liked() == 1) ? R.drawable.ic_like_clicked : R.drawable.ic_like_white,
                0, 0, 0);
        holder.likeCount.setText(formatCount(data.getLikes_count(), "like"));
        holder.commentCount.setText(formatCount(data.getComment_count(), "comment"));
        holder.likeButton.setTag(position);
        holder.commentButton.setTag(position);
        holder.commentCount.setTag(position);

        // The position is captured at bind time and travels with the click to the like callback.
        holder.likeButton.setOnClickListener(new LikeClickListener(this, data, position));
        holder.commentButton.setOnClickListener(new CommentDetailsClickListener(this, data));
        holder.commentCount.setOnClickListener(new CommentCountClickListener(this, data));

        // Each reward type sets a label prefix and an amount form, e.g. CASH with 500 gives REWARD
        // | and the rupee sign plus 500, POINT gives EARN | and 500 points; any other type falls
        // back to VOUCHER | and the bare amount.
        RewardType rewardType = RewardType.getRewardType(data.getReward_type());
        String rewardAmount, rewardTypeText = "";
        if (rewardType == RewardType.CASH) {
            rewardAmount = "\u20B9" + data.getReward_amount();
            rewardTypeText = "REWARD" + " | ";
        } else if (rewardType == RewardType.POINT) {
            rewardAmount = data.getReward_amount() + " points";
            rewardTypeText = "EARN" + " | ";
        } else {
            rewardAmount = "" + data.getReward_amount();
            rewardTypeText = "VOUCHER" + " | ";
        }
        holder.rewardType.setText(rewardTypeText);
        holder.rewardAmount.setText(rewardAmount);
    }

    /**
     * Builds count text with simple pluralisation: 0 gives no likes, 1 gives 1 like, 7 gives 7
     * likes; the noun is appended as given, so it must be singular.
     */
    public String formatCount(int count, String textType) {
        String displayText;
        if (count == 0) {
            displayText = "no " + textType + "s";
        } else if (count == 1) {
            displayText = "" + count + " " + textType;
        } else {
            displayText = "" + count + " " + textType + "s";
        }
        return displayText;
    }

    @Override
    public int getItemCount() {
        return (filteredAnnouncements == null) ? 0 : filteredAnnouncements.size();
    }

    /**
     * Looks up every row view once so binding does not search the layout again.
     */
    public class AnnouncementViewHolder extends RecyclerView.ViewHolder {

        private ImageView userImage;
        private TextView userName;
        private TextView publishedOn;
        private TextView jobId;
        private TextView jobProfile;
        private TextView jobStatus;
        private TextView description;
        private LinearLayout attachmentLayout;
        private TextView fileName;
        private ImageView downloadIcon;
        private TextView referButton;
        private TextView rewardType;
        private TextView rewardAmount;
        private TextView likeCount;
        private TextView likeButton;
        private TextView commentButton;
        private TextView commentCount;

        public AnnouncementViewHolder(View itemView) {
            super(itemView);
            this.userImage = (ImageView) itemView.findViewById(R.id.imgUserProfile);
            this.userName = (TextView) itemView.findViewById(R.id.txvUserName);
            this.publishedOn = (TextView) itemView.findViewById(R.id.txvPublishedOn);
            this.jobId = (TextView) itemView.findViewById(R.id.txvJobId);
            this.publishedOn = (TextView) itemView.findViewById(R.id.txvPublishedOn);
            this.jobProfile = (TextView) itemView.findViewById(R.id.txvJobProfile);
            this.jobStatus = (TextView) itemView.findViewById(R.id.txvJobStatus);
            this.description = (TextView) itemView.findViewById(R.id.txvDescription);
            this.attachmentLayout = (LinearLayout) itemView.findViewById(R.id.lnrAttachment);
            this.fileName = (TextView) itemView.findViewById(R.id.txvFileName);
            this.downloadIcon = (ImageView) itemView.findViewById(R.id.imgDownload);
            this.referButton = (TextView) itemView.findViewById(R.id.txvRefer);
            this.rewardAmount = (TextView) itemView.findViewById(R.id.txvRewardAmount);
            this.rewardType = (TextView) itemView.findViewById(R.id.txvRewardType);
            this.likeCount = (TextView) itemView.findViewById(R.id.txvLikeCount);
            this.likeButton = (TextView) itemView.findViewById(R.id.txvLike);
            this.commentButton = (TextView) itemView.findViewById(R.id.txvComment);
            this.commentCount = (TextView) itemView.findViewById(R.id.txvCommentCount);
        }
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the UI thread, so the
     * working list is only swapped on the UI thread.
     */
    private class AnnouncementFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults filterResults = new FilterResults();
            // A null or empty constraint keeps every announcement, just like the ALL key.
            if (constraint == null || constraint.length() <= 0) {
                filterResults.count = announcements.size();
                filterResults.values = cloneAnnouncements(announcements);
            } else {
                ArrayList<AnnouncementResultData> filteredList = new ArrayList<AnnouncementResultData>();
                // the constraint is a recruitment status key; the ALL key keeps every announcement
                if (constraint.equals("" + RECRUITMENT_TYPE.ALL.getKey())) {
                    filteredList = cloneAnnouncements(announcements);
                } else {
                    for (int i = 0; i < announcements.size(); i++) {
                        // Compares the status number written as text, e.g. status 2 matches
                        // constraint "2".
                        if (("" + announcements.get(i).getRecruitment_status()).equals(constraint)) {
                            try {
                                filteredList.add((AnnouncementResultData) announcements.get(i).clone());
                            } catch (CloneNotSupportedException e) {
                                // An item whose clone fails is left out of the result; the
                                // remaining items are still checked.
                                e.printStackTrace();
                            }
                        }
                    }
                }
                filterResults.count = filteredList.size();
                filterResults.values = filteredList;
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            filteredAnnouncements = (ArrayList<AnnouncementResultData>) results.values;
            ((JobsFragment) fragment).setEmptyState(filteredAnnouncements == null || filteredAnnouncements.size() <= 0);
            notifyDataSetChanged();
        }
    }

    public void setListener(ContentActionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets self_liked to 1 and adds one like on the working-list item at activePosition, then
     * rebinds only that row; the position must be valid in the current filtered order.
     */
    public void markLiked(int activePosition, boolean markLike) {
        filteredAnnouncements.get(activePosition).setSelf_liked(1);
        filteredAnnouncements.get(activePosition).addLikes_count();
        notifyItemChanged(activePosition, filteredAnnouncements);
    }

    /**
     * Clones each item in order through its clone(). One try wraps the whole loop, so the first
     * failure stops cloning and returns the clones made so far; a null list throws at size().
     */
    public static ArrayList<AnnouncementResultData> cloneAnnouncements(List<AnnouncementResultData> origList) {
        ArrayList<AnnouncementResultData> clonedList = new ArrayList<>(origList.size());
        try {
            for (AnnouncementResultData origItem : origList) {
                AnnouncementResultData clone = (AnnouncementResultData) origItem.clone();
                clonedList.add(clone);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return clonedList;
    }
}
