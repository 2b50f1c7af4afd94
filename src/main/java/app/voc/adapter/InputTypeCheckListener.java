/*
 * Copies a checkbox's new state into the model stored in the checkbox tag, which InputTypeAdapter
 * sets on each bind, so the selection survives view recycling.
 */
package app.voc.adapter;

import android.widget.CompoundButton;

import com.selvitra.voc.models.InputTypeListResponseModel;

class InputTypeCheckListener implements CompoundButton.OnCheckedChangeListener {

    final InputTypeAdapter parent;

    InputTypeCheckListener(InputTypeAdapter inputTypeAdapter) {
        parent=inputTypeAdapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            InputTypeListResponseModel.InputTypeListDataModel model=(InputTypeListResponseModel.InputTypeListDataModel)buttonView.getTag();
        model.setChecked(isChecked);
    }

}
