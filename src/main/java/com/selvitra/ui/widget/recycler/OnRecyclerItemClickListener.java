package com.selvitra.ui.widget.recycler;

import android.view.View;

/**
 * Told of a tap on a list row. view is the innermost view with an id under the tap (for example a
 * button inside the row), or the row itself.
 */
public interface OnRecyclerItemClickListener {

    void onItemClick(View view, int position);
}
