/* Stand-in for ShimmerRecyclerView (com.github.sharish, not served by any registry): a RecyclerView that shows grey placeholder rows while its data loads. */
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {

    private static final int PLACEHOLDER_ROWS = 10;

    private final Adapter<ViewHolder> shimmerAdapter = new Adapter<ViewHolder>() {
        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            float density = parent.getResources().getDisplayMetrics().density;
            MarginLayoutParams params = new MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (64 * density));
            params.setMargins((int) (16 * density), (int) (8 * density), (int) (16 * density), (int) (8 * density));
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.rgb(224, 224, 224));
            return new ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };
    private Adapter actualAdapter;
    private boolean shimmerShowing = false;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * While the placeholder shows, a new adapter is kept and shown by hideShimmerAdapter().
     */
    @Override
    public void setAdapter(Adapter adapter) {
        if (shimmerShowing) {
            actualAdapter = adapter;
        } else {
            super.setAdapter(adapter);
        }
    }

    /**
     * Replaces the rows with placeholder rows, keeping the real adapter aside.
     */
    public void showShimmerAdapter() {
        if (!shimmerShowing) {
            actualAdapter = getAdapter();
            shimmerShowing = true;
            super.setAdapter(shimmerAdapter);
        }
    }

    /**
     * Puts the real adapter back.
     */
    public void hideShimmerAdapter() {
        if (shimmerShowing) {
            shimmerShowing = false;
            super.setAdapter(actualAdapter);
        }
    }
}
