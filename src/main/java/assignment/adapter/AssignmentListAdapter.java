/*
 * Shows assignment records in a RecyclerView. The fragment builds it with one click listener,
 * which onCreateViewHolder attaches to every inflated row, and swaps in a whole new list through
 * setItems, which redraws every row. Each bind fills a row's views from one AssignmentListModel
 * and stores the adapter position as the row's tag, so the shared listener can tell rows apart.
 * Whether the end date reads as ongoing or past is checked against the device clock at bind time,
 * so the wording changes only when a row is rebound.
 */
package assignment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.assignment.models.AssignmentListModel;

import java.util.ArrayList;
import java.util.List;

public class AssignmentListAdapter extends RecyclerView.Adapter<AssignmentListAdapter.AssignmentViewHolder> {

    private View.OnClickListener clickListener;
    /**
     * Starts as an empty list and is then replaced by the caller's list itself, not a copy. It may
     * become null, which getItemCount treats as empty.
     */
    private List<AssignmentListModel> items;
    private Context context;
    private LayoutInflater inflater;

    /**
     * The context is used both to create the inflater and, later, to load the row icon drawable.
     */
    public AssignmentListAdapter(Context context, View.OnClickListener clickListener) {
        this.items = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context = context;
    }

    public void setItems(List<AssignmentListModel> items) {

        // The caller's list is kept by reference, so later changes to it appear on screen only
        // after another notify call.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final AssignmentViewHolder holder, int position) {
        final AssignmentListModel item = items.get(position);
        bindItem(item, holder, position);
    }

    @Override
    public AssignmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.recycler_item_assignment, parent, false);

        // One listener serves all rows; it relies on the position tag set in bindItem to know
        // which row was tapped.
        itemView.setOnClickListener(clickListener);
        return new AssignmentViewHolder(itemView);
    }

    private void bindItem(AssignmentListModel item, AssignmentViewHolder holder, int position) {

        holder.moduleNameView.setText(item.getModuleName());
        holder.titleView.setText(item.getTitle());
        // The author name view is hidden on every row, whatever the item holds.
        holder.byUserNameView.setVisibility(View.GONE);
        // Any label other than "Submitted" (case ignored), for example "pending", is shown as "Not
        // Submitted".
        holder.submitStatusView.setText(item.getSubmissionLabel().equalsIgnoreCase("Submitted") ? "Submitted" : "Not Submitted");
        holder.modeView.setText(" " + item.getSubmissionMode());
        holder.gradesView.setText(" " + item.getIsGraded());

        holder.marksView.setText(item.getTotalMarks() + " Marks");
        // Marks show only when the graded value equals "Graded" ignoring case; otherwise the view
        // is gone, though its text was still set above.
        holder.marksView.setVisibility("Graded".equalsIgnoreCase(item.getIsGraded()) ? View.VISIBLE : View.GONE);

        holder.descriptionView.setText(item.getDescription());
        // Appending an empty string makes the action value a String. A numeric value is therefore
        // shown as text and is not passed to setText as a resource id.
        holder.actionView.setText(item.getAction() + "");
        // the position lets the click listener find the clicked item
        holder.itemView.setTag(position);
        holder.publishedOnView.setText(item.getStartDateValue());

        // The end date string is parsed with the "MMM dd, yyyy" pattern into epoch milliseconds.
        // The row counts as ongoing while the current time is before that instant.
        boolean isOngoing = System.currentTimeMillis() < DateUtils2.parseToMillis("MMM dd, yyyy", item.getEndDateValue());
        String prefix = isOngoing ? "End Date " : "Ended on ";
        // Ongoing rows read "End Date <date>" and past ones "Ended on <date>"; the stored date
        // string is shown as is.
        holder.endDateView.setText(prefix + item.getEndDateValue());
        // Every row gets the same assignment icon, regardless of the item.
        holder.userProfileImageView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_assignment_main));

    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, which is what the adapter holds after setItems(null).
        return items != null && items.size() > 0 ? items.size() : 0;
    }

    /**
     * Finds each child view once when the row is created, so bindItem can set them on every rebind
     * without searching again.
     */
    public static class AssignmentViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView publishedOnView;
        public TextView moduleNameView;
        public TextView descriptionView;
        public TextView submitStatusView;
        public TextView actionView;
        public TextView modeView;
        public TextView gradesView;
        public TextView marksView;
        public TextView endDateView;
        public TextView byUserNameView;
        public ImageView userProfileImageView;

        public AssignmentViewHolder(View itemView) {
            super(itemView);
            this.titleView = (TextView) itemView.findViewById(R.id.txvTitle);
            this.publishedOnView = (TextView) itemView.findViewById(R.id.txvPublishedOn);
            this.moduleNameView = (TextView) itemView.findViewById(R.id.txvModuleName);
            this.descriptionView = (TextView) itemView.findViewById(R.id.txvContentDesc);
            this.submitStatusView = (TextView) itemView.findViewById(R.id.txvSubmitStatus);
            this.actionView = (TextView) itemView.findViewById(R.id.txvAction);
            this.marksView = (TextView) itemView.findViewById(R.id.txvMarks);
            this.gradesView = (TextView) itemView.findViewById(R.id.txvGrades);
            this.endDateView = (TextView) itemView.findViewById(R.id.txvEndDate);
            this.modeView = (TextView) itemView.findViewById(R.id.txvMode);
            this.byUserNameView = (TextView) itemView.findViewById(R.id.txvByUserName);
            this.userProfileImageView = (ImageView) itemView.findViewById(R.id.imgUserProfile);
        }
    }
}
