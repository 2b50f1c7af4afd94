/*
 * Chart axis formatter that maps an axis position to a label by array index.
 */
package app.analytics.individual;

final class AxisLabelFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    final IndividualAnalyticsFragment fragment;
    final String[] labels;

    AxisLabelFormatter(IndividualAnalyticsFragment fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // The float is truncated, for example 1.7 reads labels[1]; positions must fall within the
        // array.
        return labels[(int) value];
    }
}
