/*
 * Shows course beans as fixed-width cards in a RecyclerView, each card about four fifths of the
 * screen width. The host supplies the list through setCourses and can flip one item's bookmark
 * flag through setBookmarked, which changes the bean and rebinds that row. onBindViewHolder sizes
 * the card and sets batch and enroll-label visibility from the course origin, then the holder's
 * bind copies the bean's fields into the views. Taps on the card body or the bookmark icon both go
 * to the listener's onItemClick with the row's adapter position.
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

public class PopularCoursesAdapter extends RecyclerView.Adapter<PopularCoursesAdapter.PopularCourseViewHolder> {
    private CourseClickListener listener;
    private List<VADashBoardListResponseModel.MyCoursesListBean> courses;
    private Context context;
    private final int itemWidth;

    public PopularCoursesAdapter(Context context, CourseClickListener listener) {
        this.listener = listener;
        this.context = context;

        // The width is read once, at construction, and kept in a final field for this adapter's
        // lifetime; a 1080-pixel-wide screen gives (int)(1080 * 0.80) = 864 pixels per card.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        this.itemWidth = (int) (width * 0.80);
    }

    /**
     * Returns null instead of throwing when no list is set or the position is at or past the end;
     * with 3 courses, positions 0 to 2 return beans and 3 returns null.
     */
    public VADashBoardListResponseModel.MyCoursesListBean getItem(int position) {
        if (courses != null && courses.size() > position) {
            return courses.get(position);
        } else {
            return null;
        }
    }

    @Override
    public void onBindViewHolder(PopularCourseViewHolder holder, int position) {
        // A fresh params object on every bind forces each recycled card to the same width with a
        // 15-pixel top margin, whatever the layout file declares.
        RelativeLayout.LayoutParams rparams = new RelativeLayout.LayoutParams(itemWidth,
                ViewGroup.LayoutParams.MATCH_PARENT);
        rparams.setMargins(0, 15, 0, 0);
        holder.cardView.setLayoutParams(rparams);

        // Origin 1 shows the batch year and enroll label, and origin 2 hides them with GONE so
        // they take no space. Any other value leaves whatever visibility the recycled holder had
        // before. The enroll date text stays visible in every case.
        if (courses.get(position).getCourse_origin() == 1) {
            holder.batchYear.setVisibility(View.VISIBLE);
            holder.enrollLabel.setVisibility(View.VISIBLE);
        } else if (courses.get(position).getCourse_origin() == 2) {
            holder.batchYear.setVisibility(View.GONE);
            holder.enrollLabel.setVisibility(View.GONE);
        }
        holder.bind(courses.get(position));
    }

    @Override
    public PopularCourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the item view gets layout params suited to the parent, and
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_va_popular_courses, viewGroup, false);
        PopularCourseViewHolder holder = new PopularCourseViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        // Zero until setCourses is called with a non-null list.
        return (courses == null) ? 0 : courses.size();
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes the caller makes show
     * only after another notify call. Every row is rebound here.
     */
    public void setCourses(List<VADashBoardListResponseModel.MyCoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    /**
     * Changes the bean in place, so the next bind of that row picks the new icon. The list passed
     * as payload is not read by the two-argument onBindViewHolder, so the row is fully rebound.
     */
    public void setBookmarked(int position, boolean status) {
        if (this.courses != null) {
            this.courses.get(position).setIs_bookmarked(status);
        }
        notifyItemChanged(position, this.courses);
    }

    class PopularCourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CardView cardView;
        RatingBar ratingBar;
        RelativeLayout itemContainer;
        ImageView bookmarkIcon, courseImage;
        TextView courseName, instituteName, duration, batchYear, enrollDate, enrollLabel, starCount;

        public PopularCourseViewHolder(View itemView) {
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

            // The card area and the bookmark icon share one onClick. The listener tells them apart
            // by the view it receives.
            itemContainer.setOnClickListener(this);
            bookmarkIcon.setOnClickListener(this);
        }

        public void bind(VADashBoardListResponseModel.MyCoursesListBean object) {
            // The icon comes from the bean's bookmark flag, which setBookmarked changes.
            int res = object.isIs_bookmarked() ? R.drawable.ic_bookmark_check : R.drawable.ic_bookmark_unchecks;

            // Picasso shows the placeholder until the thumbnail arrives. A new load into the same
            // ImageView replaces any pending one, so a recycled row does not end up with the
            // previous course's image.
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
            // A ratings count of 12 is shown as (12).
            starCount.setText("(" + object.getRatings_count() + ")");

        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition reads the row's current position at tap time, so the reported
            // index follows items that have moved since binding.
            if (listener != null)
                listener.onItemClick(v, getAdapterPosition());
        }
    }
}
