/*
 * Displays course listing beans as cards in a RecyclerView and forwards taps on a card, its
 * bookmark icon, its delete icon or, in rating mode, its rating bar to an ItemViewListener along
 * with the row's adapter position. The adapter keeps the list reference it is given. setCourses
 * replaces that list, appendCourses adds to it, and updateBookmark, updateRating and removeCourse
 * change it in place and then notify the RecyclerView so the affected rows are redrawn. In rating
 * mode, a CourseRatingTouchListener turns a touch into a star count and passes it to the hosting
 * activity through the adapter's context.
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
import com.selvitra.vitualacademy.models.VACoursesListingResponseModel;

import java.util.List;

import app.courses.listeners.ItemViewListener;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder>{
    /**
     * Stored by reference, so appendCourses and removeCourse change the same list object that was
     * passed to setCourses. It stays null until a list is supplied, and getItemCount reports that
     * as zero rows.
     */
    private List<VACoursesListingResponseModel.CoursesListBean> courses;
    private ItemViewListener clickListener;
    /**
     * Set once in the constructor and read in every CourseViewHolder constructor, so it decides
     * which controls each row gets when that row is created.
     */
    private int mode;
    /**
     * Package-visible so CourseRatingTouchListener can cast it to the listing activity. In rating
     * mode it must be that activity.
     */
    Context context;

    public CourseListAdapter(int mode, Context context){
        this.mode = mode;
        this.context= context;
    }

    public void setCourses(List<VACoursesListingResponseModel.CoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void setClickListener(ItemViewListener clickListener){
        this.clickListener = clickListener;
    }

    /**
     * Returns null instead of throwing when no list is set or the position is past the end, for
     * example position 5 in a 5-item list.
     */
    public  VACoursesListingResponseModel.CoursesListBean getCourse(int position) {
        VACoursesListingResponseModel.CoursesListBean model = null;
        if(courses != null && courses.size() > position)
            model = courses.get(position);
        return model;
    }

    /**
     * Changes the stored flag and redraws only that row, so bind picks the matching bookmark icon.
     * The list itself is passed as the change payload.
     */
    public void updateBookmark(int position, boolean bookmarked){

        if(this.courses!=null ){
            this.courses.get(position).setIs_bookmarked(bookmarked);
        }
        notifyItemChanged(position, this.courses);
    }

    /**
     * Redraws every row after the removal because each later position moves down by one.
     */
    public  void  removeCourse(int position){
        courses.remove(position);
        notifyDataSetChanged();
    }

    public void updateRating(int position, int rating){

        if(this.courses!=null ){
            this.courses.get(position).setRatings(rating);
        }
        notifyItemChanged(position, this.courses);
    }

    @Override
    public int getItemCount() {
        return courses == null? 0 : courses.size();
    }

    @Override
    public CourseListAdapter.CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_va_courselist, viewGroup, false);
        return  new CourseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        // Batch year and its enroll-before label are shown only for origin 1 and hidden for origin
        // 2. Any other origin leaves the visibility the recycled holder already had.
        if(this.courses.get(position).getCourse_origin() == 1){
            holder.batchYear.setVisibility(View.VISIBLE);
            holder.enrollBeforeLabel.setVisibility(View.VISIBLE);
        }
        else if(this.courses.get(position).getCourse_origin() == 2){
            holder.batchYear.setVisibility(View.GONE);
            holder.enrollBeforeLabel.setVisibility(View.GONE);
        }
        holder.bind(this.courses.get(position));
    }

    /**
     * Adds a further page of courses. If no list exists yet, it adopts the given one. Otherwise it
     * announces only the new range, so with 10 existing items and 5 new ones, positions 10 to 14
     * are inserted and earlier rows are not rebound. A null page on an existing list changes
     * nothing.
     */
    public void appendCourses(List<VACoursesListingResponseModel.CoursesListBean> categories){
        if(courses == null )
            setCourses(categories);
        else{
            if(categories!=null) {
                int index = courses.size();
                courses.addAll(categories);
                notifyItemRangeInserted(index, categories.size());
            }
        }
    }

    /**
     * Looks up the row's views once and serves as click listener for every tappable part, so
     * onClick can tell them apart only by the view it receives.
     */
    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView  courseImage;
        TextView courseName, instituteName, courseDuration, batchYear, enrollBeforeDate, enrollBeforeLabel;
        CardView cardView;
        ImageView deleteButton, bookmarkButton;
        RelativeLayout itemContainer;
        RatingBar ratingBar;
        TextView starCount;


        public CourseViewHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.rating);
            cardView = itemView.findViewById(R.id.cardView);
            courseImage = itemView.findViewById(R.id.ivCourseImage);
            itemContainer = itemView.findViewById(R.id.item_container);
            deleteButton = itemView.findViewById(R.id.ivDelete);
            bookmarkButton = itemView.findViewById(R.id.ivBookmark);
            starCount = itemView.findViewById(R.id.tvStarCount);
            courseName = itemView.findViewById(R.id.tvCourseName);
            instituteName = itemView.findViewById(R.id.tvInstituteName);
            batchYear = itemView.findViewById(R.id.tvBatchYear);
            courseDuration = itemView.findViewById(R.id.tvCourseDuration);
            enrollBeforeDate = itemView.findViewById(R.id.tvDateEnrollBefore);
            enrollBeforeLabel = itemView.findViewById(R.id.tvLabelEnrollBefore);
            itemContainer.setOnClickListener(this);
            bookmarkButton.setOnClickListener(this);
            deleteButton.setOnClickListener(this);
            // mode 6 shows the delete button instead of the bookmark; mode 3 makes the rating editable
            if(mode == 6){
                bookmarkButton.setVisibility(View.GONE);
                deleteButton.setVisibility(View.VISIBLE);
            }
            else if (mode == 3) {
                ratingBar.setOnClickListener(this);
                ratingBar.setIsIndicator(false);
                ratingBar.setOnTouchListener(new CourseRatingTouchListener(this, CourseListAdapter.this));
            }
        }

        /**
         * Copies one course into the cached views. Picasso shows the placeholder until the
         * thumbnail has loaded. The review count is wrapped in parentheses, so 12 is shown as
         * (12).
         */
        public void bind(VACoursesListingResponseModel.CoursesListBean course) {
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
            if(clickListener != null)
                clickListener.onItemAction(view, getAdapterPosition());
        }
    }
}
