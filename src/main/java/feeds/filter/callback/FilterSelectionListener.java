/*
 * Receives a filter choice, either as the label itself or as the section number it maps to.
 */
package feeds.filter.callback;

public interface FilterSelectionListener {
    void onFilterSelected(String filterName);

    void onSectionSelected(int filterId);
}
