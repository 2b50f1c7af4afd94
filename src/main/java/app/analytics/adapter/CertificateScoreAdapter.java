/*
 * Binds a list of certificate score entries to card rows showing content name, activity type,
 * content type, a rounded completion percentage with a matching progress bar, and a Pass/Fail
 * result. The owner supplies data through setItems and can hide the result column with
 * setHideResult; each call rebinds every row. Each bind attaches a CertificateClickHandler for
 * that row's item, which reports the item's id through the listener field.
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
import com.selvitra.analytics.model.EngagementNDCertificateScoreListResponseModel;

import app.listener.IdSelectListener;

import java.util.ArrayList;

public class CertificateScoreAdapter extends RecyclerView.Adapter<CertificateScoreAdapter.CertificateViewHolder> {

    /**
     * Package-private so CertificateClickHandler can read it at tap time; null is allowed and
     * turns row taps into no-ops.
     */
    IdSelectListener listener;
    private ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> items;
    private Context context;
    /**
     * Defaults to false, so the Pass/Fail text shows until setHideResult(true) is called.
     */
    private boolean hideResult;

    public CertificateScoreAdapter(Context context, IdSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setHideResult(boolean hideResult) {
        this.hideResult = hideResult;
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData> items) {
        // The caller's list is kept by reference; later edits to it show only after another
        // setItems call or a notify call on this adapter.
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.engagementndcertificate_score_list_item_layout, parent, false);
        CertificateViewHolder viewHolder = new CertificateViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        EngagementNDCertificateScoreListResponseModel.EngagementNDCertificateScoreListResultData item = items.get(position);
        holder.contentNameText.setText(item.getContent_name());
        holder.activityTypeText.setText(item.getActivity_type());
        holder.contentTypeText.setText(item.getContent_type_name());
        // Math.round rounds half up, so 66.5 shows as "67%" and sets the bar to 67; the text and
        // the bar always show the same whole number.
        holder.percentText.setText(String.valueOf(Math.round(item.getCompletion_percentage())) + "%");
        holder.progressBar.setProgress(Math.round(item.getCompletion_percentage()));

        // Only visibility depends on hideResult; the text and colour below are still set, so a row
        // already shows the right result when it is unhidden.
        holder.resultText.setVisibility(hideResult ? View.GONE : View.VISIBLE);
        holder.resultText.setText(item.isIs_passed() ? "Pass" : "Fail");
        // Passed rows get the green colour and failed rows the red one, matching the "Pass" or
        // "Fail" text.
        holder.resultText.setTextColor(context.getResources().getColor(item.isIs_passed() ? R.color.green_prime : R.color.red));

        // A new handler is made on every bind because holders are recycled; a handler kept from an
        // earlier bind would report the wrong row's id.
        holder.cardView.setOnClickListener(new CertificateClickHandler(this, item));

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view shows no rows before the first setItems call.
        return items == null ? 0 : items.size();
    }

    public class CertificateViewHolder extends RecyclerView.ViewHolder {

        private TextView contentNameText;
        private TextView activityTypeText;
        private TextView contentTypeText;
        private TextView resultText;
        private TextView percentText;
        private ProgressBar progressBar;
        private CardView cardView;

        /**
         * Views are looked up once here and reused for every item bound to this holder.
         */
        public CertificateViewHolder(View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            resultText = (TextView) itemView.findViewById(R.id.resultTV);
            progressBar = (ProgressBar) itemView.findViewById(R.id.progressCertificate);
            percentText = (TextView) itemView.findViewById(R.id.txvCertificatePercent);
            contentNameText = (TextView) itemView.findViewById(R.id.contentNameTV);
            activityTypeText = (TextView) itemView.findViewById(R.id.txvActivitytype);
            contentTypeText = (TextView) itemView.findViewById(R.id.contentTypeTV);
        }
    }
}
