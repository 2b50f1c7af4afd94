/*
 * Shows an assessment report in one RecyclerView list: the item at position 0 is a teacher-side
 * assessment summary and every later item is one student's result. getItemViewType maps positions
 * to those two row kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * casts the list element to the model class that kind expects. setItems must therefore be given a
 * list shaped that way. Student rows pass taps to the listener given to the constructor, while the
 * adapter itself handles the summary row's read-more toggle.
 */
package app.lms.rows;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.StringUtils;
import app.util.TextSpanUtils;

import com.base.customviews.DonutProgress;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.lms.model.TeacherAssessmentListingModel;
import com.selvitra.test.models.StudentAssessmentListModel;

import java.util.ArrayList;
import java.util.List;

public class AssessmentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {


    /**
     * Color resource ids passed along with the two answered-text segments of a student row, one
     * entry per segment.
     */
    public static int[] colors = new int[]{R.color.light_blue, R.color.black_54_opacity};
    /**
     * Mixed list of row models: a TeacherAssessmentListingModel first, then
     * StudentAssessmentListModel entries.
     */
    private List<Object> items = new ArrayList<>();

    private LayoutInflater inflater;
    /**
     * Set once the first summary-row bind has collapsed the details section; later binds leave
     * that section as toggleReadMore last set it.
     */
    private boolean readMoreShown = false;
    private View.OnClickListener clickListener;
    /**
     * default_user drawable, shown for students without a picture and while a picture loads.
     */
    private final Drawable placeholder;
    /**
     * Screen density, used to turn the 60dp avatar size into pixels.
     */
    private final float density;
    private Context context;

    public AssessmentListAdapter(Context context, View.OnClickListener clickListener) {
        inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
        this.context = context;
        placeholder = ContextCompat.getDrawable(context, R.drawable.default_user);
        Resources resources = context.getResources();
        density = resources.getDisplayMetrics().density;
    }

