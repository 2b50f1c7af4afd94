/*
 * Binds each teacher assignment listing to one row of the same layout: module, title, whether
 * multiple submissions are allowed, maximum and passing marks, grading type, submission mode,
 * description, publish and end dates, an average-completion circle and submitted counts. setItems
 * swaps the list and redraws; onCreateViewHolder inflates the row and puts the caller's click
 * listener on its root; onBindViewHolder fills the views from the item at that position, mostly as
 * two-part label and value text via TextSpanUtils.setMultiColoredText, and tags the row with its
 * position.
 */
package app.lms.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.StringUtils;
import app.util.TextSpanUtils;

import com.base.customviews.DonutProgress;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssignmentListingModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherAssignmentAdapter extends RecyclerView.Adapter<TeacherAssignmentAdapter.AssignmentViewHolder> {


    public static int[] highlightColors = {
            R.color.light_blue, R.color.black_54_opacity};
    /**
     * Replaced wholesale by setItems; may become null, which getItemCount treats as empty.
     */
    private List<TeacherAssignmentListingModel> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public TeacherAssignmentAdapter(Context context, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context = context;
    }


    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setItems(List<TeacherAssignmentListingModel> dataList) {
        items = dataList;
        notifyDataSetChanged();
    }


    /**
     * Row views looked up once per inflated layout and reused on every rebind.
     */
    public static class AssignmentViewHolder extends RecyclerView.ViewHolder {

        public View readMoreButton;
        public View readMoreView;
        public TextView publishedOn;
        public TextView moduleName;
        public TextView testTitle, contentDesc;
        public TextView attemptedCount, unattemptedCount
                , gradeType, modeText, multipleSubmission, maxMarks, passingMarks;

        public DonutProgress circleProgress;

        public AssignmentViewHolder(View v) {
            super(v);
            testTitle = v.findViewById(R.id.test_title);
            publishedOn = v.findViewById(R.id.published_on);
            moduleName = v.findViewById(R.id.module_id_name);
            multipleSubmission = v.findViewById(R.id.multiple_submission);
            passingMarks = v.findViewById(R.id.passing_marks);
            maxMarks = v.findViewById(R.id.max_marks);
            contentDesc = v.findViewById(R.id.content_desc);
            modeText = v.findViewById(R.id.mode_text);
            attemptedCount = v.findViewById(R.id.attmpted_count);
            unattemptedCount = v.findViewById(R.id.un_attmpted_count);
            modeText = v.findViewById(R.id.mode_text);
            gradeType = v.findViewById(R.id.grade_type);
            circleProgress = v.findViewById(R.id.circle_progress);
            readMoreButton = v.findViewById(R.id.read_more);
            readMoreView = v.findViewById(R.id.read_more_view);
        }
    }


    /**
     * Every row uses the same layout, so viewType is not read; the caller's listener goes on the
     * row root.
     */
    @Override
    public AssignmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.teacher_assignment_list_row, parent, false);
        v.setOnClickListener(clickListener);
        AssignmentViewHolder holder = new AssignmentViewHolder(v);
        return holder;
    }


    /**
     * Each labelled field is a label part followed by a value part, colored apart by
     * TextSpanUtils.highlightColors.
     */
    @Override
    public void onBindViewHolder(AssignmentViewHolder holder, int position) {

        final TeacherAssignmentListingModel item = items.get(position);
        holder.moduleName.setText(item.getModuleName());
        holder.testTitle.setText(item.getTitle());

        // Only the exact string "0" shows "not allowed"; any other value, null included, shows
        // "allowed". The value is placed on a new line under the label.
        if ("0".equals(item.getAllowedMultiple())) {
            TextSpanUtils.setMultiColoredText(holder.
                            multipleSubmission,
                    new String[]{context.getString(R.string.lable_multiple_submission),
                            "\n"+context.getString(R.string.lable_not_allowed)}
                    , TextSpanUtils.highlightColors, context);
        } else {

            TextSpanUtils.setMultiColoredText(holder.
                            multipleSubmission,
                    new String[]{context.getString(R.string.lable_multiple_submission),
                            "\n"+context.getString(R.string.lable_allowed)}
                    , TextSpanUtils.highlightColors, context);

        }
        // For 100 total marks the value part is " 100", so a space separates it from the label.
        TextSpanUtils.setMultiColoredText(holder.maxMarks,
                new String[]{context.getString(R.string.lable_max_marks)
                        , " " + item.getTotalMarks()},
                TextSpanUtils.highlightColors, context);
        holder.gradeType.setText(" " + item.getIsGraded());


        // The grading type is placed on its own line below the label.
        TextSpanUtils.setMultiColoredText(holder.gradeType,
                new String[]{context.getString(R.string.lable_type1), "\n" + item.getIsGraded()},
                TextSpanUtils.highlightColors, context);

        // Passing marks follow the label after a space, as with maximum marks.
        TextSpanUtils.setMultiColoredText(holder.passingMarks,
                new String[]{context.getString(R.string.passing_marks_lable_colon)
                        , " " + item.getPassingMarks()},
                TextSpanUtils.highlightColors, context);

        // The submission mode follows the label after a space.
        TextSpanUtils.setMultiColoredText(holder.modeText,
                new String[]{context.getString(R.string.mode_lable_colon)
                        , " " + item.getSubmissionMode()},
                TextSpanUtils.highlightColors, context);
        holder.contentDesc.setText(item.getDescription());
        // Built from localized labels, each followed by ": ", alternating with the formatted start
        // and end dates.
        String[] dateTexts = {context.getString(R.string.published_on_lable) + ": "
                , item.getStartDateFormatted(), " | "
                + context.getString(R.string.end_date_lable) +
                ": ", item.getEndDateFormatted()};
        TextSpanUtils.setMultiColoredText(holder.publishedOn, dateTexts, TextSpanUtils.highlightColors,
                context);
        // The average may be an integer or decimal string. Null, empty or unparsable text
        // shows as 0.
        holder.circleProgress.setProgress(StringUtils.parsePercentage(item.getAvgCompletionPercentage()));
        // The label shows the raw string, so "45.5" reads "45.5%" while the circle gets the parsed
        // value.
        holder.circleProgress.setText(item.getAvgCompletionPercentage() + "%");
        // Appending "" makes each count a String, so setText treats it as text, not as a string
        // resource id.
        holder.attemptedCount.setText(item.getCntSubmitted() + "");
        holder.unattemptedCount.setText(item.getCntNotSubmitted() + "");
        // Lets the shared click listener find the row index from the clicked view.
        holder.itemView.setTag(position);
    }


    /**
     * A null or empty list both give 0 rows.
     */
    @Override
    public int getItemCount() {
        if (items != null && items.size() > 0)
            return items.size();
        return 0;
    }

}
