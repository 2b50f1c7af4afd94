/*
 * Displays dashboard course beans as cards sized to 80 percent of the screen width. Each card
 * shows a thumbnail, title, institute, batch, duration, start date, rating and bookmark state. A
 * tap on a card or its bookmark icon goes to a CourseClickListener's onCourseDetails with the
 * tapped view and the row position. setCourses swaps the list in, getCourse reads from it safely,
 * and updateBookmark changes one bean and redraws only its row. Unlike the listing adapter, this
 * one never hides the batch and enroll-before fields.
 */
package app.courses.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.vitualacademy.models.VADashBoardListResponseModel;

import java.util.List;

import app.dashboard.listener.CourseClickListener;

public class ExecutiveCoursesAdapter extends RecyclerView.Adapter<ExecutiveCoursesAdapter.ExecutiveCoursesViewHolder>{
    private List<VADashBoardListResponseModel.MyCoursesListBean> courses;
    private Context context;
    private CourseClickListener listener;
    /**
     * Computed once from the display metrics, so a 720 px wide screen gives 576 px cards for as
     * long as this adapter exists.
     */
    private  final int itemWidth;

    public ExecutiveCoursesAdapter(Context context, CourseClickListener listener){
        this.context = context;
        this.listener = listener;
        itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * .80);
    }

    public void setCourses(List<VADashBoardListResponseModel.MyCoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set or the position is past the end of the list, and otherwise
     * returns the stored bean itself.
     */
    public  VADashBoardListResponseModel.MyCoursesListBean getCourse(int position){
        VADashBoardListResponseModel.MyCoursesListBean model = null;
        if(courses != null && courses.size() > position){
            model  = courses.get(position);
        }
        return  model;
    }

    /**
     * Updates the stored bean before notifying, because the redraw reads the flag from the bean to
     * pick the icon.
     */
    public void updateBookmark(int position, boolean bookmarked){

        if(this.courses!=null ){
            this.courses.get(position).setIs_bookmarked(bookmarked);
        }
        notifyItemChanged(position, this.courses);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the adapter can be attached before any data arrives.
        return courses == null? 0 : courses.size();
    }

    @Override
    public ExecutiveCoursesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_va_executive_courses, viewGroup, false);
        return  new ExecutiveCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ExecutiveCoursesViewHolder holder, int position) {
        // Width and top margin are set again on each bind, so every card gets the same size
        // whatever layout params it had before.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,15,0,0);
        holder.cardView.setLayoutParams(params);
        holder.bind(courses.get(position));
    }

    /**
     * Caches every view bind writes to. Both the container and the bookmark icon report to this
     * holder's onClick.
     */
    class ExecutiveCoursesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView  courseImage, bookmarkButton;
        TextView courseName, instituteName, courseDuration, batchYear, enrollBeforeDate, enrollBeforeLabel, starCount;
        CardView cardView;
        RelativeLayout container;
        RatingBar ratingBar;

        public ExecutiveCoursesViewHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.rating);
            cardView = itemView.findViewById(R.id.cardView);
            courseImage = itemView.findViewById(R.id.ivCourseImage);
            container = itemView.findViewById(R.id.item_container);
            bookmarkButton = itemView.findViewById(R.id.ivBookmark);
            courseName = itemView.findViewById(R.id.tvCourseName);
            instituteName = itemView.findViewById(R.id.tvInstituteName);
            batchYear = itemView.findViewById(R.id.tvBatchYear);
            courseDuration = itemView.findViewById(R.id.tvCourseDuration);
            enrollBeforeDate = itemView.findViewById(R.id.tvDateEnrollBefore);
            enrollBeforeLabel = itemView.findViewById(R.id.tvLabelEnrollBefore);
            starCount = itemView.findViewById(R.id.tvStarCount);
            container.setOnClickListener(this);
            bookmarkButton.setOnClickListener(this);
        }

        /**
         * The bookmark icon falls back to the unchecked drawable unless the bean is flagged.
         * Picasso keeps the placeholder until the thumbnail loads, and the review count is shown
         * in parentheses, for example (7).
         */
        public void bind(VADashBoardListResponseModel.MyCoursesListBean course) {
            int isBookmarked = R.drawable.ic_bookmark_unchecks;
            if(course.isIs_bookmarked()){
                isBookmarked = R.drawable.ic_bookmark_check;
            }
            RequestCreator creator = Picasso.with(itemView.getContext()).load(course.getThumb());
            creator.placeholder(R.drawable.placeholder_others);
            creator.into(courseImage);
            courseName.setText(course.getTitle());
            instituteName.setText(course.getInstitute());
            batchYear.setText(course.getBatch());
            courseDuration.setText(course.getDuration());
            enrollBeforeDate.setText(course.getStart_date());
            bookmarkButton.setImageResource(isBookmarked);
            ratingBar.setRating(course.getRatings());
            starCount.setText("(" + course.getRatings_count() + ")");
        }

        @Override
        public void onClick(View view) {
            if(listener != null)
                listener.onCourseDetails(view, getAdapterPosition());
        }
    }
}
