/*
 * Formats pie slice values for the result chart, returning either an empty string or the text
 * attached to the entry as its data.
 */
package com.selvitra.test.review;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Shows the entry's label only for slices whose value rounds to more than zero.
 */
class ZeroHidingFormatter implements IValueFormatter {


    final TestResultFragment fragment;

    ZeroHidingFormatter(TestResultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String label = (String) entry.getData();
        // Rounding to one decimal first means a value of 0.04 becomes 0.0 and is blank, while 0.05
        // rounds to 0.1 and keeps its text; the negated test also blanks NaN.
        value = TestResultFragment.roundTo(value, 1);
        if (!(value > 0))
            return "";
        return label;
    }
}
