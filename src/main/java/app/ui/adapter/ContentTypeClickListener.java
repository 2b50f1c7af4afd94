/*
 * Toggles one content type chip, asks the search screen to load results for it, and redraws the
 * chip list.
 */
package app.ui.adapter;

import android.view.View;

import com.selvitra.model.SearchDataModel;
import com.selvitra.ui.activity.SearchScreenActivity;

class ContentTypeClickListener implements View.OnClickListener {
    final ContentTypeAdapter adapter;
    final SearchDataModel model;

    ContentTypeClickListener(ContentTypeAdapter adapter, SearchDataModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // Read before clearSelection resets it. Tapping an unselected chip sends its id; tapping
        // the selected chip sends 0 and leaves none selected.
        boolean oldSelected = model.isSelected();

        ((SearchScreenActivity) adapter.context).callApiForCode(oldSelected == true ? 0 : model.getContent_type_id());
        adapter.clearSelection();
        model.setSelected(!oldSelected);
        adapter.notifyDataSetChanged();
    }
}