    /**
     * Replaces the list reference and redraws all rows; null is allowed and yields zero rows
     * through getItemCount.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        // viewType comes from getItemViewType, which returns only 0 (summary) or 1 (student), so
        // both cases here always assign a holder.
        switch (viewType) {
            case 0:
                view = inflater.inflate(R.layout.teacher_assessment_list_row, parent, false);
                viewHolder = new TeacherAssessmentAdapter.AssessmentViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.student_assessment_list_row, parent, false);
                // The whole student row forwards taps to the outside listener; the tag set in
                // bindStudentAssessment tells it the position.
                view.setOnClickListener(clickListener);
                viewHolder = new StudentAssessmentViewHolder(view);
                break;
        }

        return viewHolder;
    }

    /**
     * Only the summary row's read-more button uses this adapter as its listener; clicks from any
     * other id are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.read_more) {
            toggleReadMore(v);
        }
    }

    private void bindTeacherAssessment(int position, RecyclerView.ViewHolder holder) {
        TeacherAssessmentListingModel assessment;
        // This cast matches getItemViewType, since only position 0 reaches this method.
        assessment = (TeacherAssessmentListingModel) items.get(position);
        TeacherAssessmentAdapter.AssessmentViewHolder assessmentHolder = (TeacherAssessmentAdapter.AssessmentViewHolder) holder;
        assessmentHolder.moduleName.setText(assessment.getModuleName());

        TextSpanUtils.setMultiColoredText(assessmentHolder.publishedOn, new String[]{
                "Published On: ",
                assessment.getStartDateFormatted(),
                " | End Date: ",
                assessment.getEndDateFormatted()
        }, TextSpanUtils.highlightColors, context);
        assessmentHolder.testTitle.setText(assessment.getTitle());
        assessmentHolder.modeText.setText(assessment.getTestType());
        assessmentHolder.contentDesc.setText(assessment.getDescription());
        // Builds one line such as "Questions: 20 | Duration: 30 | Total Marks: 50" from the three
        // values.
        assessmentHolder.totalQuestDuration.setText("Questions: " + assessment.getTotalQuestions() + " | Duration: " + assessment.getTotalDuration() + " | Total Marks: " + assessment.getTotalMarks());

        // The average may be whole or decimal text such as "75" or "75.5". Null or "" shows as 0.
        assessmentHolder.circleProgress.setProgress(StringUtils.parsePercentage(assessment.getAvgCompletionPercentage()));
        // The label uses the raw average text, so "75.5" shows as 75.5% while the ring gets the
        // value from parsePercentage.
        assessmentHolder.circleProgress.setText(assessment.getAvgCompletionPercentage() + "%");
        assessmentHolder.attemptedCount.setText("" + assessment.getCntAttempted());
        assessmentHolder.unattemptedCount.setText("" + assessment.getCntNotAttempted());
        // Position tag on the row view so code handling the view can find which item it shows.
        assessmentHolder.itemView.setTag(position);

        // The details are collapsed only on the first summary bind; after that readMoreShown stays
        // true, so a rebind does not undo a user's expand.
        if (!readMoreShown) {
            assessmentHolder.readMoreButton.setVisibility(View.VISIBLE);
            assessmentHolder.readMoreView.setVisibility(View.GONE);
            assessmentHolder.contentDesc.setVisibility(View.GONE);
            assessmentHolder.modeView.setVisibility(View.GONE);
            readMoreShown = true;
        }
        // Taps on the read-more button reach onClick, which calls toggleReadMore.
        assessmentHolder.readMoreButton.setOnClickListener(this);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindTeacherAssessment(position, holder);
                break;
            case 1:
                bindStudentAssessment(position, holder);
                break;
        }
    }

    private void bindStudentAssessment(int position, RecyclerView.ViewHolder holder) {
        StudentAssessmentListModel data = (StudentAssessmentListModel) items.get(position);
        StudentAssessmentViewHolder studentHolder = (StudentAssessmentViewHolder) holder;
        studentHolder.studentName.setText("" + data.getName());
        // Whole-percent progress by integer division, computed only when some questions were
        // attempted; for example 7 of 20 gives 700 / 20 = 35, and 0 attempted stays at 0%.
        int percent = 0;
        if (data.getAttemptedQuestions() > 0)
            percent = (data.getAttemptedQuestions() * 100) / data.getTotalQuestions();
        studentHolder.circleProgress.setProgress(percent);
        studentHolder.circleProgress.setText(percent + "%");
        studentHolder.score.setText("Score: " + data.getMarks());
        studentHolder.timeTaken.setText("Time Taken: " + data.getTimeTaken() + " sec");
        // Two segments, the attempted count and then "/total ANSWERED", matching the two entries
        // of colors.
        TextSpanUtils.setMultiColoredText(studentHolder.answered, new String[]{data.getAttemptedQuestions() + "", "/" + data.getTotalQuestions() + " ANSWERED"}, colors, context);
        String pic = data.getPic();
        // With a null or empty URL, any load still pending for this recycled ImageView is
        // cancelled so it cannot replace the placeholder later.
        if (TextUtils.isEmpty(pic)) {
            Picasso.with(context).cancelRequest(studentHolder.userImage);
            studentHolder.userImage.setImageDrawable(placeholder);
        } else {
            RequestCreator requestCreator = Picasso.with(context).load(pic);
            requestCreator.transform(new CircleTransform());
            requestCreator.placeholder(placeholder);
            // 60dp in pixels, for example 120x120 at density 2.0; Picasso's centerCrop needs this
            // resize to be set.
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.into(studentHolder.userImage);
        }
        studentHolder.itemView.setTag(position);

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives no rows.
        if (items == null || items.size() <= 0) return 0;
        return items.size();
    }

    /**
     * Chooses the direction by comparing the button's current text with the read_more string: if
     * they are equal it expands and relabels to read_less, otherwise it collapses and relabels
     * back. The three detail views are looked up by id from the tapped view's root view.
     */
    private void toggleReadMore(View view) {
        TextView textView = (TextView) view;
        if (context.getString(R.string.read_more).equals(textView.getText().toString())) {
            textView.setText(R.string.read_less);
            view.getRootView().findViewById(R.id.read_more_view).setVisibility(View.VISIBLE);
            view.getRootView().findViewById(R.id.mode_view).setVisibility(View.VISIBLE);
            view.getRootView().findViewById(R.id.content_desc).setVisibility(View.VISIBLE);
        } else {
            textView.setText(R.string.read_more);
            view.getRootView().findViewById(R.id.read_more_view).setVisibility(View.GONE);
            view.getRootView().findViewById(R.id.mode_view).setVisibility(View.GONE);
            view.getRootView().findViewById(R.id.content_desc).setVisibility(View.GONE);
        }
    }


    public static class StudentAssessmentViewHolder extends RecyclerView.ViewHolder {

        public TextView score;
        public TextView answered;
        public ImageView userImage;
        public DonutProgress circleProgress;
        public TextView studentName, timeTaken;

        public StudentAssessmentViewHolder(View itemView) {
            super(itemView);
            score = (TextView) itemView.findViewById(R.id.score);
            studentName = (TextView) itemView.findViewById(R.id.student_name);
            userImage = (ImageView) itemView.findViewById(R.id.user_image);
            answered = (TextView) itemView.findViewById(R.id.answered);
            circleProgress = (DonutProgress) itemView.findViewById(R.id.circle_progress);
            timeTaken = (TextView) itemView.findViewById(R.id.time_taken);
        }
    }

    /**
     * Position 0 is the summary row (type 0); every other position is a student row (type 1).
     */
    @Override
    public int getItemViewType(int position) {
        {
            int viewType = 0;
            if (position == 0)
                viewType = 0;
            else
                viewType = 1;
            return viewType;
        }
    }
}
