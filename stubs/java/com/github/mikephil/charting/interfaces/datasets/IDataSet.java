/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): what a chart reads from any data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.Entry;

public interface IDataSet<T extends Entry> {

    int getEntryCount();

    T getEntryForIndex(int index);

    String getLabel();

    /**
     * The colour for the given position; the colour list repeats when it is shorter.
     */
    int getColor(int index);

    boolean isDrawValuesEnabled();

    void setValueTextColor(int color);

    int getValueTextColor();
}
