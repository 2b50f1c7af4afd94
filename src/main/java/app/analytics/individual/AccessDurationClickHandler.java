package app.analytics.individual;

import android.view.View;

import com.selvitra.R;
import com.selvitra.analytics.model.AccessDurationListResponseModel;

import java.util.ArrayList;

/**
 * Marks one access-duration entry as selected after the fragment's reset calls, and shades the
 * tapped year chip.
 */
final class AccessDurationClickHandler implements View.OnClickListener {
    final IndividualAnalyticsFragment fragment;
    final ArrayList list;
    final int index;
    final AccessDurationListResponseModel.AccessDurationListResultData data;

    AccessDurationClickHandler(IndividualAnalyticsFragment fragment, ArrayList list, int index, AccessDurationListResponseModel.AccessDurationListResultData data) {
        this.fragment = fragment;
        this.list = list;
        this.index = index;
        this.data = data;
    }

    @Override
    public void onClick(View view) {
        // The entry's flag is set after both reset calls, so neither of them can undo it.
        fragment.clearYearSelection(list);
        fragment.plotAccessDuration(index, list);
        data.setSelected(true);
        // The listener is set on the chip's text view, so view is the tapped chip.
        view.setBackgroundColor(fragment.getResources().getColor(R.color.gray_separator));
    }
}
