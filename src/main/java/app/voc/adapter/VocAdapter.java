/*
 * Shows VOC entries as cards with title, CIR number, customer name, date and a colored status
 * label. Data comes in through setVocList. Each bind attaches a VocItemClickListener which, on a
 * card tap, hands the whole entry at that position to the ResultCallback's onSuccess.
 */
package app.voc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;

import com.selvitra.R;
import com.selvitra.voc.models.VocListResponseModel;

import java.util.ArrayList;

public class VocAdapter extends RecyclerView.Adapter<VocAdapter.VocViewHolder> {

    /**
     * These fields are package-private so that VocItemClickListener, in the same package, can
     * reach the callback and the list.
     */
    ResultCallback listener;
    private final Context context;
    ArrayList<VocListResponseModel.VocListResultData> vocList;

    public VocAdapter(Context context,ResultCallback listener) {
        this.context = context;
        this.listener=listener;
    }

    /**
     * Stores the reference without notifying, so the caller must refresh the RecyclerView
     * afterward.
     */
    public void setVocList(ArrayList<VocListResponseModel.VocListResultData> vocList) {
        this.vocList = vocList;
    }

    @Override
    public void onBindViewHolder(VocViewHolder vocViewHolder, int i) {
        VocListResponseModel.VocListResultData data=vocList.get(i);

        vocViewHolder.titleView.setText(data.getVocdetail().getTitle());
        // A CIR of 42 is shown as "CIR -42".
        vocViewHolder.cirView.setText("CIR -"+data.getVocdetail().getCir());
        vocViewHolder.customerNameView.setText(data.getCustomer().getName());
        vocViewHolder.dateView.setText(data.getVocdetail().getDate());
        // Status ids 1 to 4 map to Submitted, Under Review, Closed and Draft, each with its own
        // rounded background. Any other id leaves the text and background the recycled holder last
        // had. The id must not be null, since equalsIgnoreCase is called on it.
        if(data.getVocdetail().getStatus_id().equalsIgnoreCase("1")){
            vocViewHolder.statusView.setText("Submitted");
            vocViewHolder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_rounded_corner_top_submitted));
        }else if(data.getVocdetail().getStatus_id().equalsIgnoreCase("2")){
            vocViewHolder.statusView.setText("Under Review");
            vocViewHolder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_rounded_corner_top_underreview));
        }else if(data.getVocdetail().getStatus_id().equalsIgnoreCase("3")){
            vocViewHolder.statusView.setText("Closed");
            vocViewHolder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_rounded_corner_top_approved));
        }else if(data.getVocdetail().getStatus_id().equalsIgnoreCase("4")){
            vocViewHolder.statusView.setText("Draft");
            vocViewHolder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.bg_rounded_corner_top_draft));
        }

        // The new listener captures the position at bind time, so it stays tied to that index
        // until the row is bound again.
        vocViewHolder.cardView.setOnClickListener(new VocItemClickListener(this,i));
    }

    @Override
    public VocViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with the adapter's own context rather than the parent's context.
        View view= LayoutInflater.from(context).inflate(R.layout.recycler_item_voc,viewGroup,false);
        return new VocViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return vocList==null?0:vocList.size();
    }

    public class VocViewHolder extends RecyclerView.ViewHolder{
        private TextView titleView;
        private TextView customerNameView;
        private TextView cirView;
        private TextView dateView;
        private TextView statusView;
        private CardView cardView;

        public VocViewHolder(View itemView) {
            super(itemView);

            cardView=itemView.findViewById(R.id.cardView);
            titleView=itemView.findViewById(R.id.txvTitle);
            customerNameView=itemView.findViewById(R.id.txvCustomername);
            cirView=itemView.findViewById(R.id.txvcir);
            dateView=itemView.findViewById(R.id.txvDate);
            statusView=itemView.findViewById(R.id.txvStatus);

        }
    }

}
