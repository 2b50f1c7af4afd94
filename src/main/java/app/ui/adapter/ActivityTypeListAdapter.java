/*
 * Lists activity types in a RecyclerView, one row per entry, showing the type name beside a left
 * edge tinted with the blue timeline color. setItems hands over the list, and RecyclerView then
 * asks getItemCount, onCreateViewHolder and onBindViewHolder to produce and fill rows. A tap on a
 * row's inner container is reported to the registered ItemViewListener with the view and the
 * adapter position, and getItem maps that position back to its entry.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.ActivityTypeListResponseModel.ActivityTypeResultData;

import app.courses.listeners.ItemViewListener;

import java.util.ArrayList;

public class ActivityTypeListAdapter extends RecyclerView.Adapter<ActivityTypeListAdapter.ActivityTypeViewHolder> {
    private Context context;
    private ArrayList<ActivityTypeResultData> items;
    private ItemViewListener listener;
    public ActivityTypeListAdapter(Context context) {
        this.context = context;
    }
    /**
     * Stores the reference only and sends no notification, so the caller must refresh the adapter
     * after replacing the list.
     */
    public void setItems(ArrayList<ActivityTypeResultData> items) {
        this.items = items;
    }

    public ActivityTypeResultData getItem(int position) {
        // Gives null instead of throwing when no list is set or the position is at or past the
        // end. With 5 items, position 5 returns null.
        return (items == null || items.size() <= position) ? null : items.get(position);
    }

    /**
     * Only one listener is kept; passing null stops clicks from being delivered.
     */
    public void setOnItemClickListener(ItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ActivityTypeViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public ActivityTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_qms_type, viewGroup, false);
        return new ActivityTypeViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // Before any list is set, the count is zero.
        return items == null ? 0 : items.size();
    }

    public class ActivityTypeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private View leftEdge;
        private LinearLayout container;

        public ActivityTypeViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txvName);
            leftEdge = itemView.findViewById(R.id.leftEdge);
            container = itemView.findViewById(R.id.item_container);
            // Clicks are taken from the container view, not the whole row.
            container.setOnClickListener(this);
        }

        /**
         * binds data to the UI elements
         *
         * @param data activity type details
         */
        public void bind(ActivityTypeResultData data) {
            // The cast below requires the left edge background to be a GradientDrawable, and its
            // color is set again on each bind.
            nameView.setText(data.getActivity_type());
            ((GradientDrawable) leftEdge.getBackground())
                    .setColor(ContextCompat.getColor(context, R.color.blue_timeline));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The adapter position is read when the tap happens, so it follows the row's
                // current place, including RecyclerView.NO_POSITION while the row has none.
                listener.onItemAction(view, getAdapterPosition());
            }
        }
    }
}
