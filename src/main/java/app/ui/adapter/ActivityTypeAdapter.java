/*
 * Shows activity types as rows with a name and an icon, loading icons from a URL through Picasso
 * when one is given. The caller hands over the list with setActivityTypes, and getItemCount caps
 * the visible rows at eight until setShowAll(true) lifts the cap. Each row's container gets an
 * ActivityTypeClickListener built from this adapter and the row position, so taps are reported
 * through that object rather than here.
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
import com.selvitra.model.ActivityTypeListResponseModel;

import app.callback.ActivityTypeCallback;

import java.util.ArrayList;

public class ActivityTypeAdapter extends RecyclerView.Adapter<ActivityTypeAdapter.ActivityTypeViewHolder> {
    ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes;
    ActivityTypeCallback listener;

    private Context context;
    private boolean showAll = false;
    /**
     * Screen density is read once here and used in onBindViewHolder to turn the 70-unit icon size
     * into pixels.
     */
    private final float density;

    public ActivityTypeAdapter(Context context, ActivityTypeCallback listener) {
        density = context.getResources().getDisplayMetrics().density;
        this.listener = listener;
        this.context = context;
    }

    /**
     * Only stores the reference and does not notify the RecyclerView, so new data appears only
     * after a later notify, for example the one in setShowAll.
     */
    public void setActivityTypes(ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes) {
        this.activityTypes = activityTypes;
    }

    /**
     * Triggers a full rebind so that getItemCount is evaluated again with the new cap.
     */
    public void setShowAll(boolean all) {
        showAll = all;
        notifyDataSetChanged();
    }

    @Override
    public ActivityTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.landingdashboard_list_item, parent, false);
        return new ActivityTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(ActivityTypeViewHolder holder, int position) {
        ActivityTypeListResponseModel.ActivityTypeResultData resultData = activityTypes.get(position);
        holder.nameView.setText(resultData.getActivity_type());
        // The position is captured at bind time, so the listener refers to the row index the
        // holder had when it was last bound.
        holder.container.setOnClickListener(new ActivityTypeClickListener(this, position));
        // A null or empty icon URL skips Picasso and sets the placeholder resource directly.
        if(TextUtils.isEmpty(resultData.getAndroid_icon())){
            holder.iconView.setImageResource(R.drawable.landing_dashboard_icon_placeholder);
        }else{
            RequestCreator n = Picasso.with(context).load(resultData.getAndroid_icon());
            n.placeholder(R.drawable.landing_dashboard_icon_placeholder);
            // For example, at density 2.0 this requests 140 by 140 pixels, and at density 1.5 it
            // requests 105 by 105; the int cast drops any fraction.
            n.resize((int) (70 * density), (int) (70 * density));
            n.centerCrop();
            n.into(holder.iconView);
        }

    }



    /**
     * A null list gives zero rows; with 12 types and showAll false the count is 8, while with 5
     * types it is 5 either way.
     */
    @Override
    public int getItemCount() {
        // Only the first 8 entries are shown until "show all" is enabled
        return (activityTypes == null) ? 0 : (showAll ? activityTypes.size() : Math.min(8, activityTypes.size()));
    }

    /**
     * Looks up the three child views once per inflated row, so binding does not search the view
     * tree again.
     */
    public class ActivityTypeViewHolder extends RecyclerView.ViewHolder  {
        private TextView nameView;
        private ImageView iconView;
        private LinearLayout container;

        public ActivityTypeViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.dashboardIconTV);
            iconView = (ImageView) itemView.findViewById(R.id.dashboardIconIV);
            // This container is the view that receives the row's click listener.
            container = (LinearLayout) itemView.findViewById(R.id.layout);
        }
    }
}
