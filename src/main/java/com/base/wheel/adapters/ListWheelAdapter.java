package com.base.wheel.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Wheel adapter over a list. Each item is shown as one line of centred text, the item's
 * toString(); subclasses style the text in {@link #configureTextView(TextView)}.
 */
public class ListWheelAdapter<T> {

    private static final int DEFAULT_TEXT_COLOR = 0xFF101010;
    private static final int DEFAULT_TEXT_SIZE = 24;

    protected final Context context;
    private final List<T> items;
    private int textSize = DEFAULT_TEXT_SIZE;

    public ListWheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The text size of the items, in sp.
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    protected CharSequence getItemText(int index) {
        T item = items.get(index);
        return item == null ? "" : item.toString();
    }

    /**
     * Gives the view of the item at index, reusing cachedView when it is a TextView, or null when
     * index is outside the list.
     */
    public View getItem(int index, View cachedView, ViewGroup parent) {
        if (index < 0 || index >= getItemsCount()) {
            return null;
        }
        TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(context);
        textView.setText(getItemText(index));
        configureTextView(textView);
        return textView;
    }

    protected void configureTextView(TextView view) {
        view.setTextColor(DEFAULT_TEXT_COLOR);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        view.setLines(1);
        view.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
        int padding = (int) (8 * context.getResources().getDisplayMetrics().density);
        view.setPadding(0, padding, 0, padding);
    }
}
