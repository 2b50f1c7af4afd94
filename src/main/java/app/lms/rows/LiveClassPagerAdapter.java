/*
 * Builds ViewPager pages, one per live class, each showing the title, the average attendance
 * percentage as text and as a progress bar, and how many students attended. Each page view is
 * built in instantiateItem, added to the container and returned as its own key. isViewFromObject
 * then matches that key by identity, and destroyItem removes it.
 */
package app.lms.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selvitra.R;
import com.selvitra.lms.model.BatchAnalyticsResponseModel;

import java.util.ArrayList;

public class LiveClassPagerAdapter extends androidx.viewpager.widget.PagerAdapter {

    private final Context context;
    private ArrayList<BatchAnalyticsResponseModel.LiveClassModel> liveClasses;

    public LiveClassPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference, so the pager shows the new list after the caller notifies it; null
     * gives zero pages.
     */
    public void setLiveClasses(ArrayList<BatchAnalyticsResponseModel.LiveClassModel> liveClasses) {
        this.liveClasses = liveClasses;
    }

    @Override
    public int getCount() {
        return liveClasses == null ? 0 : liveClasses.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the view is added to the container explicitly below.
        View itemView = inflater.inflate(R.layout.pager_item_live_class, container, false);
        TextView title = (TextView) itemView.findViewById(R.id.txvTitle);
        TextView attendencePercent = (TextView) itemView.findViewById(R.id.txvAttendencePercent);
        ProgressBar progress = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
        TextView studentInfo = (TextView) itemView.findViewById(R.id.txvStudentInfo);
        title.setText("Title  : " + liveClasses.get(position).getTitle());
        // The same value drives the text and the bar; for example 80 shows "80 % Attendance" and
        // sets progress 80.
        attendencePercent.setText(liveClasses.get(position).getAverage_percentage_in_live_class() + " % Attendance");
        progress.setProgress(liveClasses.get(position).getAverage_percentage_in_live_class());
        studentInfo.setText(liveClasses.get(position).getTotal_invitees_attended_in_live_class() + " Students attended");
        // ViewPager expects instantiateItem to add the page to the container itself before
        // returning its key.
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
