/*
 * Click listener that passes any tap, whichever view it came from, to the carousel activity's
 * checkFirstLogin.
 */
package com.selvitra.ui.activity;

import android.view.View;

class CarouselVideoClickListener implements View.OnClickListener {
    final CarouseVideoContentActivity activity;

    CarouselVideoClickListener(CarouseVideoContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.checkFirstLogin();
    }
}
