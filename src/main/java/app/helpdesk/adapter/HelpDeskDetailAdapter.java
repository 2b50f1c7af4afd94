/*
 * Shows the replies of a single help desk ticket as a plain RecyclerView list, each row holding
 * the response text and its creation time. The owner passes the reply list through setItems and
 * then notifies the adapter. Before that the list is null and getItemCount reports zero. Rows have
 * no click handling, and the list is read by reference rather than copied.
 */
package app.helpdesk.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.helpdesk.models.HelpDeskListResponseModel;

import java.util.ArrayList;

public class HelpDeskDetailAdapter extends RecyclerView.Adapter<HelpDeskDetailAdapter.DetailViewHolder> {

    private final Context context;
    private ArrayList<HelpDeskListResponseModel.HelpDeskResponseListResultData> items;

    public HelpDeskDetailAdapter(@NonNull Context context) {
        this.context = context;
    }

    public void setItems(@NonNull ArrayList<HelpDeskListResponseModel.HelpDeskResponseListResultData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull DetailViewHolder holder, int position) {
        // The position comes from RecyclerView and stays within getItemCount, so the list must not
        // shrink without a matching notify call.
        HelpDeskListResponseModel.HelpDeskResponseListResultData item = items.get(position);
        holder.messageText.setText(item.getResponse());
        holder.dateText.setText(item.getCreated());
    }

    @NonNull
    @Override
    public DetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_helpdesk_detail, parent, false);
        return new DetailViewHolder(view);
    }


    @Override
    public int getItemCount() {
        // Returns zero while no list has been set.
        return items == null ? 0 : items.size();
    }

    /**
     * Holds the reply text view and the date view found once per inflated row.
     */
    public class DetailViewHolder extends RecyclerView.ViewHolder {
        private TextView messageText;
        private TextView dateText;

        public DetailViewHolder(View itemView) {
            super(itemView);
            messageText = itemView.findViewById(R.id.txvselfText);
            dateText = itemView.findViewById(R.id.txvCreated);
        }
    }
}
