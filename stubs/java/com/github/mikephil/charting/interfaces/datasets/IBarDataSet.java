/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): what BarChart reads from a bar data set. */
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet extends IDataSet<BarEntry> {

    /**
     * Legend labels of the stack segments, in segment order (may be null).
     */
    String[] getStackLabels();
}
