/*
 * Shows a fixed array of StaticLandingEnum cards in a RecyclerView, each tinted with the card's
 * own color code and showing its icon and menu name. The array is set once in the constructor and
 * never replaced. Tapping a card creates a LandingCardClickListener with that position, which
 * passes the matching enum value back to the hosting context.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.ui.activity.StaticLandingScreenActivity.StaticLandingEnum;

public class LandingCardAdapter extends RecyclerView.Adapter<LandingCardAdapter.LandingCardViewHolder> {
    /**
     * Package-visible because LandingCardClickListener reads cards and context directly when a
     * card is tapped.
     */
    final StaticLandingEnum[] cards;
    final Context context;
    private final LayoutInflater inflater;

    public LandingCardAdapter(Context context, StaticLandingEnum[] cards) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.cards = cards;
    }

    @Override
    public void onBindViewHolder(LandingCardViewHolder holder, int position) {
        // The root card's background must be a GradientDrawable, since it is cast and refilled on
        // each bind.
        GradientDrawable bg = (GradientDrawable) holder.rootCard.getBackground();
        // Color.parseColor throws IllegalArgumentException for a code it cannot parse, such as a
        // hex value without the leading #, so every enum color code must be in a form it accepts.
        bg.setColor(Color.parseColor(cards[position].getColorCode()));
        holder.icon.setImageResource(cards[position].getIcon());
        holder.label.setText(cards[position].getMenuName());
        // The position captured here decides which enum value the tap reports.
        holder.itemView.setOnClickListener(new LandingCardClickListener(this, position));
    }

    @Override
    public LandingCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_static_landing_card, parent, false);
        return new LandingCardViewHolder(view);
    }

    @Override
    public int getItemCount() {
        // A null array yields no cards.
        return cards == null ? 0 : cards.length;
    }

    public static class LandingCardViewHolder extends RecyclerView.ViewHolder {
        private final RelativeLayout rootCard;
        private final ImageView icon;
        private final TextView label;

        LandingCardViewHolder(View itemView) {
            super(itemView);
            rootCard = itemView.findViewById(R.id.rltRootCard);
            icon = itemView.findViewById(R.id.imgCardIcon);
            label = itemView.findViewById(R.id.txvCardName);
        }
    }
}
