/*
 * Displays a list of batchmate records as RecyclerView rows. Each row shows a round profile photo,
 * last-active text, query text and four progress bars for attendance, modules, assignments and
 * assessments. setItems only stores the list, so the caller must trigger a refresh. The
 * expandedPosition field is shared with ExpandToggleListener and decides which single row shows
 * its progress panel; tapping a row's profile area toggles it and rebinds every row. Button clicks
 * go through small listener objects to the owning fragment, which those listeners cast to
 * BatchmatesFragment.
 */
package app.lms.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.BatchmateResponseModel;

import java.util.ArrayList;

public class BatchmateAdapter extends RecyclerView.Adapter<BatchmateAdapter.BatchmateViewHolder> {

    private Context context;
    /**
     * Package-private so the click listeners in this package can read the row at the position they
     * captured when the row was bound.
     */
    ArrayList<BatchmateResponseModel.BatchmateResultData> items;
    // -1 means no row is expanded.
    int expandedPosition = 0;
    Fragment fragment;

    /**
     * Loaded once and used for every row's photo, both as the fallback for a missing path and as
     * the placeholder while Picasso loads.
     */
    private Drawable defaultImageDrawable;
    /**
     * Screen density, used to turn the 60dp photo size into pixels.
     */
    private float density;

    public BatchmateAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.defaultImageDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Stores the list as given and does not call notifyDataSetChanged, so the caller must refresh
     * the view after setting data; a null list gives zero rows.
     */
    public void setItems(ArrayList<BatchmateResponseModel.BatchmateResultData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(BatchmateViewHolder holder, int position) {
        // Each bind attaches new listeners that hold this row's position, so a recycled holder
        // never keeps an earlier row's position. The send-message button gets the listener that
        // calls openMessageCompose, and the view-profile button gets the one that calls
        // onBatchmateSelected.
        holder.lastActive.setText("Last Active: " + items.get(position).getLast_active());
        holder.sendMessageButton.setOnClickListener(new BatchmateProfileClickListener(this, position));
        holder.viewProfileButton.setOnClickListener(new BatchmateMessageClickListener(this, position));

        holder.userName.setText(items.get(position).getName());

        String imagePath = items.get(position).getImage();

        // For an empty or null path, any Picasso load still pending for this recycled ImageView is
        // cancelled before the default image is set; otherwise a photo for an earlier row could
        // arrive and replace it.
        if (TextUtils.isEmpty(imagePath)) {
            Picasso.with(context).cancelRequest(holder.userImage);
            holder.userImage.setImageDrawable(defaultImageDrawable);
        } else {
            RequestCreator request = Picasso.with(context).load(imagePath);
            request.transform(new CircleTransform());
            request.placeholder(defaultImageDrawable);
            // At density 2.0, 60dp becomes 120 by 120 pixels.
            request.resize((int) (60 * density), (int) (60 * density));
            request.centerCrop();
            request.into(holder.userImage);
        }
        // Only the row whose position equals expandedPosition shows its progress panel, so at most
        // one row is expanded at a time.
        holder.progressLayout.setVisibility((expandedPosition != -1 &&
                position == expandedPosition) ? View.VISIBLE : View.GONE);

        holder.query.setText(items.get(position).getQuery()+" Query");

        String attendityPercent = items.get(position).getAttendance();
        if(TextUtils.isEmpty(attendityPercent)) {
            holder.attendanceProgress.setProgress(0);
            holder.attendancePercent.setText("0%"  );
        } else {
            // The string is parsed as a float and truncated for the bar, while the label shows the
            // raw string: "87.6" gives progress 87 and the label "87.6%". A non-numeric value
            // throws NumberFormatException.
            holder.attendanceProgress.setProgress((int) (Float.parseFloat(attendityPercent)));
            holder.attendancePercent.setText(attendityPercent  + "%");
        }
        String moduleCompletedPercentage = items.get(position).getModule_completed();
        if(TextUtils.isEmpty(moduleCompletedPercentage)) {
            holder.moduleProgress.setProgress(0);
            holder.modulePercent.setText("0%");
        } else {
            holder.moduleProgress.setProgress((int)(Float.parseFloat(moduleCompletedPercentage)));
            holder.modulePercent.setText(moduleCompletedPercentage + "%");
        }

        BatchmateResponseModel.SubModel assignment = items.get(position).getAssignment();
        // A missing summary or a total of zero shows 0/0, which also keeps the percentage below
        // from dividing by zero.
        if (assignment == null || (assignment != null  && assignment.getTotal() == 0)) {
            holder.assignmentProgress.setProgress(0);
            holder.assignmentText.setText("0/0");

        } else {
            // Integer division truncates: 3 of 8 completed gives 300 / 8 = 37.
            holder.assignmentProgress.setProgress((assignment.getCompleted() * 100) / assignment.getTotal());
            holder.assignmentText.setText(assignment.getCompleted() + "/" + assignment.getTotal());



        }


        BatchmateResponseModel.SubModel assessment = items.get(position).getAssessment();
        if (assessment == null || (assessment != null && assessment.getTotal() == 0)) {
            holder.assessmentProgress.setProgress(0);
            holder.assessmentText.setText("0/0");
        } else {
            holder.assessmentProgress
                    .setProgress((assessment.getCompleted() * 100) / assessment.getTotal());
            holder.assessmentText.setText(assessment.getCompleted() + "/" + assessment.getTotal());
        }

        // Tapping the profile area toggles expansion for this row, and the listener then rebinds
        // the whole list.
        holder.profileLayout.setOnClickListener(new ExpandToggleListener(this, position));
    }

    @Override
    public BatchmateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_batchmate_teacher, parent, false);
        return new BatchmateViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has supplied a non-null list.
        return (items == null ? 0 : items.size());
    }

    public class BatchmateViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage;
        private TextView lastActive, userName, query, sendMessageButton, viewProfileButton, assessmentText, modulePercent, assignmentText,
                attendancePercent;
        private ProgressBar assessmentProgress, moduleProgress, assignmentProgress, attendanceProgress;
        private RelativeLayout profileLayout;
        private LinearLayout progressLayout;


        public BatchmateViewHolder(View itemView) {
            super(itemView);
            userImage = (ImageView) itemView.findViewById(R.id.imgUserPic);
            lastActive = (TextView) itemView.findViewById(R.id.txvLastActive);
            userName = (TextView) itemView.findViewById(R.id.txvUserName);
            query = (TextView) itemView.findViewById(R.id.txvQuery);
            progressLayout = (LinearLayout) itemView.findViewById(R.id.lnrProgressViewz);
            moduleProgress = (ProgressBar) itemView.findViewById(R.id.progressModule);
            modulePercent = (TextView) itemView.findViewById(R.id.txvModulePercent);
            assignmentProgress = (ProgressBar) itemView.findViewById(R.id.progressAssignment);
            assignmentText = (TextView) itemView.findViewById(R.id.txvAssignent);
            assessmentProgress = (ProgressBar) itemView.findViewById(R.id.progressAssessment);
            assessmentText = (TextView) itemView.findViewById(R.id.txvAssessment);
            attendanceProgress = (ProgressBar) itemView.findViewById(R.id.progressAttendance);
            attendancePercent = (TextView) itemView.findViewById(R.id.txvAttendancePercent);
            sendMessageButton = (TextView) itemView.findViewById(R.id.txvSendMessage);
            viewProfileButton = (TextView) itemView.findViewById(R.id.txvViewProfile);
            profileLayout = (RelativeLayout) itemView.findViewById(R.id.rltProfile);
        }
    }
}
