/*
 * Lists the referrals made for one job inside a referral card: sent date, status and its date,
 * resume link and, when allowed, the reward earned. The outer adapter calls setReferrals with the
 * list plus reward label and amount, and binding reads those. Taps on a resume link go through
 * ReferralResumeClickListener to the shared AnnouncementShareListener.
 */
package app.recruitment.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.recruitment.callback.AnnouncementShareListener;
import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.recruitment.enumerations.RECRUITMENT_STATUS;
import com.selvitra.recruitment.model.ReferralListResponsemodel;

import java.util.List;

public class ReferralInnerAdapter extends RecyclerView.Adapter<ReferralInnerAdapter.ReferralInnerViewHolder> {

    private List<ReferralListResponsemodel.Referrals> referrals;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Package-visible so ReferralResumeClickListener can reach it; a null listener makes resume
     * taps do nothing.
     */
    final AnnouncementShareListener listener;
    /**
     * Despite their names, these hold the reward label and reward amount passed in by
     * ReferralAdapter.
     */
    private String candidateName, candidateDetail;
    /**
     * Read once from a string resource and compared case-insensitively to "els" to decide whether
     * rewards may be shown.
     */
    private final String flavour;

    public ReferralInnerAdapter(Context context, AnnouncementShareListener listener) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.listener = listener;
        flavour = context.getString(R.string.flavour_elsa);
    }

    /**
     * Unlike the outer adapter, this notifies right away, since each outer bind replaces the list.
     */
    public void setReferrals(List<ReferralListResponsemodel.Referrals> referrals, String candidateName, String candidateDetail) {
        this.candidateName = candidateName;
        this.candidateDetail = candidateDetail;
        this.referrals = referrals;
        notifyDataSetChanged();
    }

    @Override
    public ReferralInnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_referral_inner, parent, false);
        ReferralInnerViewHolder viewHolder = new ReferralInnerViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ReferralInnerViewHolder holder, int position) {
        ReferralListResponsemodel.Referrals referral = referrals.get(position);
        // Every row except the last shows the bottom separator: with 3 referrals, positions 0 and
        // 1 show it and position 2 hides it.
        holder.bottomSeparator.setVisibility((position < getItemCount() - 1)
                ? View.VISIBLE : View.GONE);

        if (referral != null) {
            holder.sentDate.setText(DateUtils2.convertDateFormat(referral.getCreated(),
                    "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
            // Status code maps to an enum that supplies the label, its colour and the Selected
            // case used for rewards below.
            RECRUITMENT_STATUS recruitmentStatus = RECRUITMENT_STATUS.getRecruitmentStatus(referral.getStatus());
            holder.status.setText(recruitmentStatus.getValue());
            holder.status.setTextColor(ContextCompat.getColor(context, recruitmentStatus.getColorId()));
            holder.statusDate.setText(DateUtils2.convertDateFormat(referral.getModified(),
                    "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));

            String uploadPath = referral.getUpload_path();
            if (!TextUtils.isEmpty(uploadPath)) {
                // The visible link text is the file name after the last slash of the upload path.
                String fileName = uploadPath.substring(uploadPath.lastIndexOf("/") + 1);
                holder.uploadLink.setText(fileName);
                holder.uploadLink.setOnClickListener(new ReferralResumeClickListener(this, uploadPath,fileName));
            } else {
                holder.uploadLink.setText("");
                // Clearing the click listener stops a recycled row from sharing an earlier
                // referral's resume.
                holder.uploadLink.setOnClickListener(null);
            }

            // rewards are never shown for the "els" flavour, otherwise only for selected referrals
            if ("els".equalsIgnoreCase(flavour)) {
                holder.rewardsView.setVisibility(View.GONE);
                holder.rewardSeparator.setVisibility(View.GONE);
            } else if (recruitmentStatus == RECRUITMENT_STATUS.Selected) {
                holder.rewardTypeText.setText(candidateName);
                holder.rewardAmountText.setText(candidateDetail);
                holder.rewardsView.setVisibility(View.VISIBLE);
                holder.rewardSeparator.setVisibility(View.VISIBLE);
            } else {
                holder.rewardsView.setVisibility(View.GONE);
                holder.rewardSeparator.setVisibility(View.GONE);
            }
        } else {
            // A null referral blanks the text fields only; reward views and separator keep their
            // last state.
            holder.sentDate.setText("");
            holder.status.setText("");
            holder.statusDate.setText("");
            holder.uploadLink.setText("");
        }
    }

    @Override
    public int getItemCount() {
        return (referrals == null) ? 0 : referrals.size();
    }

    /**
     * Caches the referral row's views, looked up once per holder.
     */
    public class ReferralInnerViewHolder extends RecyclerView.ViewHolder {

        private TextView sentDate;
        private TextView status;
        private TextView statusDate;
        private TextView uploadLink;
        private LinearLayout rewardsView;
        private View rewardSeparator, bottomSeparator;
        private TextView rewardTypeText, rewardAmountText;

        public ReferralInnerViewHolder(View itemView) {
            super(itemView);
            sentDate = (TextView) itemView.findViewById(R.id.txvReferralSentDate);
            status = (TextView) itemView.findViewById(R.id.txvReferralStatus);
            statusDate = (TextView) itemView.findViewById(R.id.txvStatusDate);
            uploadLink = (TextView) itemView.findViewById(R.id.txvCandidateProfile);
            rewardsView = (LinearLayout) itemView.findViewById(R.id.lnrRewardsView);
            rewardSeparator = itemView.findViewById(R.id.separatorReward);
            bottomSeparator = itemView.findViewById(R.id.sepeartortBottom);
            rewardTypeText = (TextView) itemView.findViewById(R.id.txvRewardType);
            rewardAmountText = (TextView) itemView.findViewById(R.id.txvRewardAmount);
        }
    }
}
