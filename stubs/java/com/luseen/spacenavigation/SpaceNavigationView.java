/* Stand-in for SpaceNavigationView 1.6.x, the app's customised shape (not served by any registry): a bottom bar with its items' titles on both sides of a round centre button; taps and long presses go to the listeners. */
package com.luseen.spacenavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class SpaceNavigationView extends LinearLayout {

    private static final int INACTIVE_ITEM_COLOR = Color.GRAY;
    private static final String CURRENT_ITEM_KEY = "spaceNavigation.currentItem";
    private static final int MAX_SPACE_ITEM_SIZE = 4;
    /**
     * Index of the selected item; -1 means the centre button.
     */
    private int currentSelectedItem = 0;
    private final List<SpaceItem> spaceItems = new ArrayList<>();
    private final List<TextView> itemViews = new ArrayList<>();
    private final ImageView centreButton;
    private SpaceOnClickListener spaceOnClickListener;
    private SpaceOnLongClickListener spaceOnLongClickListener;
    private int activeSpaceItemColor = Color.WHITE;
    private int centreButtonColor = Color.DKGRAY;
    private boolean centreButtonIconColorFilterEnabled = true;
    private boolean centreButtonSelectable = false;
    private boolean iconOnly = false;

    public SpaceNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        centreButton = new ImageView(context);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        centreButton.setLayoutParams(new LayoutParams(size, size));
        centreButton.setScaleType(ImageView.ScaleType.CENTER);
        centreButton.setOnClickListener(v -> onCentreButtonTapped());
        centreButton.setOnLongClickListener(v -> {
            if (spaceOnLongClickListener != null) {
                spaceOnLongClickListener.onCentreButtonLongClick();
            }
            return true;
        });
        addView(centreButton);
        updateColors();
    }

    /**
     * Takes back the selection saved by onSaveInstanceState(Bundle); a null bundle keeps it.
     */
    public void initWithSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            currentSelectedItem = savedInstanceState.getInt(CURRENT_ITEM_KEY, currentSelectedItem);
            updateColors();
        }
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(CURRENT_ITEM_KEY, currentSelectedItem);
    }

    /**
     * Adds the item as a title cell; the first half of the items sits left of the centre button,
     * the rest right of it. The bar holds at most four items, as the library does; more are not kept.
     */
    public void addSpaceItem(SpaceItem spaceItem) {
        if (spaceItems.size() >= MAX_SPACE_ITEM_SIZE) {
            return;
        }
        final int index = spaceItems.size();
        spaceItems.add(spaceItem);
        TextView itemView = new TextView(getContext());
        itemView.setText(spaceItem.getItemName());
        itemView.setGravity(Gravity.CENTER);
        itemView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        itemView.setOnClickListener(v -> changeCurrentItem(index));
        itemView.setOnLongClickListener(v -> {
            if (spaceOnLongClickListener != null) {
                spaceOnLongClickListener.onItemLongClick(index, spaceItem.getItemName());
            }
            return true;
        });
        itemViews.add(itemView);
        removeAllViews();
        for (int i = 0; i < itemViews.size(); i++) {
            if (i == (itemViews.size() + 1) / 2) {
                addView(centreButton);
            }
            addView(itemViews.get(i));
        }
        if (centreButton.getParent() == null) {
            addView(centreButton);
        }
        updateColors();
    }

    /**
     * Selects the item at the index (-1 selects the centre button) as a tap on it would: the
     * listener hears onItemReselected when it was selected already, otherwise onItemClick. Indexes
     * without an item are ignored.
     */
    public void changeCurrentItem(int index) {
        if (index < -1 || index >= spaceItems.size()) {
            return;
        }
        if (index == currentSelectedItem) {
            if (spaceOnClickListener != null && index >= 0) {
                spaceOnClickListener.onItemReselected(index, spaceItems.get(index).getItemName());
            }
            return;
        }
        currentSelectedItem = index;
        updateColors();
        if (spaceOnClickListener != null && index >= 0) {
            SpaceItem item = spaceItems.get(index);
            spaceOnClickListener.onItemClick(index, item.getItemName(), item.getTabType());
        }
    }

    private void onCentreButtonTapped() {
        if (centreButtonSelectable) {
            currentSelectedItem = -1;
            updateColors();
        }
        if (spaceOnClickListener != null) {
            spaceOnClickListener.onCentreButtonClick();
        }
    }

    /**
     * The items carry no icon resource, so their titles stay the visible part.
     */
    public void showIconOnly() {
        iconOnly = true;
    }

    /**
     * When selectable, a tap on the centre button also makes it the selected item.
     */
    public void setCentreButtonSelectable(boolean selectable) {
        centreButtonSelectable = selectable;
    }

    public void setCentreButtonIconColorFilterEnabled(boolean enabled) {
        centreButtonIconColorFilterEnabled = enabled;
        updateColors();
    }

    public void setCentreButtonIcon(int resId) {
        centreButton.setImageResource(resId);
        updateColors();
    }

    public void setCentreButtonColor(int color) {
        centreButtonColor = color;
        updateColors();
    }

    public void setActiveSpaceItemColor(int color) {
        activeSpaceItemColor = color;
        updateColors();
    }

    public void setSpaceOnClickListener(SpaceOnClickListener listener) {
        spaceOnClickListener = listener;
    }

    public void setSpaceOnLongClickListener(SpaceOnLongClickListener listener) {
        spaceOnLongClickListener = listener;
    }

    /**
     * The selected item's title takes the active colour, the others the inactive one; the centre
     * button is a circle of its colour, its icon tinted like an item when the filter is on.
     */
    private void updateColors() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setTextColor(i == currentSelectedItem ? activeSpaceItemColor : INACTIVE_ITEM_COLOR);
        }
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(centreButtonColor);
        centreButton.setBackground(circle);
        if (centreButtonIconColorFilterEnabled) {
            centreButton.setColorFilter(currentSelectedItem == -1 ? activeSpaceItemColor : INACTIVE_ITEM_COLOR, PorterDuff.Mode.SRC_IN);
        } else {
            centreButton.clearColorFilter();
        }
    }
}
