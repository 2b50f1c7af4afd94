/*
 * Lists courses in a RecyclerView, each row showing a round logo, the course name joined with the
 * item's name, and the duration. Every bind attaches a new CourseClickListener that holds that
 * row's course and reads this adapter's package-visible context to open the chat. Because rows are
 * recycled, each bind either loads the logo or cancels any pending load and shows the default
 * image.
 */
package app.lms.rows;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    private final float density;
    /**
     * Package-visible so CourseClickListener can check whether it is a BatchChatListActivity.
     */
    final Context context;
    private ArrayList<CourseListResponseModel.CourseListResultdata> courses;

    public CourseListAdapter(Context context) {
        this.context = context;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
    }

    /**
     * Only swaps the reference, so rows change after the caller notifies the adapter; null gives
     * zero rows.
     */
    public void setCourses(ArrayList<CourseListResponseModel.CourseListResultdata> courses) {
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int i) {
        CourseListResponseModel.CourseListResultdata course = courses.get(i);
        // The logo is resized to a 60dp square (for example 180px at density 3.0), center-cropped,
        // then made round by CircleTransform.
        if (!TextUtils.isEmpty(course.getLogo())) {
            RequestCreator requestCreator = Picasso.with(context).load(course.getLogo());
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.transform(new CircleTransform());
            requestCreator.into(holder.image);
        } else {
            // Cancel any pending logo load for this recycled view so it cannot overwrite the
            // default image.
            Picasso.with(context).cancelRequest(holder.image);
            holder.image.setImageResource(R.drawable.default_user);
        }
        // Row title has the form "course_name - name".
        holder.title.setText(course.getCourse_name() + " - " + course.getName());
        // Prefixing "" makes the argument a String, so a numeric duration goes through
        // setText(CharSequence) rather than the resource-id overload, and null shows as the text
        // null.
        holder.duration.setText("" + course.getCourse_duration());
        // A fresh listener on each bind keeps the click tied to the course now shown in this
        // recycled row.
        holder.rootView.setOnClickListener(new CourseClickListener(this, course));
    }

    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.recycler_item_batch_chat, parent, false);
        return new CourseViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }


    public class CourseViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView title, duration;
        private View rootView;

        public CourseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rltRoot);
            image = (ImageView) itemView.findViewById(R.id.imgCollege);
            title = (TextView) itemView.findViewById(R.id.txvCollege);
            duration = (TextView) itemView.findViewById(R.id.txvDuration);
        }
    }
}
