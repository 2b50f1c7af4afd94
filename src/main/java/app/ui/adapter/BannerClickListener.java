/*
 * Sends a banner tap to onBannerClick with the position captured at bind time, reading the
 * activity through the adapter's context field.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.ui.activity.DynamicLandingScreenActivity;

class BannerClickListener implements View.OnClickListener {
    final BannerAdapter adapter;
    final int position;

    BannerClickListener(BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ((DynamicLandingScreenActivity) adapter.context).onBannerClick(position);
    }
}
