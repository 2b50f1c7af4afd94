/*
 * Shows one card per referred job: poster avatar and name, job status, title, id and date. Each
 * card holds a nested vertical list of the individual referrals made for that job. Every view
 * holder builds its own ReferralInnerAdapter with the outer adapter's context and share listener.
 * On each bind the card's referral list and reward text go to that inner adapter, which decides
 * whether the reward is shown.
 */
package app.recruitment.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.recruitment.callback.AnnouncementShareListener;
import app.util.CircleTransform;
import app.util.DateUtils2;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;
import com.selvitra.recruitment.enumerations.RewardType;
import com.selvitra.recruitment.model.ReferralListResponsemodel;

import java.util.List;

public class ReferralAdapter extends RecyclerView.Adapter<ReferralAdapter.ReferralViewHolder> {

    /**
     * Outer items; a null element is allowed and bound as a blank card.
     */
    private List<ReferralListResponsemodel.ReferralInfo> referrals;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Handed to each inner adapter so tapping a resume link can start a share.
     */
    private final AnnouncementShareListener listener;
    private final float density;
    private final Drawable defaultUserPic;

    public ReferralAdapter(Context context, AnnouncementShareListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        defaultUserPic = ContextCompat.getDrawable(context, R.drawable.default_user);
        Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;
    }

    /**
     * Stores the list without notifying the RecyclerView, so the caller has to refresh the list
     * itself.
     */
    public void setReferrals(List<ReferralListResponsemodel.ReferralInfo> referrals) {
        this.referrals = referrals;
    }

    @Override
    public void onBindViewHolder(ReferralViewHolder holder, int position) {
        ReferralListResponsemodel.ReferralInfo info = referrals.get(position);
        if (info != null) {

            ReferralListResponsemodel.ReferralUser user = info.getUser();
            if (user != null) {
                if (!TextUtils.isEmpty(user.getPic())) {
                    // Unlike announcements, the picture path is loaded as given, with no asset
                    // prefix.
                    RequestCreator picRequest = Picasso.with(context).load(user.getPic());
                    picRequest.centerCrop();
                    // 60 dp in pixels, e.g. 180 by 180 px at density 3.0.
                    picRequest.resize((int) (60 * density), (int) (60 * density));
                    picRequest.transform(new CircleTransform());
                    picRequest.placeholder(defaultUserPic);
                    picRequest.into(holder.profileImage);
                } else {
                    holder.profileImage.setImageDrawable(defaultUserPic);
                }
                // The last name and its space are only added when present, so first name A with no
                // last name gives "by A" and with last name B gives "by A B".
                String lastName = "";
                if (!TextUtils.isEmpty(user.getLname())) {
                    lastName = " " + user.getLname();
                }
                holder.userName.setText("by " + user.getFname() + lastName);
            }

            ReferralListResponsemodel.ReferralContent content = info.getContent();
            if (content != null) {
                // As in the announcement list, the status enum gives the label and its colour
                // resource.
                RECRUITMENT_TYPE recruitmentType = RECRUITMENT_TYPE.getRecruitmentType(content.getRecruitment_status());
                holder.jobStatus.setText(recruitmentType.getValue());
                holder.jobStatus.setTextColor(ContextCompat.getColor(context, recruitmentType.getColorId()));
                holder.jobProfile.setText(content.getTitle());
                holder.jobId.setText("Job id #" + content.getCid());
                holder.publishedOn.setText(DateUtils2.convertDateFormat(content.getCreated(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
            }

            // Both strings stay empty when the card has no content, and the inner adapter then
            // gets empty reward text.
            String rewardAmount = "", rewardTypeText ="";
            if (content != null) {
                // Reward labels here have no trailing separator, unlike the announcement rows:
                // CASH gives REWARD with a rupee amount, POINT gives EARN with N points, anything
                // else VOUCHER with the bare amount.
                RewardType rewardType = RewardType.getRewardType(content.getReward_type());
                if (rewardType == RewardType.CASH) {
                    rewardAmount = "\u20B9" + content.getReward_amount();
                    rewardTypeText = "REWARD";
                } else if (rewardType == RewardType.POINT) {
                    rewardAmount = content.getReward_amount() + " points";
                    rewardTypeText = "EARN";
                } else {
                    rewardAmount = "" + content.getReward_amount();
                    rewardTypeText = "VOUCHER";
                }
            }

            // Each bind replaces the inner list and reward text, and the inner adapter notifies
            // its own RecyclerView.
            holder.innerAdapter.setReferrals(info.getReferral(),rewardTypeText,rewardAmount);
        } else {
            // A null item clears the title, status and avatar so a recycled card does not show
            // them.
            holder.jobProfile.setText("");
            holder.jobStatus.setText("");
            holder.profileImage.setImageDrawable(defaultUserPic);
        }
    }

    @Override
    public ReferralViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_my_referrals, parent, false);
        ReferralViewHolder viewHolder = new ReferralViewHolder(view);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return (referrals == null) ? 0 : referrals.size();
    }

    /**
     * Holds one card's views; as an inner class it reads the outer adapter's context and listener
     * when it is built.
     */
    public class ReferralViewHolder extends RecyclerView.ViewHolder {

        private ImageView profileImage;
        private TextView jobProfile;
        private TextView jobStatus;
        private TextView userName;
        private TextView publishedOn;
        private TextView jobId;
        private RecyclerView innerReferralList;
        private final ReferralInnerAdapter innerAdapter;

        public ReferralViewHolder(View itemView) {
            super(itemView);
            profileImage = (ImageView) itemView.findViewById(R.id.imgUserProfile);
            jobProfile = (TextView) itemView.findViewById(R.id.txvJobProfile);
            jobStatus = (TextView) itemView.findViewById(R.id.txvJobStatus);
            userName = (TextView) itemView.findViewById(R.id.txvUserName);
            publishedOn = (TextView) itemView.findViewById(R.id.txvPublishedOn);
            jobId = (TextView) itemView.findViewById(R.id.txvJobId);
            innerReferralList = (RecyclerView) itemView.findViewById(R.id.recyclerViewInner);

            // One inner adapter per holder, reused for every card this holder binds.
            innerAdapter = new ReferralInnerAdapter(context, listener);
            innerReferralList.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            // setHasFixedSize tells the inner RecyclerView that content changes do not alter its
            // own size.
            innerReferralList.setHasFixedSize(true);
            innerReferralList.setAdapter(innerAdapter);
        }
    }
}
