/*
 * Shows each certificate batch as a list row and, through CertificateClickListener, opens the
 * certificate when a row is tapped. The owner passes a list to setItems and then calls
 * notifyDataSetChanged. onCreateViewHolder reads the download-key flag that the click listener
 * later checks, and onBindViewHolder fills the row texts and attaches a listener bound to that
 * row's item.
 */
package app.certificates.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.certificates.model.CertificateResponseModel.BatchModel;

import java.util.List;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {

    private final LayoutInflater inflater;
    final Context context;
    /**
     * Held by reference and not copied; it is null until setItems runs, and getItemCount then
     * reports zero rows.
     */
    private List<BatchModel> items;

    /**
     * Package-visible so CertificateClickListener can read it. It is refreshed from a boolean
     * resource each time a holder is created, which happens before any row is bound or clicked.
     */
    boolean certDownloadKeyRequired;

    public CertificateAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setItems(List<BatchModel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int position) {
        BatchModel item = items.get(position);

        // A new listener on each bind ties the click to the current item, so a recycled row never
        // opens the certificate it showed before.
        holder.root.setOnClickListener(new CertificateClickListener(this, item));
        // Only type "2" (compared ignoring case) is labelled Assessment. Any other value, such as
        // "1", or no type at all, is labelled Training.
        if (item.getCertificate_type() != null) {
            //set the label according to the certificate type
            holder.trainingLabel.setText(item.getCertificate_type().equalsIgnoreCase("2") ? "Assessment" : "Training");
        } else {
            holder.trainingLabel.setText("Training");
        }
        // Concatenating with "" turns each field into a String for setText, so a null field shows
        // as the text null.
        holder.instituteName.setText("" + item.getIssued_by_institute());
        holder.trainingName.setText("" + item.getBatch_name());
        holder.issuedOnDate.setText("" + item.getIssued_on());
        holder.awardedByName.setText("" + item.getIssued_by());
    }


    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = inflater.inflate(R.layout.recycler_item_certificate, parent, false);

        certDownloadKeyRequired = context.getResources().getBoolean(R.bool.isCertDownloadKeyRequired);
        CertificateViewHolder holder = new CertificateViewHolder(v);
        return holder;
    }


    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    class CertificateViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout root;
        private final TextView instituteName, trainingLabel, trainingName, issuedOnDate, awardedByName;


        CertificateViewHolder(View itemView) {
            super(itemView);
            root = (RelativeLayout) itemView.findViewById(R.id.rltRoot);
            instituteName = (TextView) itemView.findViewById(R.id.txvInstituteName);
            trainingLabel = (TextView) itemView.findViewById(R.id.txvTrainingLabel);
            trainingName = (TextView) itemView.findViewById(R.id.txvTrainingName);
            issuedOnDate = (TextView) itemView.findViewById(R.id.txvIssuedOnDate);
            awardedByName = (TextView) itemView.findViewById(R.id.txvAwardedByName);
        }
    }

}
