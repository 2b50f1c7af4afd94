/*
 * Displays the user's dashboard courses as cards sized to 80 percent of the screen width, each
 * with an editable star rating. Taps on a card, its bookmark icon or its rating bar go to a
 * CourseClickListener's onCourseSelect with the tapped view and the row position. Touches on the
 * rating bar are handled instead by a DashboardRatingTouchListener, which sends the chosen stars
 * to the dashboard activity through this adapter's context. updateBookmark and updateRating change
 * one stored bean and redraw only that row.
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

public class MyCoursesAdapter  extends RecyclerView.Adapter<MyCoursesAdapter.MyCoursesViewHolder> {
    private  List<VADashBoardListResponseModel.MyCoursesListBean> courses;
    private CourseClickListener listener;
    /**
     * Package-visible so DashboardRatingTouchListener can cast it to the dashboard activity. It
     * must be that activity for ratings to be sent.
     */
    Context context;
    private  final int itemWidth;
    public MyCoursesAdapter(Context context, CourseClickListener listener){
       this.listener = listener;
       this.context = context;
        // For example, a 1080 px wide screen gives 864 px cards.
        itemWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * .80);
    }


    public void setCourses(List<VADashBoardListResponseModel.MyCoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Returns null when no list is set or the position is past the end, instead of throwing.
     */
    public  VADashBoardListResponseModel.MyCoursesListBean getCourse(int position){
        VADashBoardListResponseModel.MyCoursesListBean model = null;
        if(courses != null && courses.size() > position){
            model  = courses.get(position);
        }
        return  model;
    }

    /**
     * Changes the bean's flag, then redraws that row so bind shows the matching icon.
     */
    public void updateBookmark(int position, boolean bookmarked){

        if(this.courses!=null ){
            this.courses.get(position).setIs_bookmarked(bookmarked);
        }
        notifyItemChanged(position, this.courses);
    }

    /**
     * Stores the new star value on the bean and redraws the row, so the bar keeps that value when
     * the row is redrawn.
     */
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
    public MyCoursesAdapter.MyCoursesViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_va_mycourses, viewGroup, false);
        return  new MyCoursesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyCoursesViewHolder holder, int position) {
        // Applied on every bind so recycled cards get the same width and a 15 px top margin.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(itemWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.setMargins(0,15,0,0);
        holder.cardView.setLayoutParams(params);
        holder.bind(courses.get(position));
    }

    class MyCoursesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        ImageView courseImage, bookmarkButton;
        TextView courseName, instituteName, courseDuration, starCount;
        CardView cardView;
        RelativeLayout container;
        RatingBar ratingBar;

        public MyCoursesViewHolder(View itemView) {
            super(itemView);
            ratingBar = itemView.findViewById(R.id.rating);
            cardView = itemView.findViewById(R.id.cardView);
            courseImage = itemView.findViewById(R.id.ivCourseImage);
            container = itemView.findViewById(R.id.item_container);
            bookmarkButton = itemView.findViewById(R.id.ivBookmark);
            courseName = itemView.findViewById(R.id.tvCourseName);
            instituteName = itemView.findViewById(R.id.tvInstituteName);
            courseDuration = itemView.findViewById(R.id.tvCourseDuration);
            starCount = itemView.findViewById(R.id.tvStarCount);
            container.setOnClickListener(this);
            bookmarkButton.setOnClickListener(this);
            // Makes the bar accept input. Its touches are then handled by the rating listener
            // below, which consumes them.
            ratingBar.setIsIndicator(false);
            ratingBar.setOnClickListener(this);
            ratingBar.setOnTouchListener(new DashboardRatingTouchListener(this, MyCoursesAdapter.this));
        }

        /**
         * Fills the row from one bean, choosing the checked or unchecked bookmark drawable from
         * its flag. The rating count is shown in parentheses.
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
            courseDuration.setText(course.getDuration());
            bookmarkButton.setImageResource(isBookmarked);
            ratingBar.setRating(course.getRatings());
            starCount.setText("(" + course.getRatings_count() + ")");

        }

        @Override
        public void onClick(View view) {
            if(listener != null)
                listener.onCourseSelect(view, getAdapterPosition());
        }
    }
}
