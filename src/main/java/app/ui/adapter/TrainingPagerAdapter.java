/*
 * Builds one page per suggested course for a ViewPager. Each page shows the course title, start
 * and end dates, average rating and rating count, the first faculty member and an interest icon.
 * instantiateItem creates each page, adds it to the container and returns it as its own key;
 * isViewFromObject matches that key by identity and destroyItem removes it. Taps on the interest
 * icon go to SuggestedCourseClickListener, which calls back into the owning fragment, while the
 * share icon's listener does nothing.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel.Faculty;
import com.selvitra.model.CourseListResponseModel.SuggestedCourseResultData;

import app.util.DateUtils2;

import java.util.ArrayList;
import java.util.List;

public class TrainingPagerAdapter extends PagerAdapter {
    /**
     * Package-visible, like fragment, so SuggestedCourseClickListener can look up the tapped
     * course and reach the fragment.
     */
    ArrayList<SuggestedCourseResultData> courses;
    private Context context;
    final Fragment fragment;
    private LayoutInflater inflater;

    public TrainingPagerAdapter(Fragment fragment, Context context) {
        this.context = context;
        this.fragment = fragment;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE, so this returns the
        // system LayoutInflater.
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public void setCourses(ArrayList<SuggestedCourseResultData> courses) {
        // Only swaps the list reference; the pager is not told of the change here.
        this.courses = courses;
    }

    @Override
    public int getCount() {
        return courses == null ? 0 : courses.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added to the container explicitly before
        // returning.
        View view = inflater.inflate(R.layout.pager_item_trainings_recommended, container, false);
        ImageView imgInterest = view.findViewById(R.id.imgInterest);
        TextView txvCourseName = view.findViewById(R.id.txvCourseName);
        TextView txvDuration = view.findViewById(R.id.txvDuration);
        ImageView imgFacultyPic = view.findViewById(R.id.imgFacultyPic);
        TextView txvFacultyName = view.findViewById(R.id.txvFacultyName);
        TextView txvRatingStar = view.findViewById(R.id.txvRatingStar);
        TextView txvRatingCount = view.findViewById(R.id.txvRatingCount);
        ImageView imgShare = view.findViewById(R.id.imgShare);

        // Status 0 shows the white interest icon, and any other status shows the orange one.
        imgInterest.setImageResource(courses.get(position).getStatus() == 0 ?
                R.drawable.ic_interested_white :
                R.drawable.ic_interested_orange);
        // The handler keeps this page's position, which it uses to find the course id when tapped.
        imgInterest.setOnClickListener(new SuggestedCourseClickListener(this, position));

        txvCourseName.setText(courses.get(position).getPost_title());
        // Each date is read with the yyyy-MM-dd pattern, rewritten as MMM dd, yyyy by
        // DateUtils2.convertDateFormat, and the two are joined with " - ".
        txvDuration.setText(DateUtils2.convertDateFormat(courses.get(position).getStart_date(), "yyyy-MM-dd", "MMM dd, yyyy") +
                " - " + DateUtils2.convertDateFormat(courses.get(position).getEnd_date(), "yyyy-MM-dd", "MMM dd, yyyy"));

        int totalBatchRating = courses.get(position).getTotal_batch_rating();
        int avgRating = courses.get(position).getAverage_rating_in_course();
        // Appending "" turns the int into text. A value of 0 or below hides the view, and the
        // rating count below follows the same rule.
        txvRatingStar.setText(avgRating + "");
        txvRatingStar.setVisibility(avgRating > 0 ? View.VISIBLE : View.GONE);
        txvRatingCount.setText(totalBatchRating + "");
        txvRatingCount.setVisibility(totalBatchRating > 0 ? View.VISIBLE : View.GONE);

        List<Faculty> facultyDetails = courses.get(position).getFaculty();
        // Only the first faculty entry is shown, as "By: " plus first and last name. A null or
        // empty list hides both the picture and the name.
        if (facultyDetails != null && facultyDetails.size() > 0) {
            imgFacultyPic.setVisibility(View.VISIBLE);
            txvFacultyName.setVisibility(View.VISIBLE);
            txvFacultyName.setText("By: " + facultyDetails.get(0).getFname() +
                    " " + facultyDetails.get(0).getLname());
        } else {
            imgFacultyPic.setVisibility(View.GONE);
            txvFacultyName.setVisibility(View.GONE);
        }

        imgShare.setOnClickListener(new SuggestedPagerNoOpListener(this));
        // PagerAdapter expects instantiateItem to attach the page itself, so the view is added
        // before being returned as the key.
        container.addView(view);
        return view;
    }

    // Removes the page view from the container
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view that instantiateItem returned, so it is removed directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because each page view is its own key.
        return view == object;
    }
}
