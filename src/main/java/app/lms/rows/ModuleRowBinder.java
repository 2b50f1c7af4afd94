/*
 * Each method inflates one row of a teacher's module listing, fills it from a
 * TeacherModuleListModel and appends it to the given LinearLayout. Each reuses the view holder
 * class of a list adapter to find the row's views. Labels are formatted through TextSpanUtils and
 * percentages through StringUtils. Every row gets its index as its tag and the caller's listener,
 * so one listener can serve a whole container and tell rows apart by tag. Several numeric fields
 * arrive as strings and are parsed directly, so the text they hold must be numeric.
 */
package app.lms.rows;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import com.selvitra.R;
import com.selvitra.lms.model.TeacherModuleListModel;

import app.util.StringUtils;
import app.util.TextSpanUtils;

/**
 * Builds the notes/video, assignment, live class and assessment rows of the teacher module
 * listings and adds them to a container.
 */
public class ModuleRowBinder {

    /**
     * Adds a notes or video row at the end of parent; iconId is the drawable shown beside the
     * content type, and index becomes the row's tag.
     */
    public static void addNotesVideoRow(
            LinearLayout parent,
            int index,
            TeacherModuleListModel data,
            Context context,
            int iconId,
            String info,
            View.OnClickListener listener) {

        // The row is inflated without a parent; parent.addView below then gives it the container's
        // default layout parameters.
        View row = LayoutInflater.from(context).inflate(R.layout.teacher_notes__video_list_row, null);
        ContentStudentAdapter.ContentViewHolder holder = new ContentStudentAdapter.ContentViewHolder(row);

        // ---------------- TITLE ----------------
        holder.title.setText(data.getTitle() + "");


        // ---------------- CONTENT TYPE ----------------
        holder.contentType.setText(data.getRefType() + "");
        holder.contentTypeIcon.setImageResource(iconId);

        // Integer.parseInt throws NumberFormatException on empty or non-numeric text, so the
        // content type id must be a whole number. Types 2 and 3 show only a duration; any other
        // type, such as 1, shows the page count and the duration.
        int typeId = Integer.parseInt(data.getContentTypeId());
        if (typeId == 2 || typeId == 3) {
            holder.pagesDuration.setText("Duration: " + data.getContentDurationFormated());
        } else {
            holder.pagesDuration.setText("Pages: " + data.getNotesCount()
                    + " | Duration: " + data.getContentDurationFormated());
        }

        // ---------------- DESCRIPTION ----------------
        TextSpanUtils.setColoredText(holder.description,
                "Description:\n", data.getDescription() + "",
                R.color.black_54_opacity);

        // ---------------- COMPLETION STATUS ----------------
        int completed = 0;
        // Empty counts default to 0; counts that are present must still parse as integers.
        if (!StringUtils.isEmpty(data.getCntCompleted())) {
            completed = Integer.parseInt(data.getCntCompleted());
        }

        int pending = 0;
        if (!StringUtils.isEmpty(data.getCntNotCompleted())) {
            pending = Integer.parseInt(data.getCntNotCompleted());
        }

        // Total is completed plus pending; for example, 3 done and 2 pending give 3 Out of 5.
        int total = completed + pending;

        holder.ratio.setText(completed + " Out of " + total);
        TextSpanUtils.setColoredText(holder.ratio,
                completed + "", " Out of " + total,
                ContextCompat.getColor(context, R.color.black_54_opacity));

        holder.progressBar.setProgress(completed);
        holder.progressBar.setMax(total);

        // ---------------- AVG COMPLETION PERCENTAGE ----------------
        if (!StringUtils.isEmpty(data.getAvgCompletionPercentage())) {
            // The average may be whole or decimal text such as "45" or "45.5". An empty value falls
            // back to 0% below.
            int avgPercent = StringUtils.parsePercentage(data.getAvgCompletionPercentage());
            holder.circleProgress.setProgress(avgPercent);
            holder.circleProgress.setText(data.getAvgCompletionPercentage() + "%");
        } else {
            holder.circleProgress.setProgress(0.0F);
            holder.circleProgress.setText("" + 0 + "%");
        }

        // ---------------- PUBLISHED DATE ----------------
        String[] dateParts = {
                "Publised On: ",
                data.getStartDateValue() + "",
                " | End Date: ",
                data.getEndDateValue() + ""
        };
        // Four parts, labels and dates alternating, are colored through highlightColors; a null
        // date shows as the text null because of the empty-string suffix.
        TextSpanUtils.setMultiColoredText(holder.publishedOn, dateParts, TextSpanUtils.highlightColors, context);




        // ---------------- ADD TO CONTAINER ----------------
        parent.addView(row);
        // The index is stored as the tag so the listener can tell which item was tapped; setting
        // it after addView makes no difference, since no click can arrive before this method
        // returns.
        row.setTag(index);
        row.setOnClickListener(listener);
    }

