/*
 * Shows one assignment's details to a teacher. The first list item is a header that describes the
 * assignment, and each later item is one student's submission row. setItems takes the first item
 * as the assignment model, and the student rows read its graded flag, submission mode and total
 * marks to choose which of the checkbox, marks display, add-marks button and download button to
 * show. The header's read-more toggle is handled here, the add-marks button goes to the hosting
 * activity, and checkbox and download clicks use listener objects created on each bind.
 */
package app.lms.rows;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.StringUtils;
import app.util.TextSpanUtils;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.assignment.models.StudentListModel;
import com.selvitra.lms.model.TeacherAssignmentListingModel;
import com.selvitra.lms.ui.activity.TeacherAssignmentDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener for the header's read-more button; onClick acts only on that id.
 */
public class TeacherAssignmentAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder>  implements View.OnClickListener {
    private final Drawable defaultUserDrawable;
    private final float density;
    private LayoutInflater inflater;
    /**
     * Supplies strings, the Picasso context and the add-marks click target.
     */
    TeacherAssignmentDetailActivity activity;

    /**
     * A mixed list: index 0 must be a TeacherAssignmentListingModel and every later index a
     * StudentListModel, because binding casts each item according to its position.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Set by lockMarks and never cleared here; while it is true, graded rows hide the add-marks
     * button.
     */
    private boolean marksReadOnly;
    /**
     * Used with headerHolder to remember which holder has already had its read-more controls
     * reset, so rebinding that same holder keeps the state the user chose.
     */
    private boolean headerBound;
    private RecyclerView.ViewHolder headerHolder;
    private TeacherAssignmentListingModel assignment;
    /**
     * The activity itself, shared by every row's add-marks button; each button carries its row
     * position as a string tag.
     */
    private View.OnClickListener clickListener;

    /**
     * The activity must implement View.OnClickListener, because it is stored as the add-marks
     * click target.
     */
    public TeacherAssignmentAdapter2(TeacherAssignmentDetailActivity context) {
        inflater = LayoutInflater.from(context);
        clickListener = context;
        activity = context;
        defaultUserDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        density = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 reuses the header holder from TeacherAssignmentAdapter. getItemViewType only
        // returns 0 and 1, so the null fallback below is not reached.
        switch (viewType) {
            case 0:
                View assignmentListRow = inflater.inflate(R.layout.teacher_assignment_list_row, parent, false);
                return new TeacherAssignmentAdapter.AssignmentViewHolder(assignmentListRow);
            case 1:
                View studentListRow = inflater.inflate(R.layout.teacher_assignment_student_list_row, parent, false);
                return new StudentSubmissionViewHolder(studentListRow);
        }
        return null;
    }

