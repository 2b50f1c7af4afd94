/*
 * Click handler for the compose screen's category field that issues request 77, fetching the
 * categories whose response later fills the dropdown.
 */
package com.selvitra.brightidea.activities;

import android.view.View;

class CategoryDropdownClickListener implements View.OnClickListener
{
    final ComposeBrightIdeaActivity activity;
    CategoryDropdownClickListener (ComposeBrightIdeaActivity ComposeBrightIdeaActivity)
    {
        activity = ComposeBrightIdeaActivity;
    }
    @Override
    public void onClick(View v) {
        activity.sendRequest(77);
    }
}
