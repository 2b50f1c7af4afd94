/*
 * Binds discussion summaries to list rows and routes row clicks to the hosting fragment. setItems
 * only swaps the list, so the caller must refresh the view. Each bind fills the row's texts and
 * installs a new DiscussionClickListener that holds this adapter, through which it reaches the
 * fragment.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.DiscussionListResponseModel;

import java.util.ArrayList;

public class DiscussionsAdapter extends RecyclerView.Adapter<DiscussionsAdapter.DiscussionViewHolder> {

    private ArrayList<DiscussionListResponseModel.DiscussionResultData> items;

    private final Context context;
    /**
     * Package-visible so that DiscussionClickListener can read it and cast it to
     * DiscussionFragment.
     */
    final Fragment fragment;

    public DiscussionsAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
    }

    public void setItems(ArrayList<DiscussionListResponseModel.DiscussionResultData> items) {
        // No notify call is made here; callers must trigger the refresh.
        this.items = items;
    }

    @Override
    public void onBindViewHolder(DiscussionViewHolder holder, int listPosition) {

        DiscussionListResponseModel.DiscussionResultData data = items.get(listPosition);
        // Concatenating with "" turns a null field into the text "null" instead of passing null to
        // setText.
        holder.titleText.setText("" + data.getTitle());
        holder.moduleText.setText("" + data.getModule_name());
        holder.publishedByText.setText("By: " + data.getPublished_by_value() + " (" + data.getUser_role() + ")");
        holder.publishedOnText.setText(data.getStart_date_value());
        holder.endDateText.setText("End Date : "+data.getEnd_date_value());
        holder.descriptionText.setText("" + data.getDescription());
        // The comment count arrives as a string, and a null or empty value hides the label. An
        // all-digit value is pluralised: "1" gives "1 Comment" and "3" gives "3 Comments". Any
        // other text is shown as it is.
        if (!TextUtils.isEmpty(data.getComments_count())) {

            holder.commentsCountText.setVisibility(View.VISIBLE);
            if (TextUtils.isDigitsOnly(data.getComments_count())) {

                holder.commentsCountText.setText(data.getComments_count() + " Comment" + ((Integer.parseInt(data.getComments_count()) > 1) ? "s" : ""));

            } else {

                holder.commentsCountText.setText(data.getComments_count());
            }
        } else {
            holder.commentsCountText.setVisibility(View.GONE);
        }

        // A new listener per bind captures this row's data and position, replacing the listener
        // left from the holder's previous row.
        holder.rootView.setOnClickListener(new DiscussionClickListener(this, data, listPosition));
    }

    @Override
    public DiscussionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.reccyler_item_discussion, parent, false);
        return new DiscussionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * A static holder caching the row views; rootView receives the row clicks.
     */
    public static class DiscussionViewHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView titleText, moduleText, publishedByText, publishedOnText, descriptionText, commentsCountText, endDateText;

        public DiscussionViewHolder(View view) {

            super(view);
            rootView = view.findViewById(R.id.rltRoot);
            titleText = (TextView) view.findViewById(R.id.title);
            moduleText = (TextView) view.findViewById(R.id.txvModuleName);
            publishedByText = (TextView) view.findViewById(R.id.txvPublishedBy);
            publishedOnText = (TextView) view.findViewById(R.id.txvPublishedOn);
            descriptionText = (TextView) view.findViewById(R.id.txvContentDesc);
            commentsCountText = (TextView) view.findViewById(R.id.txvCommentsCount);
            endDateText = (TextView) view.findViewById(R.id.txvEndDate);
        }
    }
}
