/*
 * Lists monthly ranking records in a RecyclerView, one row per record, showing its month and year
 * with the all-India, branch and area ranks. setCertificates replaces the list and triggers a full
 * redraw. Rows are inflated from the inflater created in the constructor and filled in
 * onBindViewHolder, where a rank stored as "0" is shown as a dash pair.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.CertificateNRankingReponseModel.CertificateNRankingResultData;

import java.util.ArrayList;

public class CertificateRankingAdapter extends RecyclerView.Adapter<CertificateRankingAdapter.RankingViewHolder> {
    private final LayoutInflater inflater;
    private final Context context;
    private ArrayList<CertificateNRankingResultData> certificates;

    public CertificateRankingAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void setCertificates(ArrayList<CertificateNRankingResultData> certificates) {
        this.certificates = certificates;
        // Redraws every row, since the new list may differ anywhere from the old one.
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        CertificateNRankingResultData data = certificates.get(position);
        // Month and year are joined with one space.
        holder.dateView.setText(data.getMonth() + " " + data.getYear());
        // Ranks are strings, and "0" means no rank: "0" shows as "- -" while "15" shows as "15".
        // getRankings() and each rank string must be non-null because equalsIgnoreCase is called
        // on them. The branch and area ranks below follow the same rule.
        holder.indiaRankView.setText(!data.getRankings().getAll_india_rank().equalsIgnoreCase("0") ? data.getRankings().getAll_india_rank() : "- -");
        holder.branchRankView.setText(!data.getRankings().getBranch_rank().equalsIgnoreCase("0") ? data.getRankings().getBranch_rank() : "- -");
        holder.areaRankView.setText(!data.getRankings().getArea_rank().equalsIgnoreCase("0") ? data.getRankings().getArea_rank() : "- -");
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_ranking_listing, parent, false);
        return new RankingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return certificates == null ? 0 : certificates.size();
    }

    class RankingViewHolder extends RecyclerView.ViewHolder {
        /**
         * Looked up once per holder so binding does not repeat findViewById.
         */
        private TextView dateView, indiaRankView, branchRankView, areaRankView;

        RankingViewHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.txvRankingDate);
            indiaRankView = itemView.findViewById(R.id.txvIndiaRank);
            branchRankView = itemView.findViewById(R.id.txvBranchRank);
            areaRankView = itemView.findViewById(R.id.txvAreaRank);
        }
    }
}
