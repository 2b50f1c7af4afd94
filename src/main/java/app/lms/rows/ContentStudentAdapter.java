/*
 * Shows one content summary row followed by a list of student progress rows, all from a single
 * mixed list of objects. getItemViewType marks position 0 as type 0 and every later position as
 * type 1; onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder casts
 * the item at that position to ContentInfoModel or StudentModel. Student rows carry the caller's
 * click listener and their position as a tag. The content row's read-more button is wired to this
 * adapter's own onClick, which toggles the button text and a hidden panel. The controlsInitialized
 * flag is shared by every bind of the content row.
 */
package app.lms.rows;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
import com.selvitra.contentviewer.models.ContentInfoModel;
import com.selvitra.contentviewer.models.StudentModel;

import java.util.ArrayList;
import java.util.List;

public class ContentStudentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements View.OnClickListener {


    /**
     * Index 0 must hold a ContentInfoModel and every other index a StudentModel, or the casts in
     * the bind methods throw ClassCastException.
     */
    private List<Object> items = new ArrayList<>();
    /**
     * Attached only to student row roots in onCreateViewHolder; the content row never receives it.
     */
    private View.OnClickListener clickListener;
    private Context context;
    private LayoutInflater inflater;
    public static int[] highlightColors = {
            R.color.light_blue, R.color.black_54_opacity};
    /**
     * Becomes true after the first content-row bind and nothing here sets it back, so later binds
     * leave the read-more button and panel as the user toggled them.
     */
    private boolean controlsInitialized = false;

    /**
     * Screen density, used to turn the 60dp avatar size into pixels.
     */
    private final float density;
    /**
     * Loaded once and reused both as the image for students without a picture and as Picasso's
     * placeholder while a picture loads.
     */
    private final Drawable placeholderDrawable;

