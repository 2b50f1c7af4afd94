/*
 * Shows review responses in a RecyclerView, one row per entry with the reviewer's name and
 * response text. setReviews swaps in the whole list and redraws every row. Until it is called, or
 * after it is given null, no rows are shown. Each view holder fills its two text views in
 * bindReview.
 */
package app.ideas.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.brightidea.models.BrightIdeaListResponseModel;

import java.util.List;

public class ReviewerAdapter extends RecyclerView.Adapter<ReviewerAdapter.ReviewerViewHolder> {
    private final Context context;
    private List<BrightIdeaListResponseModel.BrightIdeaResponseModel> reviews;

    public ReviewerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list by reference; changes made to it later are not announced until
     * setReviews is called again.
     */
    public void setReviews(List<BrightIdeaListResponseModel.BrightIdeaResponseModel> reviewers) {
        this.reviews = reviewers;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ReviewerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_brightidea_reviewer, viewGroup, false);
        return new ReviewerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewerViewHolder viewHolder, int position) {
        // Delegates to the holder so the field lookups stay inside it.
        viewHolder.bindReview(reviews.get(position));
    }

    @Override
    public int getItemCount() {
        return reviews == null ? 0 : reviews.size();
    }

    public class ReviewerViewHolder extends RecyclerView.ViewHolder {
        private TextView reviewerNameView;
        private TextView descriptionView;

        public ReviewerViewHolder(@NonNull View itemView) {
            super(itemView);
            reviewerNameView = (TextView) itemView.findViewById(R.id.txvReviewerName);
            descriptionView = (TextView) itemView.findViewById(R.id.txvDescription);
        }

        /**
         * Overwrites both text views, so a recycled holder never keeps the previous entry's text.
         */
        public void bindReview(BrightIdeaListResponseModel.BrightIdeaResponseModel review) {
            reviewerNameView.setText(review.getName());
            descriptionView.setText(review.getResponse());
        }
    }
}
