/*
 * Chart axis formatter that turns an axis position into its label by indexing a fixed string
 * array.
 */
package app.analytics.individual;

final class AccessDurationAxisFormatter implements com.github.mikephil.charting.formatter.IAxisValueFormatter {
    final IndividualAnalyticsFragment2 fragment;
    final String[] labels;

    AccessDurationAxisFormatter(IndividualAnalyticsFragment2 fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public String getFormattedValue(float value, com.github.mikephil.charting.components.AxisBase axis) {
        // The cast truncates toward zero, so 2.9 reads labels[2]; axis values must stay within 0
        // to labels.length - 1.
        return labels[(int) value];
    }
}