    /**
     * Adds an assignment row.
     */
    public static void addAssignmentRow(
            LinearLayout parent,
            int index,
            TeacherModuleListModel data,
            Context context,
            View.OnClickListener listener) {

        View row = LayoutInflater.from(context).inflate(R.layout.teacher_assignment_list_row, null);
        TeacherAssignmentAdapter.AssignmentViewHolder holder = new TeacherAssignmentAdapter.AssignmentViewHolder(row);

        // ------------------- Basic Info -------------------
        holder.moduleName.setText(data.getModuleName());
        holder.testTitle.setText(data.getTitle());

        // Multiple Submission
        if (!data.getAllowedMultiple()) {
            // false shows the not allowed label and true shows the allowed one, each on a new line
            // under the multiple submission heading.
            TextSpanUtils.setMultiColoredText(
                    holder.multipleSubmission,
                    new String[]{
                            context.getString(R.string.lable_multiple_submission),
                            "\n" + context.getString(R.string.lable_not_allowed)
                    },
                    TextSpanUtils.highlightColors,
                    context
            );
        } else {
            TextSpanUtils.setMultiColoredText(
                    holder.multipleSubmission,
                    new String[]{
                            context.getString(R.string.lable_multiple_submission),
                            "\n" + context.getString(R.string.lable_allowed)
                    },
                    TextSpanUtils.highlightColors,
                    context
            );
        }

        // Max Marks
        TextSpanUtils.setMultiColoredText(
                holder.maxMarks,
                new String[]{
                        context.getString(R.string.lable_max_marks),
                        " " + data.getTotalMarks()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // Grading Type
        holder.gradeType.setText(" " + data.getIsGraded());
        TextSpanUtils.setMultiColoredText(
                holder.gradeType,
                new String[]{
                        context.getString(R.string.lable_type1),
                        "\n" + data.getIsGraded()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // Passing Marks
        TextSpanUtils.setMultiColoredText(
                holder.passingMarks,
                new String[]{
                        context.getString(R.string.passing_marks_lable_colon),
                        " " + data.getPassingMarks()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // Mode
        TextSpanUtils.setMultiColoredText(
                holder.modeText,
                new String[]{
                        context.getString(R.string.mode_lable_colon),
                        " " + data.getSubmissionMode()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // Description
        holder.contentDesc.setText(data.getDescription());

        // Published & End date display
        TextSpanUtils.setMultiColoredText(
                holder.publishedOn,
                new String[]{
                        context.getString(R.string.published_on_lable) + ": ",
                        data.getStartDateValue(),
                        " | " + context.getString(R.string.end_date_lable) + ": ",
                        data.getEndDateValue()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // ------------------- Submission Count & Progress -------------------
        holder.circleProgress.setProgress(StringUtils.parsePercentage(data.getAvgCompletionPercentage()));
        // The label shows the raw string; the progress reads empty or unreadable text as 0.
        holder.circleProgress.setText(data.getAvgCompletionPercentage() + "%");

        // The empty-string prefix turns the counts into text, so setText never treats a number as
        // a string resource id.
        holder.attemptedCount.setText("" + data.getCntSubmitted());
        holder.unattemptedCount.setText("" + data.getCntNotSubmitted());

        // Click Listener
        row.setTag(index);
        // Here the tag and listener are set before addView, the reverse of the other rows, which
        // changes nothing.
        row.setOnClickListener(listener);

        parent.addView(row);
    }
    /**
     * Adds a live class row; the two participation percentages go through Float.parseFloat, so
     * they must hold numbers, because empty or null text throws.
     */
    public static void addLiveClassRow(
            LinearLayout parent,
            int index,
            TeacherModuleListModel data,
            Context context,
            View.OnClickListener listener) {

        View row = LayoutInflater.from(context)
                .inflate(R.layout.reccyler_item_live_class_teacher, null);

        // The live class adapter's holder finds the views, so this layout must contain every id
        // that holder looks up.
        LiveClassAdapter.LiveClassViewHolder holder = new LiveClassAdapter.LiveClassViewHolder(row);

        // ------------------ BASIC INFO ----------------------
        holder.contentType.setText("" + data.getModuleName());
        holder.title.setText(data.getTitle());

        // TextUtils.isEmpty is true for both null and "", and either case hides the description
        // instead of showing empty or null text.
        if (!TextUtils.isEmpty(data.getDescription())) {
            holder.contentDescription.setVisibility(View.VISIBLE);
            holder.contentDescription.setText("" + data.getDescription());
        } else {
            holder.contentDescription.setVisibility(View.GONE);
        }

        // ------------------ SESSION INFO ----------------------
        holder.sessionDate.setText("Session Date: " + data.getStart_date_formatted());
        holder.studentsDuration.setText(
                "Students: " + data.getTotalInviteesInLiveClass()
                        + " | Duration: " + data.getContentDurationFormated()
        );

        // ------------------ ATTENDANCE PERCENT ----------------------
        int overallPercent = Math.round(
                Float.parseFloat(data.getParticipationPercentageInLiveClass()) +
                        Float.parseFloat(data.getParticipationPercentageInRecordedClass())
        );

        // The overall figure adds the live and recorded percentages and rounds the sum; for
        // example, 40.5 and 30.2 give 70.7, shown as 71%.
        holder.attendancePercent.setText(overallPercent + "%");
        holder.attendanceProgress.setProgress(overallPercent);

        // ------------------ LIVE CLASS ----------------------
        holder.liveStudents.setText(
                data.getTotalInviteesAttendedInLiveClass() + " Students"
        );

        // The cast truncates rather than rounds, so 40.9 shows as 40 on the live bar, while the
        // overall figure above is rounded.
        float livePercent = Float.parseFloat(data.getParticipationPercentageInLiveClass());
        holder.liveProgress.setProgress((int) livePercent);

        // ------------------ RECORDED CLASS ----------------------
        float recordedPercent = Float.parseFloat(data.getParticipationPercentageInRecordedClass());
        // The recorded line counts the invitees who attended the recorded class, not the invitee
        // total shown on the students line.
        holder.recordedStudents.setText(
                data.getTotalInviteesAttendedInRecordedClass() + " Students"
        );
        holder.recordedProgress.setProgress((int) recordedPercent);

        // ------------------ CLICK HANDLING ----------------------
        parent.addView(row);
        row.setTag(index);
        row.setOnClickListener(listener);
    }

    /**
     * Adds an assessment row.
     */
    public static void addAssessmentRow(
            LinearLayout parent,
            int index,
            TeacherModuleListModel data,
            Context context,
            View.OnClickListener listener) {

        // Uses the assessment adapter's holder and layout; the date and count labels here are
        // fixed English text, not string resources.
        View row = LayoutInflater.from(context).inflate(R.layout.teacher_assessment_list_row, null);
        TeacherAssessmentAdapter.AssessmentViewHolder holder = new TeacherAssessmentAdapter.AssessmentViewHolder(row);

        // Module Name
        holder.moduleName.setText(data.getModuleName());

        // Published On / End Date
        TextSpanUtils.setMultiColoredText(
                holder.publishedOn,
                new String[]{
                        "Published On: ", data.getStartDateValue(),
                        " | End Date: ", data.getEndDateValue()
                },
                TextSpanUtils.highlightColors,
                context
        );

        // Title
        holder.testTitle.setText(data.getTitle());

        // Mode
        holder.modeText.setText(data.getTestType() + "");

        // Description
        holder.contentDesc.setText(data.getDescription());

        // Questions | Duration | Marks
        holder.totalQuestDuration.setText(
                "Questions: " + data.getTotalQuestions()
                        + " | Duration: " + data.getTotalDuration()
                        + " | Total Marks: " + data.getTotalMarks()
        );



        // Attempt Circle Progress
        holder.circleProgress.setProgress(StringUtils.parsePercentage(data.getAvgCompletionPercentage()));
        // The progress and label pairing is the same as in the assignment row; a null average
        // gives the label null%.
        holder.circleProgress.setText(data.getAvgCompletionPercentage() + "%");

        // Attempted / Unattempted Count
        holder.attemptedCount.setText(data.getCntAttempted() + "");
        holder.unattemptedCount.setText(data.getCntNotAttempted() + "");

        // Add to parent
        parent.addView(row);

        // Handle Click
        row.setTag(index);
        row.setOnClickListener(listener);
    }
}
