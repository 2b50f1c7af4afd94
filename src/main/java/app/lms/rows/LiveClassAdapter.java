/*
 * Shows a teacher's live class sessions as RecyclerView cards. Each card shows the module name,
 * title, an optional description, the session date, the student count and duration, and attendance
 * bars for live, recorded and combined participation. setItems only stores the list, so the caller
 * must refresh the view. Tapping a card sends its row position to the owning fragment through
 * LiveClassClickListener, which casts that fragment to TeacherLiveClassFragment.
 */
package app.lms.rows;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.lms.model.TeacherLiveClassResponseModel;

import java.util.ArrayList;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {

    private Context context;
    private ArrayList<TeacherLiveClassResponseModel.ContentResultData> items;
    /**
     * Package-private so LiveClassClickListener can reach the fragment.
     */
    Fragment fragment;
    private final boolean recordedEnabled;

    public LiveClassAdapter(Fragment modulefragment, Context context, boolean contentPlayerEnabled) {
        this.context = context;
        this.fragment = modulefragment;
        this.recordedEnabled = contentPlayerEnabled;
    }

    /**
     * Stores the list without notifying the adapter; a null list gives zero rows.
     */
    public void setItems(ArrayList<TeacherLiveClassResponseModel.ContentResultData> contentList) {
        this.items = contentList;
    }


    @Override
    public void onBindViewHolder(LiveClassViewHolder holder, int position) {
        TeacherLiveClassResponseModel.ContentResultData data = items.get(position);
        // Joining an empty string with the module name turns the value into text; a null value
        // would show as "null".
        holder.contentType.setText("" + data.getModule_name());
        holder.title.setText(data.getTitle());

        // Visibility is set on both branches because holders are recycled; otherwise a row without
        // a description could keep an earlier row's text.
        if(!TextUtils.isEmpty(data.getDescription())){
            holder.contentDescription.setVisibility(View.VISIBLE);
            holder.contentDescription.setText(""+data.getDescription());
        } else {
            holder.contentDescription.setVisibility(View.GONE);
        }

        holder.sessionDate.setText("Session Date: " + data.getStart_date_formatted());
        holder.studentsDuration.setText("Students: " + data.getTotal_invitees_in_live_class() + " | Duration: " + data.getContent_duration_formatted());
        // The combined figure is the sum of live and recorded participation rounded to the nearest
        // integer, and it is used for both the label and the bar. For example, 40.4 + 30.3 = 70.7
        // gives 71.
        int total = Math.round(data.getParticipation_percentage_in_live_class()
                + data.getParticipation_percentage_in_recorded_class());
        holder.attendancePercent.setText(total + "%");
        holder.attendanceProgress.setProgress(total);

        holder.liveStudents.setText(data.getTotal_invitees_attended_in_live_class() + " Students");
        // The cast truncates rather than rounds, so 40.9 shows as 40 here. The two bars therefore
        // need not add up to the combined figure.
        holder.liveProgress.setProgress((int) data.getParticipation_percentage_in_live_class());

        holder.recordedStudents.setText(data.getTotal_invitees_attended_in_recorded_class() + " Students");
        holder.recordedProgress.setProgress((int) data.getParticipation_percentage_in_recorded_class());

        // A new listener is attached on each bind so that it carries this row's current position.
        holder.cardView.setOnClickListener(new LiveClassClickListener(this, position));
    }

    @Override
    public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets the row take the parent's layout
        // params, while RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.reccyler_item_live_class_teacher, parent, false);
        return new LiveClassViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return (items == null ? 0 : items.size());
    }


    public static class LiveClassViewHolder extends RecyclerView.ViewHolder {

        public TextView contentType;
        public TextView title;
        public TextView studentsDuration;
        public TextView sessionDate;
        public TextView contentDescription;
        public TextView attendancePercent;
        public TextView liveStudents, recordedStudents;
        public ProgressBar liveProgress, recordedProgress, attendanceProgress;
        public CardView cardView;


        public LiveClassViewHolder(View itemView) {
            super(itemView);
            contentType = (TextView) itemView.findViewById(R.id.txvContentType);
            title = (TextView) itemView.findViewById(R.id.title);
            studentsDuration = (TextView) itemView.findViewById(R.id.txvStudentsDuration);
            contentDescription = itemView.findViewById(R.id.txvContentDesc);
            sessionDate = (TextView) itemView.findViewById(R.id.txvSessionDate);
            attendancePercent = (TextView) itemView.findViewById(R.id.txvAttendencePercent);
            liveStudents = (TextView) itemView.findViewById(R.id.txvLiveStudents);
            recordedStudents = (TextView) itemView.findViewById(R.id.txvRecordedStudents);
            attendanceProgress = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
            liveProgress = (ProgressBar) itemView.findViewById(R.id.progressLivePercentage);
            recordedProgress = (ProgressBar) itemView.findViewById(R.id.progressRecordedPercentage);
            cardView = (CardView) itemView.findViewById(R.id.card_view);
        }
    }
}
