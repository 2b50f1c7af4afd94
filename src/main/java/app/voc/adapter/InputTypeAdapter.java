/*
 * Lists input types as checkbox rows and collects the checked ones. Each checkbox carries its
 * model as a tag, and an InputTypeCheckListener writes checkbox changes back into that model. The
 * model list, not the views, therefore holds the selection, and getSelectedIds reads that list to
 * build a comma-separated id string.
 */
package app.voc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.voc.models.InputTypeListResponseModel;

import java.util.ArrayList;

public class InputTypeAdapter extends RecyclerView.Adapter<InputTypeAdapter.InputTypeViewHolder> {

    private Context context;
    private ArrayList<InputTypeListResponseModel.InputTypeListDataModel> inputTypes;

    public InputTypeAdapter(Context context) {
        this.context = context;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to trigger a refresh for new data to
     * appear.
     */
    public void setInputTypes(ArrayList<InputTypeListResponseModel.InputTypeListDataModel> inputTypes) {
        this.inputTypes = inputTypes;
    }

    /**
     * Requires setInputTypes to have been called, because the loop reads the list directly. With
     * ids 3 and 7 checked, the builder holds "3,7," and dropping the last comma gives "3,7". With
     * nothing checked, the result is an empty string.
     */
    public String getSelectedIds() {
        StringBuilder builder=new StringBuilder();
        for (InputTypeListResponseModel.InputTypeListDataModel inputType:inputTypes) {
            if(inputType.isChecked()) {
                builder.append(inputType.getId());
                 builder.append(",");
            }
        }
        if(builder.toString().isEmpty()) return  "";
        return builder.deleteCharAt(builder.lastIndexOf(",")).toString();
    }


    @Override
    public void onBindViewHolder(InputTypeViewHolder inputTypeViewHolder, int i) {
        InputTypeListResponseModel.InputTypeListDataModel model=inputTypes.get(i);
        inputTypeViewHolder.nameView.setText(model.getName());

        // The old listener is removed before setChecked. Otherwise, restoring this row's state on
        // a recycled checkbox would fire it and overwrite the model that was bound before.
        inputTypeViewHolder.checkBox.setOnCheckedChangeListener(null);
        inputTypeViewHolder.checkBox.setChecked(model.isChecked());
        inputTypeViewHolder.checkBox.setTag(model);
        inputTypeViewHolder.checkBox.setOnCheckedChangeListener(new InputTypeCheckListener(this));

    }

    @Override
    public InputTypeViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_input_type_list,viewGroup,false);
        return new InputTypeViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return inputTypes==null?0:inputTypes.size();
    }

    public class InputTypeViewHolder extends RecyclerView.ViewHolder{
        private CheckBox checkBox;
        private TextView nameView;

        public InputTypeViewHolder(View itemView) {
            super(itemView);
            checkBox=itemView.findViewById(R.id.imgCheck);
            nameView=itemView.findViewById(R.id.txvName);
        }
    }
}
