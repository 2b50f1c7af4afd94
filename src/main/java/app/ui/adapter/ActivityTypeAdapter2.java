/*
 * Shows activity types in a RecyclerView, one row for each entry of the list passed to
 * setActivityTypes. A flag given at construction switches every row between two arrow icons and
 * two edge colours, so one adapter serves both styles. Row taps go to an
 * ActivityTypeItemClickListener built with this adapter and the item bound to that row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.callback.ActivityTypeCallback;

import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel;

import java.util.ArrayList;

public class ActivityTypeAdapter2 extends RecyclerView.Adapter<ActivityTypeAdapter2.ActivityTypeViewHolder> {

    private Context context;
    /**
     * Kept package-visible, so other classes in this package can read the callback given at
     * construction.
     */
    ActivityTypeCallback listener;
    /**
     * When true, onBindViewHolder uses the announcement arrow and edge colour; when false, it uses
     * the library ones.
     */
    private boolean announcement;
    public ActivityTypeAdapter2(Context context, ActivityTypeCallback connectedClick, boolean announcement) {
        listener = connectedClick;
        this.announcement=announcement;
        this.context = context;
    }

    private ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes;
    /**
     * Only stores the reference and does not notify, so the RecyclerView shows nothing new until
     * the caller triggers a notify call.
     */
    public void setActivityTypes(ArrayList<ActivityTypeListResponseModel.ActivityTypeResultData> activityTypes) {
        this.activityTypes = activityTypes;
    }

    @Override
    public void onBindViewHolder(ActivityTypeViewHolder holder, int index) {
        final ActivityTypeListResponseModel.ActivityTypeResultData item = activityTypes.get(index);
        holder.nameView.setText(item.getActivity_type());
        holder.nameView.setCompoundDrawablesWithIntrinsicBounds(0,0,
                announcement? R.drawable.ic_arrow_announcement : R.drawable.ic_arrow_library,0);
        // A new listener is made on every bind and holds the item now in that row, so a recycled
        // row never keeps the previous item.
        holder.itemView.setOnClickListener(new ActivityTypeItemClickListener(this,item));

        // The leftEdge background must be a GradientDrawable or this cast throws
        // ClassCastException; its fill colour is changed in place.
        GradientDrawable drawable = (GradientDrawable) holder.edgeView.getBackground();
        drawable.setColor(ContextCompat.getColor(context,
                announcement? R.color.list_edge_activity_type : R.color.list_edge_library));
    }

    @Override
    public ActivityTypeViewHolder onCreateViewHolder(ViewGroup parent, int index) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_activity_type, parent, false);
        return new ActivityTypeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows, so the adapter can be attached before setActivityTypes is
        // called.
        return activityTypes == null ? 0 : activityTypes.size();
    }

    public class ActivityTypeViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private View edgeView;

        public ActivityTypeViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.txvName);
            edgeView = itemView.findViewById(R.id.leftEdge);
        }
    }

}
