/*
 * Shows suggested courses as cards with a banner image, name, institute, start date, duration and
 * two key points, with the banner sized from the screen width. Tapping View Detail opens the
 * course page through SuggestedCourseClickListener, which reads the package-visible context and
 * courses list by position. Tapping elsewhere on the card runs EmptyClickListener, whose click
 * does nothing.
 */
package app.lms.rows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.lms.model.SuggestedCourseResponseModel;

import java.util.ArrayList;

public class SuggestedCourseAdapter extends RecyclerView.Adapter<SuggestedCourseAdapter.SuggestedCourseViewHolder> {

    /**
     * Banner width in pixels, the screen width less 20dp; for example 1080 - 20 * 3.0 = 1020 at
     * density 3.0.
     */
    private final int cardWidth;
    /**
     * default_banner, shown when there is no image URL and while a banner loads.
     */
    private final Drawable placeholder;
    private float density;
    final Context context;
    /**
     * Package-visible so SuggestedCourseClickListener can look up the course by position at click
     * time.
     */
    ArrayList<SuggestedCourseResponseModel.SuggestedCourseResultdata> courses;
    private final Fragment fragment;

    public SuggestedCourseAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
        cardWidth = (int) (metrics.widthPixels - (20 * density));
        placeholder = ContextCompat.getDrawable(context, R.drawable.default_banner);
    }

    /**
     * Only swaps the reference, so cards change after the caller notifies the adapter; null gives
     * zero cards.
     */
    public void setCourses(ArrayList<SuggestedCourseResponseModel.SuggestedCourseResultdata> courses) {
        this.courses = courses;
    }

    @Override
    public void onBindViewHolder(SuggestedCourseViewHolder holder, int i) {
        // Prefixing "" makes the argument a String, so a null value shows as null and a number is
        // not taken as a resource id.
        holder.duration.setText("" + courses.get(i).getDuration());
        holder.courseName.setText("" + courses.get(i).getPost_title());
        holder.collegeName.setText(courses.get(i).getCourse_institute());
        holder.startDate.setText(courses.get(i).getCourse_start_date_fomated());
        holder.keyPoints0.setText(courses.get(i).getKey_points_0());
        holder.keyPoints1.setText(courses.get(i).getKey_points_1());

        String imageUrl = courses.get(i).getCourse_image();
        if (!TextUtils.isEmpty(imageUrl)) {
            RequestCreator requestCreator = Picasso.with(context).load(imageUrl);
            requestCreator.centerCrop();
            // Banner is resized to cardWidth by 140dp and center-cropped, for example 1020x420 at
            // density 3.0; centerCrop needs this resize.
            requestCreator.resize(cardWidth, (int) (140 * density));
            requestCreator.placeholder(placeholder);
            requestCreator.into(holder.banner);
        } else {
            // Cancel any pending banner load for this recycled view so it cannot replace the
            // placeholder.
            Picasso.with(context).cancelRequest(holder.banner);
            holder.banner.setImageDrawable(placeholder);
        }
        // Fresh listeners on each bind; the view-detail one stores i and fetches the course only
        // when clicked.
        holder.rootView.setOnClickListener(new EmptyClickListener(this));
        holder.viewDetail.setOnClickListener(new SuggestedCourseClickListener(this, i));
    }

    @Override
    public SuggestedCourseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.reccyler_item_feacture_course, parent, false);
        return new SuggestedCourseViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return courses == null ? 0 : courses.size();
    }


    public class SuggestedCourseViewHolder extends RecyclerView.ViewHolder {

        private final ImageView banner;
        private final ImageView share;
        private final TextView keyPoints1;
        private final TextView keyPoints0;
        private final TextView startDate;
        private final TextView viewDetail;
        private final TextView collegeName;
        private final TextView courseName;
        private final TextView duration;
        private View rootView;

        public SuggestedCourseViewHolder(View itemView) {
            super(itemView);
            rootView = itemView.findViewById(R.id.rltRoot);
            banner = (ImageView) itemView.findViewById(R.id.imgCourseBanner);
            duration = (TextView) itemView.findViewById(R.id.txvDuration);
            share = (ImageView) itemView.findViewById(R.id.imgShare);
            courseName = (TextView) itemView.findViewById(R.id.txvCourseName);
            collegeName = (TextView) itemView.findViewById(R.id.txvCollegeName);
            viewDetail = (TextView) itemView.findViewById(R.id.txvViewDetail);
            startDate = (TextView) itemView.findViewById(R.id.txvStartDate);
            keyPoints0 = (TextView) itemView.findViewById(R.id.txvKeyPoints0);
            keyPoints1 = (TextView) itemView.findViewById(R.id.txvKeyPoints1);
        }
    }
}
