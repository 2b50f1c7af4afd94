/*
 * Holds the views of one card row: the constructor looks each one up by id and exposes it as a
 * public field for other code to fill. The class has no binding logic of its own. Any id missing
 * from the inflated layout leaves its field null.
 */
package app.feed.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;

public class CardViewHolder extends RecyclerView.ViewHolder {

    /**
     * The fields are public and not final, so an adapter reads and sets them directly.
     */
    public View cardView;
    public TextView titleView;
    public TextView contentTypeView;
    public TextView publishedOnView;
    public TextView actionView;
    public TextView descriptionView;
    public TextView notesView;
    public TextView videosView;
    public TextView interactiveVideoView;
    public TextView assignmentView;
    public TextView assessmentView;
    public TextView endDateView;

    public CardViewHolder(View view) {
        super(view);

        // Kept as a plain View because no TextView methods are needed for it.
        cardView = view.findViewById(R.id.card_view);
        titleView = (TextView) view.findViewById(R.id.txvTitle);
        contentTypeView = (TextView) view.findViewById(R.id.txvContentType);
        publishedOnView = (TextView) view.findViewById(R.id.txvPublishedOn);
        actionView = (TextView) view.findViewById(R.id.txvAction);
        descriptionView = (TextView) view.findViewById(R.id.txvContentDesc);
        notesView = (TextView) view.findViewById(R.id.txvNotes);
        videosView = (TextView) view.findViewById(R.id.txvVideos);
        interactiveVideoView = (TextView) view.findViewById(R.id.txvInteractiveVideo);
        assignmentView = (TextView) view.findViewById(R.id.txvAssignment);
        assessmentView = (TextView) view.findViewById(R.id.txvAssessment);
        endDateView = (TextView) view.findViewById(R.id.txvEnddate);
    }
}
