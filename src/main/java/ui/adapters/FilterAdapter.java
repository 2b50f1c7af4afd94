/*
 * Shows filter options as checkboxes whose checked state mirrors membership in a selected-filters
 * list shared with the caller. Binding checks a box when that list contains its filter. A click
 * adds the filter to, or removes it from, that same list, so the caller reads the selection from
 * the list it passed in. A tick or empty drawable on the right side of each box is kept in step
 * with the checked state.
 */
package ui.adapters;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.preboarding.models.FilterResponseModel;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {

    List<FilterResponseModel.Filter> filters;
    /**
     * Held by reference and changed by clicks, so it must be non-null and modifiable.
     */
    List<FilterResponseModel.Filter> selectedFilters;
    String title;


    public FilterAdapter(List<FilterResponseModel.Filter> filters, List<FilterResponseModel.Filter> selectedFilters, String title) {
        this.filters = filters;
        this.title = title;
        this.selectedFilters = selectedFilters;
    }

    class FilterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        CheckBox checkBox;

        public FilterViewHolder(View view) {
            super(view);
            checkBox = view.findViewById(R.id.cbFilterItem);
            checkBox.setOnClickListener(this);
        }

        public void bind(FilterResponseModel.Filter filter) {
            // The label is parsed as HTML, so any markup in it is rendered rather than shown as
            // text.
            checkBox.setText(Html.fromHtml(filter.getFilter_lable()));
            // contains relies on Filter's equals, so matching selected filters to options depends
            // on how Filter defines equality.
            checkBox.setChecked(selectedFilters.contains(filter));
            int drawableId = selectedFilters.contains(filter) ? R.drawable.ic_checkbox_tick : R.drawable.ic_checkbox_empty;
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);

        }

        @Override
        public void onClick(View view) {
            FilterResponseModel.Filter clickedItem = filters.get(getAdapterPosition());
            // By the time onClick runs, the CheckBox has already toggled itself, so isChecked
            // reports the new state.
            if(checkBox.isChecked()) {
                selectedFilters.add(clickedItem);
            } else {
                // remove drops only the first equal element, so a filter present twice stays
                // selected after one uncheck.
                selectedFilters.remove(clickedItem);
            }
            int drawableId = checkBox.isChecked()? R.drawable.ic_checkbox_tick : R.drawable.ic_checkbox_empty;
            checkBox.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        }
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        FilterResponseModel.Filter notification = filters.get(position);
        holder.bind(notification);
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_filter, parent, false);

        return new FilterViewHolder(itemView);
    }

}
