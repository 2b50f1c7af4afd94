/*
 * Binds each teacher assessment listing to one row of the same layout, with the module, colored
 * publish and end dates, title, test type, description, question and mark totals, an
 * average-completion circle and attempted counts. setItems swaps the list and redraws;
 * onCreateViewHolder inflates the row and puts the caller's click listener on its root;
 * onBindViewHolder fills the views from the item at that position and tags the row with its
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
import com.selvitra.lms.model.TeacherAssessmentListingModel;

import java.util.ArrayList;
import java.util.List;

public class TeacherAssessmentAdapter extends RecyclerView.Adapter<TeacherAssessmentAdapter.AssessmentViewHolder> {


    /**
     * Replaced wholesale by setItems; may become null, which getItemCount treats as empty.
     */
    private List<TeacherAssessmentListingModel> items = new ArrayList<>();
    private View.OnClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;

    public TeacherAssessmentAdapter(Context context, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context = context;
    }


    /**
     * Keeps the caller's list reference and redraws every row.
     */
    public void setItems(List<TeacherAssessmentListingModel> dataList) {
        items = dataList;
        notifyDataSetChanged();
    }


    /**
     * Row views looked up once per inflated layout and reused on every rebind.
     */
    public static class AssessmentViewHolder extends RecyclerView.ViewHolder {

        public View readMoreButton;
        public View modeView, readMoreView;
        public TextView publishedOn, modeText;
        public TextView moduleName;
        public TextView testTitle, contentDesc
                , totalQuestDuration, attemptedCount, unattemptedCount;
        public DonutProgress circleProgress;

        public AssessmentViewHolder(View v) {
            super(v);
            modeText = v.findViewById(R.id.mode_text);
            modeView = v.findViewById(R.id.mode_view);
            testTitle = v.findViewById(R.id.test_title);
            publishedOn = v.findViewById(R.id.published_on);
            moduleName = v.findViewById(R.id.module_id_name);
            contentDesc = v.findViewById(R.id.content_desc);
            totalQuestDuration = v.findViewById(R.id.total_quest_duration);
            attemptedCount = v.findViewById(R.id.attmpted_count);
            unattemptedCount = v.findViewById(R.id.un_attmpted_count);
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
    public AssessmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.teacher_assessment_list_row, parent, false);
        v.setOnClickListener(clickListener);
        AssessmentViewHolder holder = new AssessmentViewHolder(v);
        return holder;
    }


    @Override
    public void onBindViewHolder(AssessmentViewHolder holder, int position) {

        final TeacherAssessmentListingModel item = items.get(position);
        holder.moduleName.setText(item.getModuleName());
        // Alternates labels and dates so setMultiColoredText colors them apart.
        String[] dateTexts = {"Published On: ", item.getStartDateFormatted(), " | End Date: ",
                item.getEndDateFormatted()};

        TextSpanUtils.setMultiColoredText(holder.publishedOn, dateTexts, TextSpanUtils.highlightColors, context);
        holder.testTitle.setText(item.getTitle());
        // Appending "" makes the argument a String, so setText treats it as text even when the
        // value is numeric, not as a string resource id.
        holder.modeText.setText(item.getTestType() + "");

        holder.contentDesc.setText(item.getDescription());
        // For 20 questions, a duration of 30 and 50 marks this reads "Questions: 20 | Duration: 30
        // | Total Marks: 50".
        holder.totalQuestDuration.setText("Questions: " + item.getTotalQuestions() + " | Duration: "
                + item.getTotalDuration() + " | Total Marks: " + item.getTotalMarks() + "");

        // The average may be an integer or decimal string. Null, empty or unparsable text
        // shows as 0.
        holder.circleProgress.setProgress(StringUtils.parsePercentage(item.getAvgCompletionPercentage()));
        // The label shows the raw string, so "45.5" reads "45.5%" while the circle gets the parsed
        // value.
        holder.circleProgress.setText(item.getAvgCompletionPercentage() + "%");

        // Both counts are turned into strings for the same reason as the test type, so a number is
        // not taken as a resource id.
        holder.attemptedCount.setText(item.getCntAttempted() + "");
        holder.unattemptedCount.setText(item.getCntNotAttempted() + "");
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
