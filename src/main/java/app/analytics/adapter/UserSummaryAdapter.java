/*
 * Binds user summary entries to cards showing a round profile picture, name, last active text,
 * access hours, and three rounded percentage scores each with its own progress bar. Pictures load
 * through Picasso, resized to one square dimension read once in the constructor. Two click paths
 * are attached per row: the card tap goes through UserActionClickHandler to the ResultCallback,
 * and the team icon tap goes through UserSummaryClickHandler to the ItemListener. Data comes in
 * through setItems, which rebinds every row.
 */
package app.analytics.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.network.callback.ResultCallback;
import app.listener.ItemListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.analytics.model.UserSummaryListResponseModel;

import java.util.ArrayList;

public class UserSummaryAdapter extends RecyclerView.Adapter<UserSummaryAdapter.UserViewHolder> {

    /**
     * Card tap target, read by UserActionClickHandler at click time; may be null.
     */
    ResultCallback listener;
    /**
     * Team icon tap target, read by UserSummaryClickHandler at click time; may be null.
     */
    ItemListener callback;
    private ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> items;
    private Context context;
    private int imageSize;

    public UserSummaryAdapter(Context context, ResultCallback listener, ItemListener callback) {
        // The dimension is converted once to whole pixels and then used for both width and height
        // of every picture request.
        imageSize = (int) context.getResources().getDimension(R.dimen.feeds_image_size);
        this.listener = listener;
        this.callback = callback;
        this.context = context;
    }

    public void setItems(ArrayList<UserSummaryListResponseModel.UserSummaryListResultData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        UserSummaryListResponseModel.UserSummaryListResultData item = items.get(position);

        // TextUtils.isEmpty treats null and "" alike, so a missing picture URL takes the default
        // image branch.
        if (!TextUtils.isEmpty(item.getPic())) {
            RequestCreator pic = Picasso.with(context).load(item.getPic());
            // centerCrop applies together with the resize below, so non-square pictures are
            // cropped to the imageSize square before being made round; on a failed load the
            // default user image shows.
            pic.centerCrop();
            pic.resize(imageSize, imageSize);
            pic.transform(new CircleTransform());
            pic.error(R.drawable.default_user);
            pic.into(holder.userImage);

        } else {
            // Cancelling matters for recycled holders: a request started for an earlier row could
            // otherwise finish later and put that row's picture over the default image.
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.default_user);
        }

        holder.nameText.setText(item.getName());
        holder.lastActiveText.setText("Last Active - " + item.getLast_active());
        // Access duration is shown as given, without rounding, followed by " hrs".
        holder.accessDurationText.setText(String.valueOf(item.getAccess_duration()) + " hrs");
        // Each score is rounded half up so the percent text and its bar agree, for example 72.5
        // shows "73%" with progress 73.
        holder.engagementText.setText(String.valueOf(Math.round(item.getEngagement_score())) + "%");
        holder.engagementBar.setProgress(Math.round(item.getEngagement_score()));
        holder.trainingText.setText(String.valueOf(Math.round(item.getTraining_completion())) + "%");
        holder.trainingBar.setProgress(Math.round(item.getTraining_completion()));
        holder.certificateText.setText(String.valueOf(Math.round(item.getCertification_score())) + "%");
        holder.certificateBar.setProgress(Math.round(item.getCertification_score()));
        // Only an is_team value of exactly 1 shows the team icon; any other value hides it.
        holder.teamImage.setVisibility(item.getIs_team() == 1 ? View.VISIBLE : View.GONE);
        // New handlers are made on every bind so each recycled holder reports its current item.
        holder.teamImage.setOnClickListener(new UserSummaryClickHandler(this, item));
        holder.card.setOnClickListener(new UserActionClickHandler(this, item));
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.analytics_team_items_layout, parent, false);
        UserViewHolder viewHolder = new UserViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show before setItems.
        return items == null ? 0 : items.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private ImageView teamImage;
        private TextView nameText;
        private TextView lastActiveText;
        private TextView accessDurationText;
        private TextView engagementText;
        private TextView trainingText;
        private TextView certificateText;
        private ProgressBar engagementBar;
        private ProgressBar trainingBar;
        private ProgressBar certificateBar;
        private CardView card;

        /**
         * Views are looked up once per holder and reused across binds.
         */
        public UserViewHolder(View itemView) {
            super(itemView);
            teamImage = (ImageView) itemView.findViewById(R.id.imgTeam);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            nameText = (TextView) itemView.findViewById(R.id.txvUserName);
            lastActiveText = (TextView) itemView.findViewById(R.id.txvLastActive);
            accessDurationText = (TextView) itemView.findViewById(R.id.txvAccessDurationPercent);
            engagementText = (TextView) itemView.findViewById(R.id.txvEngagmentPercent);
            trainingText = (TextView) itemView.findViewById(R.id.txvTrainingCompletionPercent);
            certificateText = (TextView) itemView.findViewById(R.id.txvCertificatePercent);
            engagementBar = (ProgressBar) itemView.findViewById(R.id.progressEngagement);
            trainingBar = (ProgressBar) itemView.findViewById(R.id.progressTrainingCompletion);
            certificateBar = (ProgressBar) itemView.findViewById(R.id.progressCertificate);
            card = (CardView) itemView.findViewById(R.id.cardView);
        }
    }

}
