/*
 * Shows a row of selectable content type chips from SearchDataModel entries, with each chip's
 * colours following its selected flag. Each bind attaches a ContentTypeClickListener that holds
 * this adapter and the chip's model; the listener uses clearSelection and a full refresh so at
 * most one chip stays selected.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.SearchDataModel;

import java.util.ArrayList;

public class ContentTypeAdapter extends RecyclerView.Adapter<ContentTypeAdapter.ContentTypeViewHolder> {

    Context context;
    /**
     * Held as passed; selection state lives on these models, not in the adapter.
     */
    private ArrayList<SearchDataModel> models;

    public ContentTypeAdapter(Context context, ArrayList<SearchDataModel> models) {
        this.context = context;
        this.models = models;
    }

    /**
     * Deselects every model but does not refresh the list; the caller notifies afterwards.
     */
    final void clearSelection() {
        for (SearchDataModel model : models) {
            model.setSelected(false);
        }
    }

    @Override
    public void onBindViewHolder(ContentTypeViewHolder holder, int position) {
        final SearchDataModel model = models.get(position);
        // A selected chip shows white text on the primary background; others show black text on a
        // blue outline.
        holder.contentTypeText.setTextColor((model.isSelected() ? context.getResources().getColor(R.color.white) : context.getResources().getColor(R.color.black)));
        holder.container.setBackground(ContextCompat.getDrawable(context, model.isSelected() ? R.drawable.bg_btn_primary : R.drawable.bg_btn_stroke_blue));
        holder.contentTypeText.setText(model.getName());
        // A new listener per bind ties the chip to its current model.
        holder.container.setOnClickListener(new ContentTypeClickListener(this, model));
    }

    @Override
    public ContentTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_content_type_list, parent, false);
        return new ContentTypeViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return models == null ? 0 : models.size();
    }


    public class ContentTypeViewHolder extends RecyclerView.ViewHolder {
        private View container;
        private TextView contentTypeText;

        public ContentTypeViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.lnrsubmit);
            contentTypeText = (TextView) itemView.findViewById(R.id.txvContentType);
        }
    }
}