    public ContentStudentAdapter(Context context, View.OnClickListener listener) {
        inflater = LayoutInflater.from(context);
        clickListener = listener;
        this.context = context;
        this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        this.density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * Keeps the caller's list reference rather than a copy and redraws every row; a null list
     * gives a count of 0.
     */
    public void setItems(List<Object> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    /**
     * Holds the content row's views, looked up once per inflated layout so rebinding does no
     * findViewById calls.
     */
    public static class ContentViewHolder extends RecyclerView.ViewHolder {
        public TextView publishedOn;
        public TextView pagesDuration;
        public TextView moduleName;
        public ImageView contentTypeIcon;
        public TextView contentType;
        public TextView title;
        private TextView readMoreButton;
        public View readMoreView;
        public TextView description;
        public TextView completedCount;
        public TextView ratio;
        public ProgressBar progressBar;
        public DonutProgress circleProgress;

        public ContentViewHolder(View v) {
            super(v);
            publishedOn = v.findViewById(R.id.published_on);
            pagesDuration = v.findViewById(R.id.pages_duration);
            moduleName = v.findViewById(R.id.module_name);
            circleProgress = v.findViewById(R.id.circle_progress);
            progressBar = v.findViewById(R.id.m_progress);
            description = v.findViewById(R.id.txvContentDesc);
            contentTypeIcon = v.findViewById(R.id.imgContentType);
            title = v.findViewById(R.id.title);
            completedCount = v.findViewById(R.id.completed);
            ratio = v.findViewById(R.id.ration);
            readMoreButton = v.findViewById(R.id.read_more);
            readMoreView = v.findViewById(R.id.read_more_view);
            contentType = v.findViewById(R.id.txvContentType);
        }
    }

    /**
     * Holds one student row's views, looked up once per inflated layout.
     */
    public static class StudentViewHolder extends RecyclerView.ViewHolder {

        public TextView lastVisit;
        public TextView studentName, completedText;
        public ImageView userImage;
        public ProgressBar progressBar;

        public StudentViewHolder(View v) {
            super(v);
            lastVisit = v.findViewById(R.id.last_visit);
            studentName = v.findViewById(R.id.student_name);
            userImage = v.findViewById(R.id.user_image);
            progressBar = v.findViewById(R.id.progressPercentage);
            completedText = v.findViewById(R.id.completed);
        }


    }


    /**
     * Type 0 inflates the content layout, type 1 the student layout with the caller's click
     * listener on its root; any other type would return a null holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.teacher_notes__video_list_row, parent, false);
                holder = new ContentViewHolder(v);
                break;
            case 1:
                v = inflater.inflate(R.layout.notes_videos_list_row, parent, false);
                v.setOnClickListener(clickListener);
                holder = new StudentViewHolder(v);
                break;
        }
        return holder;
    }


    /**
     * Dispatches on the same position-based type used to create the holder, so each cast in the
     * bind methods matches its holder class.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                bindContentRow(position, holder);
                break;
            case 1:
                bindStudentRow(position, holder);
                break;
        }
    }

    /**
     * Only the read-more button is handled; clicks on any other view id are ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.read_more:

                toggleReadMore(v);
                break;
        }
    }

    /**
     * Fills the single content summary row: title, module, page and duration line, description,
     * completion ratio, bar, average circle and dates.
     */
    private void bindContentRow(int position, RecyclerView.ViewHolder holder) {
        ContentInfoModel item = (ContentInfoModel)  items.get(position);

        ContentViewHolder viewHolder = (ContentViewHolder) holder;
        // The content-type icon and label are always hidden in this row.
        viewHolder.contentTypeIcon.setVisibility(View.GONE);
        viewHolder.contentType.setVisibility(View.GONE);

        // Appending "" turns a null title into the text "null" instead of passing null to setText.
        viewHolder.title.setText(item.getTitle() + "");
        viewHolder.moduleName.setText(item.getModuleName() + "");
        viewHolder.moduleName.setVisibility(View.VISIBLE);
        // Type 2 shows only the duration; any other type also shows the notes count, for example
        // "Pages: 5 | Duration: " followed by the formatted duration.
        if (item.getType() == 2) {
            viewHolder.pagesDuration.setText("Duration: " + item.getContentDurationFormatted());
        }else {
            viewHolder.pagesDuration.setText("Pages: " + item.getNotes_count() + " | " + "Duration: " + item.getContentDurationFormatted());
        }
        TextSpanUtils.setColoredText(viewHolder
                        .description,
                "Description:"
                        + "\n",
                item.getDescription() + "", R.color.black_54_opacity);

        // Counts arrive as strings; a blank value leaves the count at 0, and non-numeric text
        // makes Integer.parseInt throw NumberFormatException.
        int completedC = 0, notCompltedC = 0;
        if (!StringUtils.isNullOrEmpty(item.getCntCompleted()))
            completedC = Integer.parseInt(item.getCntCompleted());
        if (!StringUtils.isNullOrEmpty(item.getCntNotCompleted()))
            notCompltedC = Integer.parseInt(item.getCntNotCompleted());


        // With "3" completed and "7" not completed this gives "3 Out of 10".
        viewHolder.ratio.setText(completedC + " Out of "
                + (notCompltedC + completedC));

        // Redraws the same ratio with the " Out of 10" part in the muted color, leaving the
        // completed count in the default color.
        TextSpanUtils.setColoredText(viewHolder.ratio,
                completedC + "", " Out of "
                        + (notCompltedC + completedC), ContextCompat.getColor(context
                        , R.color.black_54_opacity));


        // max first, so the progress is not clamped to the previous max
        viewHolder.progressBar.setMax(notCompltedC + completedC);
        // With 3 of 10 completed the bar is 30% full; when both counts are 0 the max is 0.
        viewHolder.progressBar.setProgress(completedC);

        // The average may be whole or decimal text, for example "45", which gives 45 and "45%". A
        // blank value shows 0%.
        if (!StringUtils.isNullOrEmpty(item.getAvgCompletionPercentage())) {
            viewHolder.circleProgress.setProgress(StringUtils.parsePercentage(item.getAvgCompletionPercentage()));
            viewHolder.circleProgress.setText(item.getAvgCompletionPercentage()+ "%");
        }else {
            viewHolder.circleProgress.setProgress(0);
            viewHolder.circleProgress.setText("0%");
        }

        // Alternates label and value so setMultiColoredText can color labels and dates
        // differently.
        String[] dateTexts = {"Publised On: ", item.getStartDateFormatted() + "", " | End Date: ",
                item.getEndDateFormatted() + ""};

        TextSpanUtils.setMultiColoredText(viewHolder.publishedOn, dateTexts, TextSpanUtils.highlightColors, context);

        // Only the first bind shows the button and collapses the panel, so a rebind during
        // scrolling does not reset the state the user toggled.
        if (!controlsInitialized) {
            viewHolder.readMoreButton.setVisibility(View.VISIBLE);
            viewHolder.readMoreView.setVisibility(View.GONE);
            controlsInitialized = true;
        }

        // The adapter itself is the listener, so a tap reaches onClick and then toggleReadMore.
        viewHolder.readMoreButton.setOnClickListener(this);
    }

    /**
     * Fills one student row: name, completion bar and label, last visit and avatar.
     */
    private void bindStudentRow(int position, RecyclerView.ViewHolder holder) {

        StudentModel item = (StudentModel) items.get(position);
        StudentViewHolder viewHolder = (StudentViewHolder) holder;
        // A null first or last name prints as "null" through string concatenation.
        viewHolder.studentName.setText(item.getFname() + " " + item.getLname());

        // The percentage is parsed as a float and cut down to an int: "72.9" sets progress 72. If
        // it is blank, the bar and the label show 0.
        if (!StringUtils.isNullOrEmpty(item.getCompletionPercentage()))
            viewHolder.progressBar.setProgress((int) Float.parseFloat(item.getCompletionPercentage()));
        else
            viewHolder.progressBar.setProgress(0);
        // The label uses the raw string, so "72.9" reads "72.9% Completed" while the bar shows 72.
        viewHolder.completedText.setText((StringUtils.isNullOrEmpty(item.getCompletionPercentage())
                ? "0" : item.getCompletionPercentage()) + "% Completed");
        viewHolder.lastVisit.setText("Last Visited: " + item.getLastVisited());

        // A recycled holder may still have a Picasso load pending from an earlier row; cancelling
        // it stops that image from later replacing the placeholder.
        String imgUrl = item.getPic();
        if (TextUtils.isEmpty(imgUrl)) {
            Picasso.with(context).cancelRequest(viewHolder.userImage);
            viewHolder.userImage.setImageDrawable(placeholderDrawable);
        } else {
            // Loads the picture cropped to a circle and resized to a 60dp square in pixels:
            // density 2.0 gives 120 by 120. centerCrop fills that square, and Picasso needs the
            // resize before centerCrop.
            RequestCreator requestCreator = Picasso.with(context).load(imgUrl);
            requestCreator.transform(new CircleTransform());
            requestCreator.placeholder(placeholderDrawable);
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.into(viewHolder.userImage);
        }

        // Lets the shared click listener find the row index from the clicked view.
        viewHolder.itemView.setTag(position);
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

    /**
     * A list of four items yields types 0, 1, 1, 1.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }


    /*
      Read more text, collapse expand
     */
    private void toggleReadMore(View v) {
        // The current button text decides the direction: when it equals the read_more string, the
        // panel found by id from the root view is shown and the button turns to read_less; any
        // other text collapses the panel and restores read_more.
        TextView textView = (TextView) v;
        String readMore = context.getString(R.string.read_more);
        String text = textView.getText().toString();
        if (readMore.equals(text)) {
            textView.setText(R.string.read_less);
            v.getRootView().findViewById(R.id.read_more_view)
                    .setVisibility(View.VISIBLE);
        } else {
            textView.setText(R.string.read_more);
            v.getRootView().findViewById(R.id.read_more_view)
                    .setVisibility(View.GONE);
        }
    }


}
