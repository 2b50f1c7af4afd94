/*
 * Shows search results in a RecyclerView, each row with the content title, a breadcrumb subtitle
 * and an icon picked from the content type id. Results arrive either as a full replacement through
 * setItems, which redraws everything, or page by page through appendItems, which adds to the held
 * list and announces only the inserted range. Tapping a row's card passes its SearchListBean to a
 * SearchResultClickListener, which opens that content through the hosting activity.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.SearchScreenListingResponseModel;
import com.selvitra.model.SearchScreenListingResponseModel.SearchListBean;

import java.util.List;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultViewHolder> {
    /**
     * Package-visible because SearchResultClickListener reads it to reach the hosting activity.
     */
    Context context;
    private List<SearchListBean> items;

    public SearchResultAdapter(Context context) {
        this.context = context;
    }

    /**
     * The given list itself is held, so later appends add into that same list, and it must support
     * addAll.
     */
    public void setItems(List<SearchScreenListingResponseModel.SearchListBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public class SearchResultViewHolder extends RecyclerView.ViewHolder {
        private ImageView iconView;
        private TextView titleView;
        private TextView typeView;
        private View cardView;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            typeView = itemView.findViewById(R.id.txvContentType);
            titleView = itemView.findViewById(R.id.txvTitle);
            iconView = itemView.findViewById(R.id.imgContentType);
        }
    }

    @Override
    public void onBindViewHolder(SearchResultViewHolder holder, int position) {
        final SearchListBean item = items.get(position);
        // Concatenating with "" turns the title value into a String whatever its type.
        holder.titleView.setText("" + item.getContent().getTitle());
        holder.typeView.setText(buildSubtitle(item));
        holder.iconView.setImageResource(iconForContentType(item.getContent().getContent_type_id()));

        // A fresh listener per bind captures this row's bean.
        holder.cardView.setOnClickListener(new SearchResultClickListener(this, item));
    }

    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.item_search_screenlist, viewGroup, false);
        return new SearchResultViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /******************************************************************************
     * Appending new items to old list
     *
     * @param searchListBeen
     */
    public void appendItems(List<SearchListBean> searchListBeen) {
        // With no list held yet, the incoming list becomes the held list and the whole view
        // refreshes. A null argument here leaves zero rows.
        if (items == null) {
            setItems(searchListBeen);
        } else {
            // Once a list is held, a null page is ignored.
            if (searchListBeen != null) {
                // With 20 items held, appending 10 inserts rows at positions 20 through 29 without
                // redrawing the existing rows.
                int oldSize = items.size();
                items.addAll(searchListBeen);
                notifyItemRangeInserted(oldSize, searchListBeen.size());
            }
        }
    }


    /**
     * Announcements read as the announcement tab label, " > ", then the content ref_type. Other
     * results read as batch name, " > ", then module name. The batch is needed on both paths, the
     * module only on the second.
     */
    private String buildSubtitle(SearchListBean bean) {
        if (bean.getBatch().isIs_announcement()) {
            return context.getString(R.string.tab_announcment) + " > " + bean.getContent().getRef_type();
        }
        return bean.getBatch().getName() + " > " + bean.getModule().getName();
    }

    private int iconForContentType(String contentTypeId) {
        // The general icon covers empty or null ids, "0", and any id not matched below.
        int icon = R.drawable.ic_notif_general;
        if (!TextUtils.isEmpty(contentTypeId) && !"0".equals(contentTypeId)) {
            // Matching uses exact string equality, so "02" or " 2" fall back to the general icon.
            // Ids "2" and "3" both map to the video icon.
            if (contentTypeId.equals("1")) {
                icon = R.drawable.ic_notif_refnotes;
            } else if (contentTypeId.equals("2") || contentTypeId.equals("3")) {
                icon = R.drawable.ic_notif_video;
            } else if (contentTypeId.equals("16")) {
                icon = R.drawable.ic_notif_scorm;
            } else if (contentTypeId.equals("10")) {
                icon = R.drawable.ic_notif_anniversary;
            } else if (contentTypeId.equals("4")) {
                icon = R.drawable.ic_notif_assessment;
            } else if (contentTypeId.equals("5")) {
                icon = R.drawable.ic_notif_assignment;
            } else if (contentTypeId.equals("7")) {
                icon = R.drawable.ic_notif_liveclass;
            } else if (contentTypeId.equals("14")) {
                icon = R.drawable.ic_notif_awards;
            } else if (contentTypeId.equals("11")) {
                icon = R.drawable.ic_notif_birthday;
            } else if (contentTypeId.equals("13")) {
                icon = R.drawable.ic_notif_celebrations;
            } else if (contentTypeId.equals("8")) {
                icon = R.drawable.ic_tag_discussion;
            } else if (contentTypeId.equals("12")) {
                icon = R.drawable.ic_notif_event;
            } else if (contentTypeId.equals("9")) {
                icon = R.drawable.ic_notif_joining;
            } else if (contentTypeId.equals("15")) {
                icon = R.drawable.ic_notif_recruitment;
            } else if (contentTypeId.equals("6")) {
                icon = R.drawable.ic_tag_module_planner;
            }
        }
        return icon;
    }
}
