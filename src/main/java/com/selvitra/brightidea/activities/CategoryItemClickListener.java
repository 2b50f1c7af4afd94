/*
 * Selection handler for the category dropdown that stores the chosen category's id; the index maps
 * into categoryIds because showCategories fills titles and ids in the same order.
 */
package com.selvitra.brightidea.activities;

import android.view.View;
import android.widget.AdapterView;

class CategoryItemClickListener implements AdapterView.OnItemClickListener
{
    final ComposeBrightIdeaActivity activity;
    CategoryItemClickListener (ComposeBrightIdeaActivity ComposeBrightIdeaActivity)
    {
        activity = ComposeBrightIdeaActivity;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, final int index, long l) {
        activity.categoryId = activity.categoryIds.get(index);
    }
}
