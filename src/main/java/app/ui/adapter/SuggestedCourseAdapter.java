/*
 * Shows suggested courses as cards, each sized to 85% of the screen width, with a title, a
 * start-to-end date range and an interest icon chosen by status. Only taps on the interest icon
 * are reported, through ItemViewListener.onItemAction with the tapped view and the holder's
 * adapter position. getCourse lets the receiver turn that position back into a course. setCourses
 * does not notify, so callers refresh the list after replacing it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import app.util.DateUtils2;
import app.courses.listeners.ItemViewListener;

import java.util.ArrayList;

public class SuggestedCourseAdapter extends RecyclerView.Adapter<SuggestedCourseAdapter.SuggestedCourseViewHolder> {
    private ArrayList<CourseListResponseModel.SuggestedCourseResultData> courses;
    /**
     * Computed once in the constructor from the screen width and applied to every card on bind.
     */
    private final int cardWidth;
    private ItemViewListener listener;
    private Context context;

    /**
     * Returns null when no list is set or position is at or past the end, for example position 5
     * with 5 courses. Only the upper bound is checked, so callers pass a non-negative position.
     */
    public CourseListResponseModel.SuggestedCourseResultData getCourse(int position){
        CourseListResponseModel.SuggestedCourseResultData value = null;
        if(courses != null && courses.size() > position){
            value = courses.get(position);
        }
        return value;
    }

    public class SuggestedCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView interestIcon;
        private TextView courseNameView;
        private TextView durationView;
        private CardView cardView;

        public SuggestedCourseViewHolder(View itemView) {
            super(itemView);
            interestIcon = (ImageView) itemView.findViewById(R.id.imgInterest);
            courseNameView = (TextView) itemView.findViewById(R.id.txvCourseName);
            durationView = (TextView) itemView.findViewById(R.id.txvDuration);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            // Only the interest icon is wired to a listener; taps elsewhere on the card are not
            // reported by this adapter.
            interestIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(listener != null){
                // getAdapterPosition gives the row's position when it is tapped rather than when
                // it was bound, and can be RecyclerView.NO_POSITION during a pending layout
                // change.
                listener.onItemAction(v, getAdapterPosition());
            }
        }
    }

    public SuggestedCourseAdapter(Context context){
        this.context = context;
        // For example, a 1080-pixel-wide screen gives cards 918 pixels wide after the truncating
        // cast.
        double width = context.getResources().getDisplayMetrics().widthPixels;
        // Each card takes 85% of the screen width
        cardWidth = (int) (width * 0.85d);
    }

    public void setClickListener(ItemViewListener listener){
        this.listener = listener;
    }

    public void setCourses(ArrayList<CourseListResponseModel.SuggestedCourseResultData> courses){
        this.courses = courses;
    }

    @Override
    public SuggestedCourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.pager_item_product_trainings_recommended, parent, false);
        return new SuggestedCourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SuggestedCourseViewHolder holder, int position) {
        // A status of 0 shows the white interest icon; any other value shows the orange one.
        holder.interestIcon.setImageResource((courses.get(position).getStatus() == 0) ? R.drawable.ic_interested_white : R.drawable.ic_interested_orange);
        holder.courseNameView.setText(courses.get(position).getPost_title());
        // Both dates are converted from "yyyy-MM-dd" to "MMM dd, yyyy" and joined with " - " into
        // one range.
        holder.durationView.setText(DateUtils2.convertDateFormat(courses.get(position).getStart_date(), "yyyy-MM-dd", "MMM dd, yyyy") + " - " +
                DateUtils2.convertDateFormat(courses.get(position).getEnd_date(), "yyyy-MM-dd", "MMM dd, yyyy"));
        // New params each bind fix the card width to cardWidth and wrap its height; their
        // LinearLayout type has to match what the card's parent layout expects.
        holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public int getItemCount() {
        return (courses == null) ? 0 : courses.size();
    }
}
