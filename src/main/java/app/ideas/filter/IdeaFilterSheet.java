/*
 * Bottom sheet that lists the filter labels from a string array resource and reports the tapped
 * label to a StringCallback. The labels are read in onCreate, before setupDialog builds the list
 * view from them.
 */
package app.ideas.filter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.annotation.Nullable;

import app.util.callback.StringCallback;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.selvitra.R;

public class IdeaFilterSheet extends BottomSheetDialogFragment {
    private ListView optionList;
    String[] filterOptions;
    StringCallback listener;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded here so that setupDialog, which runs later while the dialog is being created,
        // finds the array already filled.
        filterOptions = getResources().getStringArray(R.array.ideas_filter);
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);

        View contentView = View.inflate(getContext(), R.layout.dialog_idea_filter_bottom_sheet, null);
        dialog.setContentView(contentView);

        optionList = (ListView) contentView.findViewById(R.id.listView);

        // Adapter positions match indexes in filterOptions, which the click handler relies on.
        ArrayAdapter<String> optionAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, filterOptions);
        optionList.setAdapter(optionAdapter);

        optionList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener != null) {
                    listener.onResult(filterOptions[position]);
                }
                // Dismisses after every tap, even when no listener is set.
                dismiss();
            }
        });
    }

    public void setListener(StringCallback listener) {
        this.listener = listener;
    }
}