    /**
     * Only sets the flag. Rows already on screen change at their next bind, so call setItems or
     * notifyDataSetChanged afterwards for the change to show at once.
     */
    public void lockMarks() {
        marksReadOnly = true;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.read_more) {
            toggleReadMore(v);
        }

    }

    /**
     * Keeps the list as given, without copying it. A non-empty list must start with the assignment
     * model, or the cast throws ClassCastException. An empty or null list leaves the previous
     * assignment in place and shows no rows.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        if (items != null && items.size() > 0) {
            assignment = (TeacherAssignmentListingModel) items.get(0);
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindAssignmentRow(position, holder);
                break;
            case 1:
                bindStudentRow(position, holder);
                break;
        }

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives zero rows.
        if (items != null && items.size() > 0) {
            return items.size();
        }
        return 0;
    }

    /**
     * Relies on setItems having set assignment, because the graded and mode checks below read it.
     */
    private void bindStudentRow(int position, RecyclerView.ViewHolder holder) {
        StudentSubmissionViewHolder studentHolder = (StudentSubmissionViewHolder) holder;
        StudentListModel studentListModel = (StudentListModel) items.get(position);
        // The submitted-on label appears only when a formatted upload date exists; it is hidden
        // otherwise so a recycled row does not show an old date.
        if (!StringUtils.isEmpty(studentListModel.getUploadedDateFormatted())) {

            TextSpanUtils.setColoredText(studentHolder.submissionDate,
                    activity.getString(R.string.lable_submitted_on),
                    "" + studentListModel.getUploadedDateFormatted(),
                    R.color.black);
            studentHolder.submissionDate.setVisibility(View.VISIBLE);
        } else {
            studentHolder.submissionDate.setVisibility(View.GONE);
        }
        studentHolder.studentName.setText(studentListModel.getFname() + " " + studentListModel.getLname());
        String pic = studentListModel.getPic();
        if (TextUtils.isEmpty(pic)) {
            Picasso.with(activity).cancelRequest(studentHolder.userImage);
            studentHolder.userImage.setImageDrawable(defaultUserDrawable);
        } else {
            RequestCreator request = Picasso.with(activity).load(pic);
            request.transform(new CircleTransform());
            request.placeholder(defaultUserDrawable);
            request.resize((int) (60 * density), (int) (60 * density));
            request.centerCrop();
            request.into(studentHolder.userImage);
        }

        boolean isChecked=false;
        // A student counts as received only if isReceived equals "1", ignoring case. A received
        // student's checkbox is shown checked and disabled so it cannot be unticked; any other
        // value leaves it unchecked and enabled.
        if(!(StringUtils.isEmpty(studentListModel.getIsReceived())) && studentListModel.getIsReceived().equalsIgnoreCase("1")) {
            isChecked=true;
        }
            studentHolder.markCheckBox.setChecked(isChecked);
            studentHolder.markCheckBox.setEnabled(!isChecked);

        // The shared activity listener receives no position, so the row index is stored as a
        // string tag, for example "3" for the fourth item.
        studentHolder.addMarksButton.setTag("" + position);
        // Decides whether the checkbox gets a StudentCheckListener; graded rows that show marks
        // controls set it to false.
        boolean clickListener = true;

        // The literal is compared first, so a null graded flag or mode simply takes the other
        // branch. A graded online assignment with no submission id shows only the red "Yet to
        // submit" label; any other graded row shows the checkbox and marks controls.
        if ("Graded".equalsIgnoreCase(assignment.getIsGraded())) {
            if ("Online".equalsIgnoreCase(assignment.getSubmissionMode())
                    && StringUtils.isEmpty(studentListModel.getSubmissionId())) {
                studentHolder.markCheckBox.setVisibility(View.GONE);
                studentHolder.addMarksButton.setVisibility(View.GONE);
                studentHolder.marksLayout.setVisibility(View.GONE);
                studentHolder.downloadButton.setVisibility(View.VISIBLE);
                studentHolder.downloadButton.setText("Yet to submit");
                studentHolder.downloadButton.setTextColor(Color.RED);
                studentHolder.downloadButton.setOnClickListener(null);
                studentHolder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

            } else {
                studentHolder.markCheckBox.setVisibility(View.VISIBLE);
                studentHolder.addMarksButton.setVisibility(View.VISIBLE);
                // Overrides the previous line, so the button is hidden once lockMarks has been
                // called.
                studentHolder.addMarksButton.setVisibility(marksReadOnly ? View.GONE : View.VISIBLE);
                if (!StringUtils.isEmpty(studentListModel.getAssignmentMarks())) {
                    studentHolder.marksLayout.setVisibility(View.VISIBLE);
                    // Both values are parsed as integers. For example, a total of "50" and marks
                    // of "35" give a bar with max 50 at progress 35 and the label "35". Text that
                    // is not an integer throws NumberFormatException.
                    studentHolder.progressMarks.setMax(Integer.parseInt(assignment.getTotalMarks()));
                    studentHolder.progressMarks.setProgress(Integer.parseInt(studentListModel.getAssignmentMarks()));
                    studentHolder.marksPercent.setText(studentListModel.getAssignmentMarks());
                    studentHolder.addMarksButton.setText("Edit Marks");

                } else {
                    studentHolder.marksLayout.setVisibility(View.GONE);
                    studentHolder.addMarksButton.setText("Add Marks");
                }
                clickListener = false;
            }

        } else {
            // Ungraded rows never show marks. The checkbox is hidden only for an online assignment
            // that has no submission id.
            studentHolder.addMarksButton.setVisibility(View.GONE);
            studentHolder.marksLayout.setVisibility(View.GONE);
            if ("Online".equalsIgnoreCase(assignment.getSubmissionMode())
                    && StringUtils.isEmpty(studentListModel.getSubmissionId())) {
                studentHolder.markCheckBox.setVisibility(View.GONE);
            }else {
                studentHolder.markCheckBox.setVisibility(View.VISIBLE);
            }


        }


        // In online mode, bindSubmission sets the final download label, icon and listener,
        // replacing what the graded branch wrote above; offline rows hide the button.
        if ("Online".equalsIgnoreCase(assignment.getSubmissionMode())) {
            studentHolder.downloadButton.setVisibility(View.VISIBLE);
            bindSubmission(studentHolder, studentListModel);
        } else {
            studentHolder.downloadButton.setVisibility(View.GONE);
        }

        // The checkbox listener is set or cleared on every bind because holders are reused across
        // students.
        if (clickListener) {
            studentHolder.markCheckBox.setOnClickListener(new StudentCheckListener(this, studentListModel, position));
        } else {
            studentHolder.markCheckBox.setOnClickListener(null);
        }
        studentHolder.addMarksButton.setOnClickListener(this.clickListener);

    }

    /**
     * Fills the header from the model at index 0.
     */
    private void bindAssignmentRow(int position, RecyclerView.ViewHolder holder) {
        TeacherAssignmentAdapter.AssignmentViewHolder assignmentHolder = (TeacherAssignmentAdapter.AssignmentViewHolder) holder;
        TeacherAssignmentListingModel model = (TeacherAssignmentListingModel) items.get(position);
        assignmentHolder.moduleName.setText(model.getModuleName());
        assignmentHolder.testTitle.setText(model.getTitle());
        // Only the exact string "0" shows as not allowed; any other value, including null, shows
        // as allowed.
        if ("0".equals(model.getAllowedMultiple())) {
            TextSpanUtils.setMultiColoredText(assignmentHolder.multipleSubmission,
                    new String[]{activity.getString(R.string.lable_multiple_submission_colon), " " + activity.getString(R.string.lable_not_allowed)},
                    TextSpanUtils.highlightColors, activity);
        } else {
            TextSpanUtils.setMultiColoredText(assignmentHolder.multipleSubmission,
                    new String[]{activity.getString(R.string.lable_multiple_submission_colon), " " + activity.getString(R.string.lable_allowed)},
                    TextSpanUtils.highlightColors, activity);


        }

        TextSpanUtils.setMultiColoredText(assignmentHolder.maxMarks,
                new String[]{activity.getString(R.string.lable_max_marks), " " + model.getTotalMarks()},
                TextSpanUtils.highlightColors, activity);
        assignmentHolder.gradeType.setText(" " + model.getIsGraded());
        TextSpanUtils.setMultiColoredText(assignmentHolder.gradeType,
                new String[]{activity.getString(R.string.lable_type), " " + model.getIsGraded()},
                TextSpanUtils.highlightColors, activity);

        TextSpanUtils.setMultiColoredText(assignmentHolder.passingMarks,
                new String[]{activity.getString(R.string.passing_marks_lable_colon), " " + model.getPassingMarks()},
                TextSpanUtils.highlightColors, activity);

        TextSpanUtils.setMultiColoredText(assignmentHolder.modeText,
                new String[]{activity.getString(R.string.mode_lable_colon), " " + model.getSubmissionMode()},
                TextSpanUtils.highlightColors, activity);
        assignmentHolder.contentDesc.setText(model.getDescription());
        TextSpanUtils.setMultiColoredText(assignmentHolder.publishedOn,
                new String[]{activity.getString(R.string.published_on_lable) + ": ",
                        model.getStartDateFormatted(),
                        " | " + activity.getString(R.string.end_date_lable) + ": ",
                        model.getEndDateFormatted()},
                TextSpanUtils.highlightColors, activity);

        assignmentHolder.circleProgress.setProgress(StringUtils.parsePercentage(model.getAvgCompletionPercentage()));
        assignmentHolder.circleProgress.setText(model.getAvgCompletionPercentage() + "%");
        assignmentHolder.attemptedCount.setText("" + model.getCntSubmitted());
        assignmentHolder.unattemptedCount.setText("" + model.getCntNotSubmitted());
        // The read-more toggle is set up only on the first bind of each header holder.
        if (!headerBound || headerHolder != holder) {
            // The description is collapsed and the toggle attached only when the header holder is
            // new. Rebinding the same holder keeps whether the description is open.
            headerHolder = holder;
            assignmentHolder.readMoreButton.setVisibility(View.VISIBLE);
            assignmentHolder.readMoreView.setVisibility(View.GONE);
            assignmentHolder.readMoreButton.setOnClickListener(this);
            headerBound = true;
        }
    }

    /**
     * Shows the file name after the last slash: "uploads/42/report.pdf" gives "report.pdf". A path
     * with no slash is shown whole, because lastIndexOf returns -1. A click passes the path and
     * name to an ItemActionListener, and an empty path shows the red "Yet to submit" state.
     */
    private void bindSubmission(StudentSubmissionViewHolder studentHolder, StudentListModel studentListModel) {
        String path = studentListModel.getUploadPath();
        if (!StringUtils.isEmpty(path)) {

            String name = path.substring(path.lastIndexOf('/') + 1, path.length());
            studentHolder.downloadButton.setText("" + name);
            studentHolder.downloadButton.setOnClickListener(new ItemActionListener(this, path, name));
            studentHolder.downloadButton.setTextColor(Color.BLACK);
            studentHolder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.download_icon, 0, 0, 0);


        } else {
            studentHolder.downloadButton.setText("Yet to submit");
            studentHolder.downloadButton.setTextColor(Color.RED);
            studentHolder.downloadButton.setOnClickListener(null);
            studentHolder.downloadButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

    }

    /**
     * The current state is read from the button text. If the text is the read_more string, the
     * description panel opens and the label becomes read_less; otherwise the panel closes again.
     * The panel is found by id from the window's root view, not from the row.
     */
    private void toggleReadMore(View v) {
        TextView readMoreView = (TextView) v;
        if (activity.getString(R.string.read_more)
                .equals(readMoreView.getText().toString())) {
            readMoreView.setText(R.string.read_less);
            v.getRootView().findViewById(R.id.read_more_view).setVisibility(View.VISIBLE);
        } else {
            readMoreView.setText(R.string.read_more);
            v.getRootView().findViewById(R.id.read_more_view).setVisibility(View.GONE);
        }
    }

    // Position 0 is the assignment header, all other rows are student submissions.
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    /**
     * The fields are private, but the enclosing adapter can still set them directly because it is
     * a nested class.
     */
    public static class StudentSubmissionViewHolder extends RecyclerView.ViewHolder {
        private TextView submissionDate;
        private TextView studentName;
        private ImageView userImage;
        private TextView downloadButton;
        private CheckBox markCheckBox;
        private TextView addMarksButton;
        private ProgressBar progressMarks;
        private RelativeLayout marksLayout;
        private TextView marksPercent;

        public StudentSubmissionViewHolder(View itemView) {
            super(itemView);
            submissionDate = (TextView) itemView.findViewById(R.id.submission_date);
            studentName = (TextView) itemView.findViewById(R.id.student_name);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            downloadButton = (TextView) itemView.findViewById(R.id.btn_download);
            markCheckBox = (CheckBox) itemView.findViewById(R.id.btn_mark_check_box);
            addMarksButton = (TextView) itemView.findViewById(R.id.btn_add_marks);
            progressMarks = (ProgressBar) itemView.findViewById(R.id.progressMarks);
            marksLayout = (RelativeLayout) itemView.findViewById(R.id.rltMarks);
            marksPercent = (TextView) itemView.findViewById(R.id.txvMarksPercent);
        }
    }

}
