/*
 * Renders course cards in a RecyclerView: logo, name, module, note and video counts, an average
 * completion bar with a percentage label, and an optional like counter. The constructor fixes the
 * card width from the screen width (narrower in grid mode), the display density used to size
 * logos, and the progress tint. Each CourseViewHolder reads whether likes are enabled into a field
 * shared by the whole adapter. Card and like taps go through CourseClickListener and
 * CourseLikeClickListener, both built with this adapter, and likeCourse updates one course in
 * place and rebinds that row.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.CourseListResponseModel.CourseListResultdata;

import app.callback.ItemSelectListener;
import app.callback.ValueCallback;

import java.util.ArrayList;

public class CourseListAdapter extends RecyclerView.Adapter<CourseListAdapter.CourseViewHolder> {

    private Context context;
    ArrayList<CourseListResultdata> courses;
    ValueCallback handler;
    protected ItemSelectListener listener;
    private final int progressColor;
    private final float density;
    private final int cardWidth;
    /**
     * Shared by every row. It is rewritten from a boolean resource each time a view holder is
     * created, and read in onBindViewHolder to show or hide the like label.
     */
    private boolean likeEnabled;

    public CourseListAdapter(Context context, ValueCallback handler, boolean isGridType) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.context = context;
        this.handler = handler;
        this.progressColor = ContextCompat.getColor(context, R.color.progressbar_color);
        // The card width is a fraction of the screen width in pixels. With a 1080 px screen, grid
        // mode gives (int) 864.0 = 864 and list mode gives (int) 1036.8 = 1036.
        this.cardWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * (isGridType ? 0.80 : 0.96));
    }

    /**
     * Marks the course at index as liked by the user and calls addLikes_count on it, then requests
     * a rebind of that single row. The index must lie within the current list. The payload variant
     * of onBindViewHolder is not overridden, so the rebind runs the full two-argument bind.
     */
    public void likeCourse(int index) {
        courses.get(index).setSelf_liked(1);
        courses.get(index).addLikes_count();
        notifyItemChanged(index, courses);
    }

    public void setCourses(ArrayList<CourseListResultdata> courses) {
        // Swaps the list reference without notifying RecyclerView.
        this.courses = courses;
    }

    public class CourseViewHolder extends RecyclerView.ViewHolder {

        private final CardView cardView;
        private TextView collegeName;
        private TextView likeView;
        private TextView videoCount;
        private TextView documentsCount;
        private TextView moduleCount;
        private TextView completionPercent;
        private ImageView collegeImage;
        private ProgressBar moduleProgress;

        public CourseViewHolder(View itemView) {
            super(itemView);
            // Every holder writes the same resource value into the adapter-level flag.
            likeEnabled = context.getResources().getBoolean(R.bool.isLikeCommentViewInProductRequired);
            collegeName = itemView.findViewById(R.id.txvCollege);
            likeView = itemView.findViewById(R.id.txvLiked);
            documentsCount = itemView.findViewById(R.id.documentsCount);
            videoCount = itemView.findViewById(R.id.videoCount);
            moduleCount = itemView.findViewById(R.id.moduleCount);
            completionPercent = itemView.findViewById(R.id.completionPercent);
            collegeImage = itemView.findViewById(R.id.imgCollege);
            moduleProgress = itemView.findViewById(R.id.moduleProgress);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }

    @Override
    public void onBindViewHolder(CourseViewHolder holder, int position) {
        final CourseListResultdata data = courses.get(position);
        //图片
        if (TextUtils.isEmpty(data.getLogo())) {
            // An empty or null logo URL shows the placeholder directly, with no image request.
            holder.collegeImage.setImageResource(R.drawable.product_card_imgplaceholder);
        } else {
            RequestCreator creator = Picasso.with(context).load(data.getLogo());
            creator.placeholder(R.drawable.product_card_imgplaceholder);
            // The target size is 70 dp square converted with the display density, so density 2.0
            // gives 140 x 140 px. centerCrop then fills that box without stretching.
            creator.resize((int) (density * 70), (int) (density * 70));
            creator.centerCrop();
            creator.into(holder.collegeImage);
        }
        // Truncated for the progress bar, so 45.678 becomes 45, while the label below keeps one
        // decimal.
        int completion = (int) data.getAvgModuleCompletionPercentage();

        // The layout params are replaced on every bind to apply the width computed in the
        // constructor, with the height wrapping the content.
        holder.cardView.setLayoutParams(new LinearLayout.LayoutParams(cardWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        holder.moduleProgress.setProgress(completion);
        // SRC_IN recolors the bar's drawable to the progressbar_color resource whatever its own
        // color.
        holder.moduleProgress.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        holder.moduleCount.setText(data.getTotal_modules());
        holder.documentsCount.setText(data.getTotal_notes());
        holder.videoCount.setText(String.valueOf(data.getTotal_video()));
        // Uses the default locale and one decimal, so 45.678 gives "45.7", shown as "45.7%
        // Completed".
        String compStr = String.format("%.1f", data.getAvgModuleCompletionPercentage());
        holder.completionPercent.setText(compStr + "% Completed");
        holder.collegeName.setText(data.getName());
        // A new handler is created on each bind and captures this row's data object.
        holder.cardView.setOnClickListener(new CourseClickListener(this, data));

        //喜欢
        holder.likeView.setVisibility(likeEnabled ? View.VISIBLE : View.GONE);
        // The filled icon appears only when self_liked is exactly 1; any other value shows the
        // outline icon.
        holder.likeView.setCompoundDrawablesWithIntrinsicBounds(
                courses.get(position).getSelf_liked() == 1 ?
                        R.drawable.ic_like_clicked : R.drawable.ic_like_white_training, 0, 0, 0);
        holder.likeView.setText(
                formatLikeCount(
                        courses.get(position).getLikes_count(),
                        "like"
                )
        );
        // Both the tag and the like handler capture the position at bind time, so they refer to
        // the row as it was last bound.
        holder.likeView.setTag(position);
        holder.likeView.setOnClickListener(new CourseLikeClickListener(this, position));
    }


    @Override
    public CourseViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.list_item_products_trainings, viewGroup, false);

        return new CourseViewHolder(view);
    }

    /**
     * Returns a single space for zero. Otherwise it returns the count, the type, and an "s" unless
     * the count is 1: 1 gives "1 like" and 3 gives "3 likes".
     */
    public String formatLikeCount(int count, String type) {
        if (count == 0) {
            return " ";
        } else {
            return count + " " + type + (count == 1 ? "" : "s");
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no cards.
        return courses == null ? 0 : courses.size();
    }

    public void setListener(ItemSelectListener listener) {
        this.listener = listener;
    }
}
