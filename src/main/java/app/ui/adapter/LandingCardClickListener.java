/*
 * Reports a tapped landing card to the hosting screen. When the adapter's context implements
 * ResultCallback, the card's enum value is delivered through onSuccess; otherwise the tap does
 * nothing.
 */
package app.ui.adapter;

import android.view.View;

import app.network.callback.ResultCallback;

class LandingCardClickListener implements View.OnClickListener {
    final LandingCardAdapter adapter;
    final int position;

    LandingCardClickListener(LandingCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.context instanceof ResultCallback) {
            ((ResultCallback) adapter.context).onSuccess(adapter.cards[position]);
        }
    }
}
