/*
 * Bottom sheet that lists the recruitment-type filter labels from resources and reports the tapped
 * one as a RECRUITMENT_TYPE. onCreate loads the labels, and setupDialog later builds the list from
 * them. FilterItemClickListener then reads those labels and the listener field and calls
 * parseRecruitmentType to turn the tapped label into a type.
 */
package app.recruitment.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvitra.R;
import com.selvitra.recruitment.enumerations.RECRUITMENT_TYPE;

import app.recruitment.callback.RecruitmentTypeListener;

/**
 * Filter bottom sheet dialog used for recruitment job post filters.
 */
public class FilterBottomSheet extends BottomSheetDialogFragment {

    String[] filterOptions;
    RecruitmentTypeListener filterListener;
    private ListView filterList;

    /**
     * Compares the label case-insensitively with the open, on-hold and closed strings. Any other
     * label falls through to ALL, so an unmatched array entry never fails. getString needs the
     * fragment attached to resources.
     */
    RECRUITMENT_TYPE parseRecruitmentType(String label) {
        if (label.equalsIgnoreCase(getString(R.string.open))) {
            return RECRUITMENT_TYPE.Open;
        } else if (label.equalsIgnoreCase(getString(R.string.on_hold))) {
            return RECRUITMENT_TYPE.ON_HOLD;
        } else if (label.equalsIgnoreCase(getString(R.string.closed))) {
            return RECRUITMENT_TYPE.CLOSED;
        } else {
            return RECRUITMENT_TYPE.ALL;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setupDialog, which hands this array to the adapter; list positions index
        // straight into it.
        filterOptions = getResources().getStringArray(R.array.recruitment_type_filter);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View sheetView = View.inflate(getContext(), R.layout.dialog_feeds_filter_bottom_sheet, null);
        dialog.setContentView(sheetView);

        filterList = (ListView) sheetView.findViewById(R.id.listView);
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, filterOptions);
        filterList.setAdapter(adapter);
        // The click handler reaches back into this sheet for filterOptions and filterListener,
        // which is why both fields are package-visible.
        filterList.setOnItemClickListener(new FilterItemClickListener(this));
    }

    public void setFilterListener(RecruitmentTypeListener listener) {
        this.filterListener = listener;
    }
}
