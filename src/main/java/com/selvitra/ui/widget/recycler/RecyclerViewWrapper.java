package com.selvitra.ui.widget.recycler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list a {@link SwipeDeleteTouchListener} works on: gives its rows and their adapter
 * positions, and is handed back to the delete callbacks.
 */
public class RecyclerViewWrapper {

    private final RecyclerView recyclerView;

    public RecyclerViewWrapper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public Context getContext() {
        return recyclerView.getContext();
    }

    public int getWidth() {
        return recyclerView.getWidth();
    }

    public int getChildCount() {
        return recyclerView.getChildCount();
    }

    public View getChildAt(int index) {
        return recyclerView.getChildAt(index);
    }

    /**
     * The row under the point (in the list's coordinates), or null.
     */
    public View findChildAt(float x, float y) {
        return recyclerView.findChildViewUnder(x, y);
    }

    public int getChildPosition(View child) {
        return recyclerView.getChildAdapterPosition(child);
    }

    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        recyclerView.requestDisallowInterceptTouchEvent(disallow);
    }
}
