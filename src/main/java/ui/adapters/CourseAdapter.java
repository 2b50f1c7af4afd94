/*
 * Lists course beans in a RecyclerView, with a layout variant chosen once per adapter by the type
 * given to the constructor. Type 1 shows the batch and enroll-before labels, type 2 shows the fee,
 * and any other type keeps the visibility set in the layout. Each row loads its thumbnail with
 * Picasso, using a placeholder that also depends on the type, and fills its text fields from the
 * bean. setCourses replaces the list, while addCourses appends a page and notifies only the
 * inserted range. Taps on a row or on its share icon go to the optional ItemViewListener with the
 * row's position.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.listeners.ItemViewListener;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.preboarding.models.ProductResponseModel;

import java.util.List;

public class CourseAdapter extends RecyclerView.Adapter<CourseAdapter.CourseViewHolder> {


    private ItemViewListener listener;
    private List<ProductResponseModel.ResultDataBean.CoursesListBean> courses;
    /**
     * Final because each holder sets its visibility once, in its constructor; a holder is never
     * laid out again for another type.
     */
    private final int type;

    public CourseAdapter(int type){
        this.type = type;
    }


    class CourseViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView courseImage;
        ImageView shareButton;
        TextView courseName;
        TextView instituteName;
        TextView batchYear;
        TextView batchLabel;
        TextView duration;
        TextView courseType;
        TextView enrollBeforeDate;
        TextView feeLabel;
        TextView feeValue;
        TextView enrollBeforeLabel;


        public CourseViewHolder(View view) {
            super(view);
            courseImage = view.findViewById(R.id.ivCourseImage);
            shareButton = view.findViewById(R.id.ivShare);
            courseName = view.findViewById(R.id.tvCourseName);
            instituteName = view.findViewById(R.id.tvInstituteName);
            batchYear = view.findViewById(R.id.tvBatchYear);
            batchLabel = view.findViewById(R.id.tvLabelBatch);
            duration = view.findViewById(R.id.tvCourseDuration);
            courseType = view.findViewById(R.id.tvCourseType);
            enrollBeforeDate = view.findViewById(R.id.tvDateEnrollBefore);
            feeLabel = view.findViewById(R.id.tvFeeLabel);
            feeValue = view.findViewById(R.id.tvFeeValue);
            enrollBeforeLabel = view.findViewById(R.id.tvLabelEnrollBefore);

            view.setOnClickListener(this);
            // The row and the share icon share one handler, so onClick receives whichever view was
            // tapped and the listener can tell the two apart.
            shareButton.setOnClickListener(this);
            // Type 1 shows batch details, type 2 shows the fee
            if(type == 1){
                feeLabel.setVisibility(View.GONE);
                feeValue.setVisibility(View.GONE);
                batchYear.setVisibility(View.VISIBLE);
                batchLabel.setVisibility(View.VISIBLE);
                enrollBeforeLabel.setVisibility(View.VISIBLE);
            } else if(type == 2){
                feeLabel.setVisibility(View.VISIBLE);
                feeValue.setVisibility(View.VISIBLE);
                batchYear.setVisibility(View.GONE);
                batchLabel.setVisibility(View.GONE);
                enrollBeforeLabel.setVisibility(View.GONE);
            }
        }

        public void bind(ProductResponseModel.ResultDataBean.CoursesListBean course) {
            // Only type 1 uses the other placeholder; every other type, including 2, gets the
            // degree placeholder.
            int placeHolder = type == 1 ? R.drawable.placeholder_others : R.drawable.degree_placeholder ;
            RequestCreator request = Picasso.with(itemView.getContext()).load(course.getThumb());
            request.placeholder(placeHolder);
            request.into(courseImage);

            courseName.setText(course.getTitle());
            instituteName.setText(course.getInstitute());
            // Every text field is filled whatever the type; the type changes only visibility, so
            // hidden fields still hold the bean's values.
            batchYear.setText(course.getBatch());
            courseType.setText(course.getCourse_type());
            duration.setText(course.getDuration());
            // The enroll-before view is filled from the bean's start date.
            enrollBeforeDate.setText(course.getStart_date());
            feeValue.setText(course.getFee());
        }


        @Override
        public void onClick(View view) {
            if (listener != null) {
                listener.onItemAction(view,getAdapterPosition());
            }
        }
    }

    public ProductResponseModel.ResultDataBean.CoursesListBean getCourse(int position) {
        // A position at or past the end gives null instead of throwing.
        if(courses != null && courses.size() > position)
            return courses.get(position);
        return null;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        // Bound only while getItemCount is above zero, so courses is non-null here.
        ProductResponseModel.ResultDataBean.CoursesListBean course = courses.get(position);
        holder.bind(course);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }

    public void setListener(ItemViewListener listener) {
        this.listener = listener;
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_course, parent, false);

        return new CourseViewHolder(itemView);
    }

    public void setCourses(List<ProductResponseModel.ResultDataBean.CoursesListBean> courses) {
        this.courses = courses;
        notifyDataSetChanged();
    }

    public void addCourses(List<ProductResponseModel.ResultDataBean.CoursesListBean> courses) {
        // With no list yet, the first page behaves like setCourses and keeps the passed list
        // itself.
        if(this.courses == null)
            setCourses(courses);
        else
            if(courses != null) {
                int oldCount = this.courses.size();
                // Appends into the stored list, which after setCourses is the caller's own list,
                // so that list grows too.
                this.courses.addAll(courses);
                // For example, 10 existing rows plus a page of 5 notifies an insertion at
                // positions 10 to 14, and the existing rows are not rebound.
                notifyItemRangeInserted(oldCount, courses.size());
            }
    }

}
