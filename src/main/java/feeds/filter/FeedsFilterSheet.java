/*
 * A bottom sheet that lists feed filters and reports the user's choice to a
 * FilterSelectionListener. newInstance stores the feed section in the arguments. onCreate takes
 * the labels from resources or, when the activity-type flag is set, from a JSON list saved in
 * preferences. setupDialog shows the labels in a ListView whose clicks go to
 * FilterItemClickListener. That listener passes on either the label itself or the section number
 * from sectionFor, then closes the sheet.
 */
package feeds.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import com.base.persistence.PreferenceStore;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.gson.Gson;
import com.selvitra.R;

import feeds.filter.callback.FilterSelectionListener;

import java.util.ArrayList;

public class FeedsFilterSheet extends BottomSheetDialogFragment {
    /**
     * The section from the arguments, 0 when no arguments were set. sectionFor returns it for the
     * "all" label.
     */
    private int section;
    /**
     * These are package-visible so that FilterItemClickListener can read the clicked label, the
     * mode flag and the callback.
     */
    String[] filterItems;
    boolean activityTypeFilter;
    FilterSelectionListener callback;
    private ListView listView;

    public static FeedsFilterSheet newInstance(int sectionNumber) {
        FeedsFilterSheet fragment = new FeedsFilterSheet();
        Bundle args = new Bundle();
        args.putInt("feed_section", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The default labels, which stay in place when there are no arguments.
        filterItems = getResources().getStringArray(R.array.feeds_filter);
        activityTypeFilter = getResources().getBoolean(R.bool.feeds_dialog_page_activitytype_check);
        Bundle arg = getArguments();
        if (arg != null) {
            section = arg.getInt("feed_section");
            // section 21 has its own list of filters
            if (section == 21) {
                filterItems = getResources().getStringArray(R.array.feeds_filter_resources);
            } else if (activityTypeFilter) {
                // activity filters are stored as a JSON list of labels
                String typeJson = PreferenceStore.getInstance(getActivity()).getString("activity_filters");
                ArrayList<String> typeList = new Gson().fromJson(typeJson, new FilterTypeToken(this).getType());
                // When nothing is stored, Gson returns null for the missing JSON and the default
                // labels stay.
                if (typeList != null) {
                    filterItems = typeList.toArray(new String[0]);
                }
            } else {
                filterItems = getResources().getStringArray(R.array.feeds_filter);
            }
        }
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // The view is inflated without a parent and becomes the whole dialog content.
        View contentView = View.inflate(getContext(), R.layout.dialog_feeds_filter_bottom_sheet, null);
        dialog.setContentView(contentView);
        listView = contentView.findViewById(R.id.listView);
        // Each label appears as plain text in the platform's one-line list row.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, filterItems);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new FilterItemClickListener(this));
    }

    // Maps a filter label to its feed section; -1 when the label is unknown.
    int sectionFor(String text) {
        int section;
        // Labels are compared with string resources, ignoring case, in this order, and the first
        // match wins. For example, a label equal to the birthday string yields 11.
        if (text.equalsIgnoreCase(getString(R.string.feeds_all))) {
            section = this.section;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_joining))) {
            section = 9;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_anniversary))) {
            section = 10;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_birthday))) {
            section = 11;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_events))) {
            section = 12;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_celebration))) {
            section = 13;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_award))) {
            section = 14;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_recruitment)) || text.equalsIgnoreCase(getString(R.string.feeds_job_board))) {
            section = 15;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_notes)) || text.equalsIgnoreCase(getString(R.string.feeds_newsletter))) {
            section = 1;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_videos))) {
            section = 2;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_assessments))) {
            section = 4;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_assignments))) {
            section = 5;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_liveclass))) {
            section = 7;
        } else if (text.equalsIgnoreCase(getString(R.string.feeds_feedback))) {
            section = 17;
        } else {
            section = -1;
        }
        return section;
    }

    /**
     * Without a callback, clicks still close the sheet but report nothing.
     */
    public void setCallback(FilterSelectionListener callback) {
        this.callback = callback;
    }
}
