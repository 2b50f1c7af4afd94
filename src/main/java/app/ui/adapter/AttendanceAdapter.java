/*
 * Feeds attendance records to a RecyclerView. setAttendanceList swaps the whole backing list and
 * refreshes. onCreateViewHolder inflates one row layout per holder, and onBindViewHolder copies a
 * record's title, description, publisher, icon, status, date and duration into the views cached by
 * AttendanceViewHolder. The Context given to the constructor serves both the inflater and the
 * status color lookups.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.AttendanceListModel;

import app.util.TextSpanUtils;

import java.util.ArrayList;
import java.util.List;

public class AttendanceAdapter extends RecyclerView.Adapter<AttendanceAdapter.AttendanceViewHolder> {
    /**
     * Starts empty rather than null, so a bind or count before any data arrives shows no rows;
     * setAttendanceList may still put null here, which getItemCount reports as zero.
     */
    private List<AttendanceListModel> attendanceList = new ArrayList<>();
    private LayoutInflater inflater;
    private Context context;

    public AttendanceAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    /**
     * Stores the caller's list reference itself, so later edits to that list appear only after
     * another notify call.
     */
    public void setAttendanceList(List<AttendanceListModel> attendanceList) {
        this.attendanceList = attendanceList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull AttendanceViewHolder attendanceViewHolder, int i) {
        AttendanceListModel singleAttendance = attendanceList.get(i);
        attendanceViewHolder.titleText.setText(singleAttendance.getTitle());
        // The + "" concatenation turns whatever getDescription returns into a String; a null
        // becomes the four letters null.
        attendanceViewHolder.descriptionText.setText(singleAttendance.getDescription() + "");
        attendanceViewHolder.publishedByText.setText("By : " + singleAttendance.getPublished_by());
        // Offline sessions get the session icon; every other record gets the live-class icon.
        attendanceViewHolder.liveClassImage.setImageResource(
                singleAttendance.is_offline() ? R.drawable.ic_session_main : R.drawable.ic_liveclass_main);
        // A null or empty status hides the status line, and GONE also gives up its space so the
        // row collapses.
        if (!TextUtils.isEmpty(singleAttendance.getAttendance_text())) {
            attendanceViewHolder.attendanceStatusText.setVisibility(View.VISIBLE);
            // Only a case-insensitive match of Present, such as "PRESENT" or "present", is drawn
            // green; any other text, for example "Absent", is drawn red.
            int attendanceColor = singleAttendance.getAttendance_text().equalsIgnoreCase(
                    "Present") ? R.color.green_prime : R.color.red_prime;
            TextSpanUtils.setColoredText(attendanceViewHolder.attendanceStatusText,
                    "Attendance: ", singleAttendance.getAttendance_text() + "",
                    ContextCompat.getColor(context, attendanceColor));
        } else {
            // Visibility is reset in both branches because a recycled holder may still be VISIBLE
            // from the row it showed before.
            attendanceViewHolder.attendanceStatusText.setVisibility(View.GONE);
        }

        attendanceViewHolder.sessionDateText.setText(singleAttendance.getStart_date_formated());
        attendanceViewHolder.durationText.setText(singleAttendance.getContent_duration_fomated() + "");
    }

    @NonNull
    @Override
    public AttendanceViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Passing false for attachToRoot lets RecyclerView attach the row itself while the parent
        // still supplies its layout params.
        View listItem = inflater.inflate(R.layout.attendance_list_row, viewGroup, false);
        return new AttendanceViewHolder(listItem);
    }

    @Override
    public int getItemCount() {
        // Null and empty lists both give zero rows.
        if (attendanceList != null && attendanceList.size() > 0) {
            return attendanceList.size();
        }
        return 0;
    }

    /**
     * Looks up each child view once when the holder is built, so every later bind reuses the
     * references instead of searching the view tree.
     */
    public class AttendanceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleText, sessionDateText, publishedByText, attendanceStatusText, descriptionText, durationText;
        private ImageView liveClassImage;

        public AttendanceViewHolder(@NonNull View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.txvTitle);
            sessionDateText = itemView.findViewById(R.id.txvSessionDate);
            publishedByText = itemView.findViewById(R.id.txvPublishedBy);
            attendanceStatusText = itemView.findViewById(R.id.txvAttendanceStatus);
            descriptionText = itemView.findViewById(R.id.txvDescription);
            durationText = itemView.findViewById(R.id.txvDuration);
            liveClassImage = itemView.findViewById(R.id.imgLiveClass);
        }
    }
}
