/*
 * Binds a list of idea records to cards in a RecyclerView, each card showing the subject, a status
 * label on a coloured badge, either the submitter's first name or the category title, the message,
 * the creation date and an attachment marker. The list starts as null, which getItemCount reports
 * as zero rows. updateIdeas replaces the list and redraws every row, while appendIdeas adds a
 * later page with a range insert. Tapping a card hands its record to the ResultCallback given at
 * construction.
 */
package app.ideas.adapter;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.network.callback.ResultCallback;
import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.brightidea.models.BrightIdeaListResponseModel;

import java.util.ArrayList;

public class BrightIdeaAdapter extends RecyclerView.Adapter<BrightIdeaAdapter.BrightIdeaViewHolder> {
    /**
     * Null until a list is first supplied; it is the caller's list object itself, so appendIdeas
     * grows that same list in place.
     */
    ArrayList<BrightIdeaListResponseModel.BrightIdeaListResultData> ideas;
    ResultCallback clickListener;
    private final Context context;
    /**
     * When true, the category line shows the submitter's first name instead of the category title.
     */
    private boolean showSubmitter;

    public BrightIdeaAdapter(Context context, ResultCallback clickListener, boolean showSubmitter) {
        this.clickListener = clickListener;
        this.context = context;
        this.showSubmitter = showSubmitter;
    }

    /**
     * With no list yet this falls back to a full replace; once a list exists, a null page is
     * ignored. Insertion starts at the old size: with 20 items held and 20 appended, rows 20 to 39
     * are announced.
     */
    public void appendIdeas(ArrayList<BrightIdeaListResponseModel.BrightIdeaListResultData> data) {
        if (ideas == null) {
            updateIdeas(data);
        } else if (data != null) {
            int lastIndex = ideas.size();
            ideas.addAll(data);
            notifyItemRangeInserted(lastIndex, data.size());
        }
    }

    @NonNull
    @Override
    public BrightIdeaViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_bright_idea, viewGroup, false);
        return new BrightIdeaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BrightIdeaViewHolder viewHolder, final int position) {
        BrightIdeaListResponseModel.BrightIdeaListResultData idea = ideas.get(position);
        viewHolder.userNameView.setText(idea.getBrightIdea().getSubject());


        // mutate gives this row's background its own drawable state, so setting the colour here
        // does not recolour other rows inflated from the same background resource.
        GradientDrawable drawable = (GradientDrawable) viewHolder.statusLayout.getBackground().mutate();

        // Status arrives as a string; the values "0" to "4" each pick a label and badge colour, in
        // the order submitted, acknowledged, appreciated, implemented, rewarded.
        if (idea.getBrightIdea().getStatus().equals("0")) {
            viewHolder.statusView.setText(context.getString(R.string.idea_status_submitted));
            drawable.setColor(ContextCompat.getColor(context, R.color.bg_submitted));
        } else if (idea.getBrightIdea().getStatus().equals("1")) {
            viewHolder.statusView.setText(context.getString(R.string.idea_status_acknowledge));
            drawable.setColor(ContextCompat.getColor(context, R.color.bg_acknowledged));
        } else if (idea.getBrightIdea().getStatus().equals("2")) {
            viewHolder.statusView.setText(context.getString(R.string.idea_status_appriciated));
            drawable.setColor(ContextCompat.getColor(context, R.color.bg_appreciated));
        } else if (idea.getBrightIdea().getStatus().equals("3")) {
            viewHolder.statusView.setText(context.getString(R.string.idea_status_implimented));
            drawable.setColor(ContextCompat.getColor(context, R.color.bg_implemented));
        } else if (idea.getBrightIdea().getStatus().equals("4")) {
            viewHolder.statusView.setText(context.getString(R.string.idea_status_rewared));
            drawable.setColor(ContextCompat.getColor(context, R.color.bg_rewarded));
        }


        // The same text view holds either the submitter name or the category title, depending on
        // the flag fixed at construction.
        viewHolder.categoryView.setText(showSubmitter?idea.getUser().getFname():idea.getBrightIdea().getHelp_category_title());
        viewHolder.messageView.setText(idea.getBrightIdea().getMessage());
        // Reparses the server timestamp with the full date-time pattern and shows it as a short
        // month, day and year label.
        viewHolder.timeView.setText(DateUtils2.convertDateFormat(idea.getBrightIdea().getCreated(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        // INVISIBLE rather than GONE keeps the icon's space, so the card layout is the same with
        // or without attachments.
        viewHolder.attachmentView.setVisibility(idea.getBrightIdea().getAttach().size() > 0 ? View.VISIBLE : View.INVISIBLE);

        viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With a null callback the cards do nothing on tap.
                if (clickListener != null) {
                    clickListener.onSuccess(ideas.get(position));
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, which is how passing null to updateIdeas clears the screen.
        return ideas == null ? 0 : ideas.size();
    }

    /**
     * Looks up each child view once when the holder is created, so binding reuses the stored
     * references.
     */
    public class BrightIdeaViewHolder extends RecyclerView.ViewHolder {
        private ImageView attachmentView;
        private TextView categoryView;
        private TextView timeView;
        private TextView statusView;
        private TextView userNameView;
        private TextView messageView;
        private CardView cardView;
        private final RelativeLayout statusLayout;

        public BrightIdeaViewHolder(@NonNull View itemView) {
            super(itemView);

            attachmentView = (ImageView) itemView.findViewById(R.id.imgAttachment);
            categoryView = (TextView) itemView.findViewById(R.id.txvCategoryType);
            timeView = (TextView) itemView.findViewById(R.id.txvTime);
            statusView = (TextView) itemView.findViewById(R.id.txvStatus);
            userNameView = (TextView) itemView.findViewById(R.id.txvUserName);
            messageView = (TextView) itemView.findViewById(R.id.txvMessage);
            cardView = (CardView) itemView.findViewById(R.id.cardView);
            statusLayout = (RelativeLayout) itemView.findViewById(R.id.rlStatus);
        }
    }

    /**
     * Swaps the list without notifying; the caller must call notifyDataSetChanged itself, as the
     * refresh handler in IdeaComposeFragment does.
     */
    public void setIdeas(ArrayList<BrightIdeaListResponseModel.BrightIdeaListResultData> ideas) {
        this.ideas = ideas;
    }

    public void updateIdeas(ArrayList<BrightIdeaListResponseModel.BrightIdeaListResultData> ideas) {
        this.ideas = ideas;
        notifyDataSetChanged();
    }

}
