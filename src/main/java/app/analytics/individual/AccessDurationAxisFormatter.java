package app.analytics.individual;

/**
 * Maps an axis position to its label.
 */
final class AccessDurationAxisFormatter implements b.b.a.a.b.d {
    final IndividualAnalyticsFragment2 fragment;
    final String[] labels;

    AccessDurationAxisFormatter(IndividualAnalyticsFragment2 fragment, String[] labels) {
        this.fragment = fragment;
        this.labels = labels;
    }

    @Override
    public String a(float value, com.github.mikephil.charting.components.a_2 axis) {
        // The cast truncates toward zero, so 1.9 gives labels[1].
        return labels[(int) value];
    }
}
