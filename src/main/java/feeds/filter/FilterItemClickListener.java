/*
 * Handles a tap on a filter row. If a callback is set, it reports the tapped label when the
 * activity-type flag is on, or otherwise the label's section number, and it closes the sheet in
 * every case.
 */
package feeds.filter;

import android.view.View;
import android.widget.AdapterView;

class FilterItemClickListener implements AdapterView.OnItemClickListener {
    final FeedsFilterSheet sheet;

    FilterItemClickListener(FeedsFilterSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sheet.callback != null) {
            if (sheet.activityTypeFilter) {
                sheet.callback.onFilterSelected(sheet.filterItems[position]);
            } else {
                sheet.callback.onSectionSelected(sheet.sectionFor(sheet.filterItems[position]));
            }
        }
        sheet.dismiss();
    }
}
