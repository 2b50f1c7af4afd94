/*
 * Renders leaderboard rows with avatar, rank, name, points, at most three badge images and a "+N"
 * label for the remaining badges. The list is either replaced through setLeaders or extended
 * through appendLeaders, which notifies only the inserted range. Binding is delegated to the view
 * holder's bindLeader, which uses the adapter's density for avatar sizing.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.LeaderBoardResponseModel;

import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.LeaderBoardViewHolder> {
    /**
     * Captured once in the constructor and used to size avatars at 80 units, for example 240
     * pixels at density 3.0.
     */
    private final float density;
    private List<LeaderBoardResponseModel.LeaderBoardListData> leaders;
    private Context context;

    @Override
    public void onBindViewHolder(LeaderBoardViewHolder holder, int position) {
        LeaderBoardResponseModel.LeaderBoardListData leader = leaders.get(position);
        holder.bindLeader(leader);
    }

    @Override
    public int getItemCount() {
        return (leaders == null) ? 0 : leaders.size();
    }

    @Override
    public LeaderBoardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_list_item, parent, false);
        return new LeaderBoardViewHolder(view);
    }

    public LeaderBoardAdapter(Context context){
        this.context = context;
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps the caller's list object itself. Because appendLeaders later calls addAll on it, the
     * list must be mutable, or the append throws UnsupportedOperationException.
     */
    public void setLeaders(List<LeaderBoardResponseModel.LeaderBoardListData> leaders) {
        this.leaders = leaders;
        notifyDataSetChanged();
    }

    /**
     * With no list yet, this falls through to setLeaders, even when more is null. Otherwise, for
     * example with 20 rows and 10 new ones, it calls notifyItemRangeInserted(20, 10) so only the
     * new rows are bound. A null more is ignored.
     */
    public void appendLeaders(List<LeaderBoardResponseModel.LeaderBoardListData> more) {
        if(leaders == null){
            setLeaders(more);
            return;
        }

        if(more != null){
            int start = leaders.size();
            leaders.addAll(more);
            notifyItemRangeInserted(start, more.size());
        }
    }

    /**
     * Holds the views of one leaderboard row and fills them from a single leader in bindLeader.
     */
    public class LeaderBoardViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView rankView;
        private TextView nameView;
        private TextView pointsView;
        private final LinearLayout badgesContainer;
        private TextView extraBadgeView;

        public LeaderBoardViewHolder(View itemView) {
            super(itemView);
            avatarView = (ImageView) itemView.findViewById(R.id.imgUserProfile);
            rankView = (TextView) itemView.findViewById(R.id.txvLeaderRank);
            nameView = (TextView) itemView.findViewById(R.id.txvLeaderName);
            pointsView = (TextView) itemView.findViewById(R.id.txvLeaderPoints);
            badgesContainer = (LinearLayout) itemView.findViewById(R.id.lnrLeaderImgView);
            extraBadgeView = (TextView) itemView.findViewById(R.id.txvExtraAward);
        }

        public void bindLeader(LeaderBoardResponseModel.LeaderBoardListData leader) {
            // A non-empty picture URL is loaded center-cropped at 80 units with the profile
            // placeholder shown while loading and on error.
            if (!TextUtils.isEmpty(leader.getProfile_picture())) {
                RequestCreator n = Picasso.with(itemView.getContext()).load(leader.getProfile_picture());
                n.centerCrop();
                n.resize((int) (80 * density), (int) (80 * density));
                n.placeholder(R.drawable.landingscreen_profile_placeholder);
                n.error(R.drawable.landingscreen_profile_placeholder);
                n.into(avatarView);
            } else {
                // Cancelling the load is needed for recycled rows: a request still pending for the
                // row's previous leader would otherwise replace the placeholder with the wrong
                // picture.
                Picasso.with(itemView.getContext()).cancelRequest(avatarView);
                avatarView.setImageResource(R.drawable.landingscreen_profile_placeholder);
            }
            nameView.setText(leader.getName());
            pointsView.setText(leader.getPoints() + " PTS");
            rankView.setText(leader.getRank() + " ");

            // getBadges must not be null here. With 5 badges the label is visible and reads "+2";
            // with 3 or fewer the text is still set, but the view is GONE.
            extraBadgeView.setVisibility(leader.getBadges().size() > 3 ? View.VISIBLE : View.GONE);
            extraBadgeView.setText("+" + String.valueOf(leader.getBadges().size() - 3));

            if (leader.getBadges().size() > 0) {
                badgesContainer.setVisibility(View.VISIBLE);
                addBadgeViews(leader.getBadges());
            } else {
                // Clears badge views left from the leader this recycled row showed before.
                badgesContainer.removeAllViews();
            }
        }

        /**
         * Removes old children first, so rebinding a recycled row does not stack badges.
         * subList(0, 3) is a view of the first three entries of the leader's badge list.
         */
        public void addBadgeViews(List<LeaderBoardResponseModel.ListModel> badges) {
            List<LeaderBoardResponseModel.ListModel> shortList = null;
            badgesContainer.removeAllViews();
            // At most three badges are shown
            if (badges.size() > 3) {
                shortList = badges.subList(0, 3);
            } else {
                shortList = badges;
            }
            for (LeaderBoardResponseModel.ListModel md : shortList) {

                View badgeView = LayoutInflater.from(itemView.getContext()).inflate(R.layout.leaderboard_badge_img_list_item, null);

                ImageView imgView = (ImageView) badgeView.findViewById(R.id.imgBadge);

                // With an empty image path no request is made, and the ImageView keeps whatever
                // the badge layout gives it by default.
                if (!TextUtils.isEmpty(md.getImage_path())) {
                    RequestCreator n = Picasso.with(itemView.getContext()).load(md.getImage_path());
                    n.placeholder(R.drawable.ic_leaderboard_badge);
                    n.error(R.drawable.ic_leaderboard_badge);
                    n.into(imgView);
                }
                badgesContainer.addView(badgeView);
            }
        }
    }
}
