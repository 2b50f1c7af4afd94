/* Stand-in for MPAndroidChart 3.0.x (not served by any registry): a pie slice with its label. */
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    /**
     * The label is kept as the entry's data too, where the value formatters read it.
     */
    public PieEntry(float value, String label) {
        super(0f, value, label);
    }

    public String getLabel() {
        return (String) getData();
    }
}
