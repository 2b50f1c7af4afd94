/*
 * Shows recommended course beans as cards about four fifths of the screen wide, fed by setCourses
 * and refreshed row by row through setBookmarked. Binding first fixes the card's size and margin,
 * then sets batch and enroll-label visibility from the course origin, then lets the holder copy
 * title, institute, batch, duration, start date, rating and bookmark state into its views. Unlike
 * the popular list, origin 2 hides those two views with INVISIBLE, so their space stays reserved.
 * Any tap on the card body or the bookmark icon is reported to the listener's onCourseRemove.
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

import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import com.selvitra.R;
import com.selvitra.vitualacademy.models.VADashBoardListResponseModel;

import app.dashboard.listener.CourseClickListener;

import java.util.List;

public class RecommendedCoursesAdapter extends RecyclerView.Adapter<RecommendedCoursesAdapter.RecommendedCourseViewHolder>  {

    private CourseClickListener listener;
    private List<VADashBoardListResponseModel.MyCoursesListBean> courses;
    private Context context;
    private final int itemWidth;

    public RecommendedCoursesAdapter(Context context, CourseClickListener listener) {
        this.listener = listener;
        this.context = context;

        // Computed once from the display width when the adapter is built; a 720-pixel screen gives
        // (int)(720 * 0.80) = 576 pixels per card.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        this.itemWidth = (int) (width * 0.80);
    }

    /**
     * An out-of-range position or a missing list yields null rather than an exception, so callers
     * must check the result.
     */
    public VADashBoardListResponseModel.MyCoursesListBean getItem(int position) {
        if (courses != null && courses.size() > position) {
            return courses.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(RecommendedCourseViewHolder holder, int position) {
        // New params are built on every bind so that each recycled card is forced back to the
        // computed width with a 15-pixel top margin.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rparams.setMargins(0, 15, 0, 0);
        holder.cardView.setLayoutParams(rparams);
        // For origin 2 the views become INVISIBLE, keeping the layout height the same as for
        // origin 1. Values other than 1 and 2 keep whatever visibility the recycled holder last
        // had.
        if (courses.get(position).getCourse_origin() == 1) {
            holder.batchYear.setVisibility(View.VISIBLE);
            holder.enrollLabel.setVisibility(View.VISIBLE);
        } else if (courses.get(position).getCourse_origin() == 2) {
            holder.batchYear.setVisibility(View.INVISIBLE);
            holder.enrollLabel.setVisibility(View.INVISIBLE);
        }
        holder.bind(courses.get(position));
    }

    @Override
    public RecommendedCourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The parent is passed only so that inflation produces matching layout params. Attachment
        // is left to RecyclerView.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_va_recommended_courses, viewGroup, false);
        RecommendedCourseViewHolder holder = new RecommendedCourseViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Zero until a non-null list has been supplied.
        return (courses == null) ? 0 : courses.size();
    }

    /**
     * Stores the given list itself, not a copy, then rebinds every row.
     */
    public void setCourses(List<VADashBoardListResponseModel.MyCoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * The bean is updated in place. The payload is ignored by the two-argument bind, so the whole
     * row is redrawn with the new bookmark icon.
     */
    public void setBookmarked(int position, boolean status) {
        if (this.courses != null) {
            this.courses.get(position).setIs_bookmarked(status);
        }
        notifyItemChanged(position, this.courses);
    }

    class RecommendedCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        RatingBar ratingBar;
        RelativeLayout itemContainer;
        ImageView bookmarkIcon, courseImage;
        TextView courseName, instituteName, duration, batchYear, enrollDate, enrollLabel, starCount;

        public RecommendedCourseViewHolder(View itemView) {
            super(itemView);
            this.ratingBar = itemView.findViewById(R.id.rating);
            this.cardView = itemView.findViewById(R.id.cardView);
            this.itemContainer = itemView.findViewById(R.id.item_container);
            this.courseImage = itemView.findViewById(R.id.ivCourseImage);
            this.bookmarkIcon = itemView.findViewById(R.id.ivBookmark);
            this.courseName = itemView.findViewById(R.id.tvCourseName);
            this.instituteName = itemView.findViewById(R.id.tvInstituteName);
            this.batchYear = itemView.findViewById(R.id.tvBatchYear);
            this.duration = itemView.findViewById(R.id.tvCourseDuration);
            this.enrollDate = itemView.findViewById(R.id.tvDateEnrollBefore);
            this.enrollLabel = itemView.findViewById(R.id.tvLabelEnrollBefore);
            this.starCount = itemView.findViewById(R.id.tvStarCount);

            // Card and bookmark taps share the same handler. The clicked view is passed on so the
            // listener can distinguish them.
            itemContainer.setOnClickListener(this);
            bookmarkIcon.setOnClickListener(this);
        }

        public void bind(VADashBoardListResponseModel.MyCoursesListBean object) {
            // Chooses the checked or unchecked bookmark drawable from the bean's flag.
            int res = object.isIs_bookmarked() ? R.drawable.ic_bookmark_check : R.drawable.ic_bookmark_unchecks;

            // The placeholder appears until Picasso finishes loading the thumbnail. Reloading into
            // the same ImageView drops any earlier pending request for it.
            RequestCreator picaso = Picasso.with(itemView.getContext()).load(object.getThumb());
            picaso.placeholder(R.drawable.placeholder_others);
            picaso.into(courseImage);

            courseName.setText(object.getTitle());
            instituteName.setText(object.getInstitute());
            batchYear.setText(object.getBatch());
            duration.setText(object.getDuration());
            enrollDate.setText(object.getStart_date());
            bookmarkIcon.setImageResource(res);
            ratingBar.setRating(object.getRatings());
            // For example, a ratings count of 5 renders as (5).
            starCount.setText("("+object.getRatings_count()+")");

        }

        @Override
        public void onClick(View v) {
            // Both tap targets call onCourseRemove, with the position read at tap time.
            if (listener != null)
                listener.onCourseRemove(v, getAdapterPosition());
        }
    }
}
