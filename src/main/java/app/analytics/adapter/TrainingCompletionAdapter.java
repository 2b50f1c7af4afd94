/*
 * Binds training completion entries to card rows showing a name, a course name, and a rounded
 * completion percentage with a matching progress bar. Data arrives through setItems, which rebinds
 * all rows. Every row tap goes through TrainingClickHandler to the same ActionListener call, which
 * carries no item, so the owner cannot tell which row was tapped.
 */
package app.analytics.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.analytics.model.TrainingCompletionScoreListResponseModel;

import app.listener.ActionListener;

import java.util.ArrayList;

public class TrainingCompletionAdapter extends RecyclerView.Adapter<TrainingCompletionAdapter.TrainingCompletionViewHolder> {

    /**
     * Package-private so TrainingClickHandler can read it at tap time; null turns taps into
     * no-ops.
     */
    ActionListener listener;
    private ArrayList<TrainingCompletionScoreListResponseModel.TrainingCompletionScoreListResultData> items;
    private Context context;

    public TrainingCompletionAdapter(Context context, ActionListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void setItems(ArrayList<TrainingCompletionScoreListResponseModel.TrainingCompletionScoreListResultData> items) {
        // The list is kept by reference and every visible row is rebound; later edits need another
        // call to appear.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public TrainingCompletionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.training_completion_score_list_item_layout, parent, false);
        TrainingCompletionViewHolder viewHolder = new TrainingCompletionViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(TrainingCompletionViewHolder holder, int position) {
        TrainingCompletionScoreListResponseModel.TrainingCompletionScoreListResultData item = items.get(position);

        holder.contentNameText.setText(item.getName());
        holder.contentTypeText.setText(item.getCourse_name());
        // Half-up rounding keeps text and bar equal, for example 49.5 becomes "50%" and progress
        // 50.
        holder.percentText.setText(String.valueOf(Math.round(item.getCompletion_percentage())) + "%");
        holder.progressBar.setProgress(Math.round(item.getCompletion_percentage()));
        // The handler holds only the adapter, so every row's tap produces the same callback.
        holder.cardView.setOnClickListener(new TrainingClickHandler(this));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows show until setItems is called.
        return items == null ? 0 : items.size();
    }

    public class TrainingCompletionViewHolder extends RecyclerView.ViewHolder {
        private TextView contentNameText;
        private TextView contentTypeText;
        private TextView percentText;
        private ProgressBar progressBar;
        private CardView cardView;

        /**
         * This layout shares view ids with the certificate row layout, so the same ids are looked
         * up here.
         */
        public TrainingCompletionViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressCertificate);
            percentText = (TextView) itemView.findViewById(R.id.txvCertificatePercent);
            contentNameText = (TextView) itemView.findViewById(R.id.contentNameTV);
            contentTypeText = (TextView) itemView.findViewById(R.id.contentTypeTV);
        }
    }
}
