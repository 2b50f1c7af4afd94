/*
 * Lists certificates with a type label, a month-and-year line and a badge icon chosen by the
 * certificate type id. setCertificates replaces the list and refreshes. onBindViewHolder reads
 * each item's nested certificate object for the label and the badge, so that object and its type
 * id must be non-null for every item.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.CertificateNRankingReponseModel;

import app.util.StringUtils;

import java.util.ArrayList;

public class CertificateAdapter extends RecyclerView.Adapter<CertificateAdapter.CertificateViewHolder> {
    private ArrayList<CertificateNRankingReponseModel.CertificateNRankingResultData> certificates;
    private final LayoutInflater inflater;
    private final Context context;

    public CertificateAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setCertificates(ArrayList<CertificateNRankingReponseModel.CertificateNRankingResultData> certificates) {
        this.certificates = certificates;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(CertificateViewHolder holder, int i) {
        CertificateNRankingReponseModel.CertificateNRankingResultData certificateTypeItem = certificates.get(i);

        // When StringUtils.isEmpty reports the type name empty, "- -" is shown as the label
        // instead.
        holder.typeText.setText(!StringUtils.isEmpty(
                certificateTypeItem.getCertificates().getCertificate_type()) ?
                certificateTypeItem.getCertificates().getCertificate_type() : "- -");
        // Month first, then year, joined by a single space.
        holder.dateText.setText(certificateTypeItem.getMonth() + " " + certificateTypeItem.getYear());

        // Ids "1" through "4" map to platinum, gold, silver and red badges in that order. The
        // match ignores case but needs the exact string, so values like "01" or " 1" take the
        // hidden branch.
        if (certificateTypeItem.getCertificates().getCertificate_type_id().equalsIgnoreCase("1")){
            // Each branch sets VISIBLE again because a recycled holder may have been hidden by an
            // earlier row.
            holder.certificateImage.setVisibility(View.VISIBLE);
            holder.certificateImage.setImageResource(R.drawable.ic_platinum_certificate);

        }else if (certificateTypeItem.getCertificates().getCertificate_type_id().equalsIgnoreCase("2")){
            holder.certificateImage.setVisibility(View.VISIBLE);
            holder.certificateImage.setImageResource(R.drawable.ic_gold_cetificate);

        }else if (certificateTypeItem.getCertificates().getCertificate_type_id().equalsIgnoreCase("3")){
            holder.certificateImage.setVisibility(View.VISIBLE);
            holder.certificateImage.setImageResource(R.drawable.ic_silver_certificate);

        }else if (certificateTypeItem.getCertificates().getCertificate_type_id().equalsIgnoreCase("4")){
            holder.certificateImage.setVisibility(View.VISIBLE);
            holder.certificateImage.setImageResource(R.drawable.ic_red_certificate);

        }else{
            // Any other id hides the badge; without this a recycled row would keep another
            // certificate's icon.
            holder.certificateImage.setVisibility(View.GONE);
        }

    }

    @Override
    public CertificateViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Built with the inflater made from the constructor's context, with attachToRoot false.
        View view = inflater.inflate(R.layout.recycler_item_certificate_type_listing, viewGroup, false);
        return new CertificateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return certificates == null ? 0 : certificates.size();
    }

    class CertificateViewHolder extends RecyclerView.ViewHolder {
        private ImageView certificateImage;
        private TextView typeText, dateText;

        CertificateViewHolder(View itemView) {
            super(itemView);

            certificateImage = itemView.findViewById(R.id.certificateIM);
            typeText = itemView.findViewById(R.id.txvcertificateType);
            dateText = itemView.findViewById(R.id.txvcertificateDate);
        }
    }
}
