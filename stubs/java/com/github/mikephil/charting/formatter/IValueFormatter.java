/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): turns a drawn entry value into its text (3.0.x 4-argument form). */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
