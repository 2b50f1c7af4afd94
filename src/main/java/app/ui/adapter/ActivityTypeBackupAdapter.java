/*
 * Shows activity types in a RecyclerView, one row per entry, each with the type name next to a
 * left edge tinted blue. The caller supplies the list through setItems. RecyclerView then calls
 * getItemCount, onCreateViewHolder and onBindViewHolder to build and fill the rows. A tap on a
 * row's container goes to the registered ItemViewListener with the tapped view and the row's
 * adapter position, and getItem turns that position back into its entry.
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

public class ActivityTypeBackupAdapter extends RecyclerView.Adapter<ActivityTypeBackupAdapter.ActivityTypeBackupViewHolder> {
    private Context context;
    private ArrayList<ActivityTypeResultData> items;
    private ItemViewListener listener;

    public ActivityTypeBackupAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list reference without sending any change notification, so the caller has to
     * refresh the adapter after swapping lists.
     */
    public void setItems(ArrayList<ActivityTypeResultData> items) {
        this.items = items;
    }

    public ActivityTypeResultData getItem(int position) {
        // Returns null when no list is set or the position is at or past the end. For example,
        // with 3 items, position 3 gives null instead of throwing.
        return (items == null || items.size() <= position) ? null : items.get(position);
    }

    /**
     * Holds a single listener: a later call replaces the earlier one, and null turns off click
     * delivery.
     */
    public void setOnItemClickListener(ItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ActivityTypeBackupViewHolder viewHolder, int position) {
        viewHolder.bind(items.get(position));
    }

    @Override
    public ActivityTypeBackupViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_item_qms_type, viewGroup, false);
        return new ActivityTypeBackupViewHolder(v);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows appear before setItems is called.
        return items == null ? 0 : items.size();
    }

    public class ActivityTypeBackupViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameView;
        private View leftEdge;
        private LinearLayout container;

        public ActivityTypeBackupViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.txvName);
            leftEdge = itemView.findViewById(R.id.leftEdge);
            container = itemView.findViewById(R.id.item_container);
            // Only the inner container is the click target, so taps on other parts of the item
            // view do not reach onClick.
            container.setOnClickListener(this);
        }

        /**
         * binds data to the UI elements
         *
         * @param data activity type details
         */
        public void bind(ActivityTypeResultData data) {
            // The left edge's background must be a GradientDrawable for the cast below. Its fill
            // is resolved from the blue_timeline color on every bind.
            nameView.setText(data.getActivity_type());
            ((GradientDrawable) leftEdge.getBackground())
                    .setColor(ContextCompat.getColor(context, R.color.blue_timeline));
        }

        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The position is read at click time and passed on as is, which includes
                // RecyclerView.NO_POSITION when the row is not bound to a current position.
                listener.onItemAction(view, getAdapterPosition());
            }
        }
    }
}
