/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a y axis (left or right side of the chart). */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    /**
     * The side whose axis a data set is plotted against.
     */
    public enum AxisDependency {
        LEFT, RIGHT
    }
}
