/*
 * Click listener for one access-duration year entry: on tap it has the fragment reset the
 * selection over the whole list and update for this entry's index, then marks the entry selected
 * and shades the given text view.
 */
package app.analytics.individual;

import android.view.View;
import android.widget.TextView;

import com.selvitra.R;
import com.selvitra.analytics.model.AccessDurationListResponseModel;

import java.util.ArrayList;

final class AccessDurationItemClickHandler implements View.OnClickListener {
    final IndividualAnalyticsFragment2 fragment;
    final ArrayList list;
    final int index;
    final AccessDurationListResponseModel.AccessDurationListResultData data;
    final TextView background;

    AccessDurationItemClickHandler(IndividualAnalyticsFragment2 fragment, ArrayList list, int index, AccessDurationListResponseModel.AccessDurationListResultData data, TextView background) {
        this.fragment = fragment;
        this.list = list;
        this.index = index;
        this.data = data;
        this.background = background;
    }

    @Override
    public void onClick(View view) {
        // Both fragment calls run before this entry's flag is set, so whatever they change in the
        // list, this entry ends up selected.
        fragment.resetSelctionDuration(list);
        fragment.resetDataObject(index, list);
        data.setSelected(true);
        // The shaded view is the one given at construction, not the view argument.
        background.setBackgroundColor(fragment.getResources().getColor(R.color.gray_separator));
    }
}
