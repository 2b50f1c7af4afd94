/*
 * Binds a list of help desk tickets into RecyclerView cards, each showing title, creation date,
 * message, an attachment icon and a status badge. Tapping a card hands that row's data to the
 * ResultCallback given at construction. setItems must be called before any rows appear, and until
 * then getItemCount reports zero. The list is kept by reference, not copied, so a caller that
 * changes it must call notifyDataSetChanged itself. Clicks go through ItemClickListener, which
 * reads the listener and items fields directly.
 */
package app.helpdesk.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;

import com.selvitra.R;
import com.selvitra.helpdesk.models.HelpDeskListResponseModel;

import java.util.ArrayList;

public class HelpDeskAdapter extends RecyclerView.Adapter<HelpDeskAdapter.HelpDeskViewHolder> {

    /**
     * Package-visible so ItemClickListener can reach both the callback and the list when a card is
     * tapped.
     */
    ResultCallback listener;
    ArrayList<HelpDeskListResponseModel.HelpDeskListResultData> items;
    private final Context context;
    private final Drawable submittedBackground;
    private final Drawable approvedBackground;

    public HelpDeskAdapter(@NonNull Context context, ResultCallback listener) {
        this.context = context;
        this.listener = listener;
        // Both badge drawables are loaded once here; each bound row gets its own copy.
        submittedBackground = ContextCompat.getDrawable(context, R.drawable.bg_rounded_corner_top_submitted);
        approvedBackground = ContextCompat.getDrawable(context, R.drawable.bg_rounded_corner_top_approved);
    }

    public void setItems(ArrayList<HelpDeskListResponseModel.HelpDeskListResultData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(@NonNull HelpDeskViewHolder holder, int position) {
        HelpDeskListResponseModel.HelpDeskListResultData item = items.get(position);
        holder.titleText.setText(item.getHelpDesk().getTitle());
        holder.dateText.setText(item.getHelpDesk().getCreated());
        holder.messageText.setText(item.getHelpDesk().getMessage());
        // INVISIBLE rather than GONE keeps the icon's space in the row layout whether or not the
        // ticket has attachments.
        holder.attachmentIcon.setVisibility(item.getHelpDesk().getAttach().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        //Set the status
        if (item.getHelpDesk().getStatus().equalsIgnoreCase("0")) {
            holder.statusText.setText("Pending");
            holder.statusText.setBackground(submittedBackground.getConstantState().newDrawable());
        } else if (item.getHelpDesk().getStatus().equalsIgnoreCase("1")) {
            holder.statusText.setText("Resolved");
            holder.statusText.setBackground(approvedBackground.getConstantState().newDrawable());
        }
        //Add the click listener
        holder.cardView.setOnClickListener(new ItemClickListener(this, position));
    }

    @NonNull
    @Override
    public HelpDeskViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_helpdesk, parent, false);
        return new HelpDeskViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // Reports zero before setItems is first called and after setItems(null), which
        // RefreshListener does when a pull-to-refresh starts.
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's views once per inflated layout, so binding does not repeat findViewById
     * calls.
     */
    public class HelpDeskViewHolder extends RecyclerView.ViewHolder {
        private TextView statusText;
        private TextView messageText;
        private TextView titleText;
        private TextView dateText;
        private ImageView attachmentIcon;
        private CardView cardView;

        public HelpDeskViewHolder(View itemView) {
            super(itemView);
            statusText = itemView.findViewById(R.id.txvStatus);
            messageText = itemView.findViewById(R.id.txvMessage);
            titleText = itemView.findViewById(R.id.txvCotegoryTitle);
            dateText = itemView.findViewById(R.id.txvDate);
            attachmentIcon = itemView.findViewById(R.id.imgAttachment);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
