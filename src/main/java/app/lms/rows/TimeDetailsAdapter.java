/*
 * Nested list inside a student session row that shows each visit's in and out time.
 * StudentsSessionAdapter creates one per row holder and feeds it through setDetails followed by
 * notifyDataSetChanged. Each bind shortens both timestamps to clock time before handing label and
 * value to TextSpanUtils.
 */
package app.lms.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils2;
import app.util.TextSpanUtils;

import com.selvitra.R;
import com.selvitra.lms.model.TeacherLiveClassDetailModel;

import java.util.ArrayList;

public class TimeDetailsAdapter extends RecyclerView.Adapter<TimeDetailsAdapter.TimeDetailsViewHolder> {

    /**
     * One entry per segment: gray for the label and coral_blue for the time.
     */
    public static int[] colors = new int[]{R.color.gray, R.color.coral_blue};
    private ArrayList<TeacherLiveClassDetailModel.TimeDetails> details;
    private final Context context;

    public TimeDetailsAdapter(Context context) {
        this.context = context;
    }

    /**
     * Only swaps the reference, so the caller notifies afterwards; null gives zero rows.
     */
    public void setDetails(ArrayList<TeacherLiveClassDetailModel.TimeDetails> details) {
        this.details = details;
    }

    @Override
    public void onBindViewHolder(TimeDetailsViewHolder holder, int i) {
        TeacherLiveClassDetailModel.TimeDetails detail = details.get(i);
        // Rewrites a timestamp from the pattern "MMM dd, yyyy hh:mm aa" to "hh:mm aa", dropping
        // the date and keeping the 12-hour time with its AM/PM marker.
        String inTime = DateUtils2.convertDateFormat(detail.getIn_time(), "MMM dd, yyyy hh:mm aa", "hh:mm aa");
        String outTime = DateUtils2.convertDateFormat(detail.getOut_time(), "MMM dd, yyyy hh:mm aa", "hh:mm aa");
        // Two segments, the label and then the time, matching the two entries of colors.
        TextSpanUtils.setMultiColoredText(holder.inTime, new String[]{"In Time: ", inTime}, colors, context);
        TextSpanUtils.setMultiColoredText(holder.outTime, new String[]{"Out Time: ", outTime}, colors, context);
    }

    @Override
    public TimeDetailsViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.recyler_item_live_class_time_details, parent, false);
        return new TimeDetailsViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return details == null ? 0 : details.size();
    }


    public class TimeDetailsViewHolder extends RecyclerView.ViewHolder {

        private TextView inTime, outTime;

        public TimeDetailsViewHolder(View itemView) {
            super(itemView);
            inTime = (TextView) itemView.findViewById(R.id.txvInTime);
            outTime = (TextView) itemView.findViewById(R.id.txvOutTime);
        }
    }
}
