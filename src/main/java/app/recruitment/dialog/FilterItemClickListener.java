/*
 * Turns a tap on a filter row into a RECRUITMENT_TYPE for the sheet's listener, then closes the
 * sheet.
 */
package app.recruitment.dialog;

import android.view.View;
import android.widget.AdapterView;

/**
 * Handles filter item click and forwards the selected type.
 */
class FilterItemClickListener implements AdapterView.OnItemClickListener {

    private final FilterBottomSheet sheet;

    FilterItemClickListener(FilterBottomSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (sheet.filterListener != null) {
            // position indexes filterOptions directly, which holds because the sheet's adapter was
            // built from that same array.
            sheet.filterListener.onTypeSelected(sheet.parseRecruitmentType(sheet.filterOptions[position]));
        }
        // Runs even when no listener is set, so a tap always closes the sheet.
        sheet.dismiss();
    }
}
