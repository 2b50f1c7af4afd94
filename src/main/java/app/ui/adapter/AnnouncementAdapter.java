/*
 * Shows announcements, choosing a layout and view holder for each content type id and handing any
 * other type to the ContentAdapter base class. Three lists work together: originalItems is the
 * list last passed in and the source for every filter run, items2 holds clones that binding, view
 * types, liking and clicks read by position, and the base class items list feeds the base adapter.
 * setItems fills all three, and the filter rebuilds items2 and items from originalItems by content
 * type id. Every row's taps go through one AnnouncementClickListener, which reads items2 and calls
 * the base class's contentListener.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.RecyclerView;

import app.feed.adapter.AnnouncementViewHolder;
import app.feed.adapter.AnnouncementViewHolder2;
import app.feed.adapter.AttachmentViewHolder;
import app.feed.adapter.EventViewHolder;
import app.recruitment.callback.AnnouncementShareListener;

import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;
import com.selvitra.model.ContentResultData;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementAdapter extends ContentAdapter implements Filterable {
    /**
     * Passed only to attachment holders (type 15) when they are bound.
     */
    private final AnnouncementShareListener repository;
    /**
     * Positions in getItemViewType, onBindViewHolder, markAsLiked and the click listener all index
     * into this list, so it must cover every shown row.
     */
    ArrayList<AnnouncementResultData> items2;
    private ArrayList<AnnouncementResultData> originalItems;
    private AnnouncementFilter filter;
    /**
     * Read from a boolean resource; the click listener opens the liked-users list only when it is
     * true.
     */
    boolean likedListingRequired = false;
    /**
     * One listener is shared by all rows; it finds the row from the tapped view's tag.
     */
    View.OnClickListener itemClickListener = new AnnouncementClickListener(this);
    /**
     * Set in setItems only when the URL is non-empty, and passed to each new specialised holder,
     * so holders created before setItems receive null.
     */
    private String filterText;

    public AnnouncementAdapter(Context context, AnnouncementShareListener handler) {
        super(context, true);
        repository = handler;
        likedListingRequired = context.getResources().getBoolean(R.bool.isLikedUserListingRequired);
    }

    @Override
    public Filter getFilter() {
        // Created on first use and then reused.
        if (filter == null)
            filter = new AnnouncementFilter();

        return filter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View itemView;
        // view types are the content type ids; others fall back to the base layout
        switch (viewType) {
            case 9:
            case 10:
            case 11:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_joining, parent, false);
                holder = new AnnouncementViewHolder2(context, itemView, viewType, filterText, itemClickListener, showDescription, contentListener);
                break;
            case 12:
            case 13:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_celebrations, parent, false);
                holder = new EventViewHolder(context, itemView, viewType, filterText, itemClickListener, false, contentListener);
                break;
            case 14:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_awards, parent, false);
                holder = new AnnouncementViewHolder(context, itemView, filterText, itemClickListener, showDescription, contentListener);
                break;
            case 15:
                itemView = LayoutInflater.from(context).inflate(R.layout.recycler_item_recruitment, parent, false);
                holder = new AttachmentViewHolder(context, itemView, filterText, itemClickListener, showDescription, contentListener);
                break;
            default:
                // The shared click listener is registered with the base adapter before the base
                // class builds its holder.
                setClickListener(itemClickListener);
                holder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // The content type id is used as the view type, so onCreateViewHolder and onBindViewHolder
        // switch on the same numbers.
        return items2.get(position).getContent_type_id();
    }

    /**
     * Stores the list as the filter source and clones it into items2; the base list gets a new
     * list holding the caller's objects, not the clones. Does not notify. Example: three
     * announcements give three clones in items2 and the three original objects in super.items.
     */
    public void setItems(ArrayList<AnnouncementResultData> items, String imageUrl) {
        this.originalItems = items;
        if (!TextUtils.isEmpty(imageUrl)) {
            this.filterText = imageUrl;
        }
        if (items == null) {
            this.items2 = null;
            super.items = null;
        } else {
            this.items2 = copyItems(items);
            ArrayList<ContentResultData> items3 = new ArrayList<>();
            // A new ArrayList of the base element type is needed because an ArrayList of
            // AnnouncementResultData cannot be assigned to it directly.
            items3.addAll(items);
            super.items = items3;
        }
        super.setImageBaseUrl(imageUrl);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast in each case matches the holder class onCreateViewHolder made for that view
        // type.
        switch (holder.getItemViewType()) {
            case 9:
            case 10:
            case 11:
                AnnouncementViewHolder2 joiningHolder = (AnnouncementViewHolder2) holder;
                joiningHolder.bind(items2.get(position), joiningHolder, position);
                break;
            case 12:
            case 13:
                EventViewHolder eventHolder = (EventViewHolder) holder;
                eventHolder.bind(items2.get(position), eventHolder, position);
                break;
            case 14:
                AnnouncementViewHolder awardHolder = (AnnouncementViewHolder) holder;
                awardHolder.bind(items2.get(position), awardHolder, position);
                break;
            case 15:
                AttachmentViewHolder attachmentHolder = (AttachmentViewHolder) holder;
                attachmentHolder.bind(items2.get(position), attachmentHolder, position, repository);
                break;
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * Sets the like flag to 1 and adds one like on the shown clone, rebuilds the base list from
     * items2 so both lists share the same objects, then redraws just that row with items2 as the
     * payload.
     */
    public void markAsLiked(int position, boolean isLiked) {
        items2.get(position).setSelf_liked(1);
        items2.get(position).addLikes_count();
        ArrayList<ContentResultData> items3 = new ArrayList<>();
        items3.addAll(items2);
        this.items = items3;
        notifyItemChanged(position, items2);
    }

    private class AnnouncementFilter extends Filter {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint returns clones of every original item.
            if (constraint == null || constraint.length() <= 0) {
                results.count = originalItems.size();
                results.values = copyItems(originalItems);
            } else {
                ArrayList<AnnouncementResultData> list = new ArrayList<>();
                // "-1" also means all items. This check and the id match below both compare by
                // String equality, so they match only when the constraint is passed as a String.
                // Example: "12" keeps the items whose content type id is 12.
                if (constraint.equals("-1")) {
                    list = copyItems(originalItems);
                } else {
                    for (int i = 0; i < originalItems.size(); i++) {
                        if (("" + originalItems.get(i).getContent_type_id()).equals(constraint)) {
                            try {
                                list.add((AnnouncementResultData) originalItems.get(i).clone());
                            } catch (CloneNotSupportedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                results.count = list.size();
                results.values = list;
            }
            return results;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // Swaps in the filtered clones and refills the base list in place with the same
            // objects before redrawing every row.
            items2 = (ArrayList<AnnouncementResultData>) results.values;
            if (items == null) {
                items = new ArrayList<>();
            } else {
                items.clear();
            }
            items.addAll(items2);
            notifyDataSetChanged();
        }
    }

    /**
     * Clones each item into a new list sized to the input. If a clone throws, the loop stops and
     * the items cloned so far are returned; a null input throws NullPointerException at size().
     */
    public static ArrayList<AnnouncementResultData> copyItems(List<AnnouncementResultData> originalItems) {
        ArrayList<AnnouncementResultData> filterList = new ArrayList<>(originalItems.size());
        try {
            for (AnnouncementResultData item : originalItems) {
                filterList.add((AnnouncementResultData) item.clone());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return filterList;
    }

}
