/*
 * Lists the students of one live class; each row shows name, avatar, session type, a visit and
 * time summary, and an expandable section. A row whose student has visits also fills its own
 * nested TimeDetailsAdapter with in and out times. At most one row is expanded, tracked by
 * expandedPosition, which ExpandToggleClickListener updates before calling notifyDataSetChanged.
 * The other click listeners cast the package-visible context to LiveClassDetailActivity, so the
 * adapter must be built with that activity.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.TextSpanUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherLiveClassDetailModel;

import java.util.ArrayList;

public class StudentsSessionAdapter extends RecyclerView.Adapter<StudentsSessionAdapter.StudentsSessionViewHolder> {

    private final float density;
    /**
     * Listed in the same order as the four visit-summary segments: gray for each label and
     * coral_blue for each value.
     */
    public static int[] colors = new int[]{R.color.gray, R.color.coral_blue, R.color.gray, R.color.coral_blue};
    private final Drawable placeholder;
    /**
     * Index of the expanded row, or -1 for none; starting at 0 opens the first row on first
     * display.
     */
    int expandedPosition = 0;
    private ArrayList<TeacherLiveClassDetailModel.StudentsSessionInfo> sessions;
    /**
     * Package-visible so the click listeners in this package can reach the activity.
     */
    final Context context;

    public StudentsSessionAdapter(Context context) {
        this.context = context;
        placeholder = ContextCompat.getDrawable(context, R.drawable.default_user);
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        density = metrics.density;
    }

    /**
     * Only swaps the reference, so rows change after the caller notifies the adapter; null gives
     * zero rows.
     */
    public void setSessions(ArrayList<TeacherLiveClassDetailModel.StudentsSessionInfo> sessions) {
        this.sessions = sessions;
    }

    @Override
    public void onBindViewHolder(StudentsSessionViewHolder holder, int i) {
        TeacherLiveClassDetailModel.StudentsSessionInfo session = sessions.get(i);
        holder.userName.setText(session.getFname() + " " + session.getLname());
        // The nested time list is refilled only for students with visits; with zero visits it is
        // hidden below and keeps whatever a recycled holder last held.
        if (session.getTotal_visits() > 0) {
            holder.sessionType.setText("Session: " + session.getSession_type());
            holder.timeAdapter.setDetails(session.getTime_details());
            holder.timeAdapter.notifyDataSetChanged();
        } else {
            holder.sessionType.setText("");
        }
        // The recording link is shown only for sessions typed Recorded, in any letter case.
        holder.viewRecording.setVisibility(session.getSession_type().equalsIgnoreCase("Recorded") ? View.VISIBLE : View.GONE);
        holder.timeList.setVisibility(session.getTotal_visits() > 0 ? View.VISIBLE : View.GONE);
        // The section is visible only when i equals expandedPosition; -1 matches no row, so every
        // row collapses.
        if (expandedPosition == -1 || i != expandedPosition) {
            holder.expandView.setVisibility(View.GONE);
        } else {
            holder.expandView.setVisibility(View.VISIBLE);
        }
        // Builds text such as "Total Visit 3 | Total Time Spent 45 mins" from four segments that
        // line up with colors.
        TextSpanUtils.setMultiColoredText(holder.visitSummary, new String[]{
                "Total Visit ",
                "" + session.getTotal_visits(),
                " | Total Time Spent ",
                session.getTotal_duration() + " mins"
        }, colors, context);
        String pic = session.getPic();
        // For a null or empty URL, cancel any pending load for this recycled view so it cannot
        // overwrite the placeholder.
        if (TextUtils.isEmpty(pic)) {
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageDrawable(placeholder);
        } else {
            RequestCreator requestCreator = Picasso.with(context).load(pic);
            requestCreator.transform(new CircleTransform());
            requestCreator.placeholder(placeholder);
            // 60dp square in pixels, for example 120x120 at density 2.0; centerCrop needs this
            // resize.
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.into(holder.userImage);
        }

        //Listeners
        holder.viewRecording.setOnClickListener(new LiveClassActionListener(this));
        // Captures this row's session so the handler messages the right student.
        holder.sendMessage.setOnClickListener(new StudentInfoClickListener(this, session));
        // Captures i at bind time; the listener's notifyDataSetChanged rebinds every row, which
        // refreshes the stored positions.
        holder.topView.setOnClickListener(new ExpandToggleClickListener(this, i));
    }

    @Override
    public StudentsSessionViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(R.layout.recyler_item_live_class_students_session, parent, false);
        return new StudentsSessionViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return sessions == null ? 0 : sessions.size();
    }



    /**
     * Inner rather than static, so the constructor can use the adapter's context.
     */
    public class StudentsSessionViewHolder extends RecyclerView.ViewHolder {

        private ImageView userImage;
        private TextView userName;
        private TextView sessionType;
        private TextView sendMessage, viewRecording;
        private RelativeLayout topView;
        private LinearLayout expandView;
        private TextView visitSummary;
        private RecyclerView timeList;
        private TimeDetailsAdapter timeAdapter;

        public StudentsSessionViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUserPic);
            sessionType = (TextView) itemView.findViewById(R.id.txvSession);
            userName = (TextView) itemView.findViewById(R.id.txvUserName);
            visitSummary = (TextView) itemView.findViewById(R.id.txvVisitNTimeSpent);
            timeList = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            expandView = (LinearLayout) itemView.findViewById(R.id.lnrExpandView);
            sendMessage = (TextView) itemView.findViewById(R.id.txvSendMessage);
            viewRecording = (TextView) itemView.findViewById(R.id.txvViewrecordedSession);
            // Each holder owns one TimeDetailsAdapter and nested list, reused for every row this
            // holder shows.
            timeAdapter = new TimeDetailsAdapter(context);
            timeList.setLayoutManager(new LinearLayoutManager(context));
            timeList.setItemAnimator(new DefaultItemAnimator());
            // Tells RecyclerView that the nested list's own size does not depend on its contents,
            // so adapter changes need no relayout of it.
            timeList.setHasFixedSize(true);
            timeList.setAdapter(timeAdapter);
            topView = (RelativeLayout) itemView.findViewById(R.id.rltTopView);
        }
    }
}
