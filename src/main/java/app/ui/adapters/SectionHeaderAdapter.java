/*
 * Wraps another RecyclerView adapter and inserts header rows between its items. setSections maps
 * each header's position in the wrapped list to a position in the combined list. Every lookup then
 * translates combined positions back to wrapped ones before passing create, bind, view type and id
 * calls through. A GroupDataObserver registered in the constructor forwards the wrapped adapter's
 * changes and hides all rows while it is empty.
 */
package app.ui.adapters;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

public class SectionHeaderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private LayoutInflater inflater;
    private int headerLayoutRes;
    private int headerTextRes;
    RecyclerView.Adapter wrapped;
    /**
     * Keyed by combined position; SparseArray keeps keys ascending, and toWrappedPosition relies
     * on that when it stops at the first later header.
     */
    private SparseArray<Section> sections = new SparseArray<>();
    /**
     * Set false by GroupDataObserver while the wrapped adapter is empty, which makes getItemCount
     * return 0.
     */
    boolean headersEnabled = true;

    public SectionHeaderAdapter(Context context, int headerLayoutRes, int headerTextRes, RecyclerView.Adapter wrapped) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.headerLayoutRes = headerLayoutRes;
        this.headerTextRes = headerTextRes;
        this.wrapped = wrapped;
        this.context = context;
        wrapped.registerAdapterDataObserver(new GroupDataObserver(this));

    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;

        public HeaderViewHolder(View itemView, int headerTextRes) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(headerTextRes);
        }
    }

    public static class Section {
        int rawPosition;
        int position;
        CharSequence title;

        public Section(int rawPosition, CharSequence title) {
            this.rawPosition = rawPosition;
            this.title = title;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View type 0 is reserved for headers, so getItemViewType shifts the wrapped adapter's
        // types up by one and this call shifts them back down.
        if (viewType == 0) {
            View sectionViewHolder = LayoutInflater.from(this.context).inflate(headerLayoutRes, parent, false);
            HeaderViewHolder viewHolder = new HeaderViewHolder(sectionViewHolder, headerTextRes);
            return viewHolder;
        }
        return wrapped.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    public int getItemViewType(int position) {
        return isHeader(position) ? 0 : wrapped.getItemViewType(toWrappedPosition(position)) + 1;
    }

    public boolean isHeader(int position) {
        return sections.get(position) != null;
    }

    public int toWrappedPosition(int position) {
        if (isHeader(position)) {
            return -1;
        }
        int offset = 0;
        // Counts the headers at or before this position: with headers at 0 and 4, position 5 maps
        // to wrapped position 3.
        for (int i = 0; i < sections.size() && sections.valueAt(i).position <= position; i++) {
            --offset;
        }
        return position + offset;
    }

    public void setSections(Section[] sections) {
        this.sections.clear();

        // Sorts the caller's array in place and writes each section's position, so the objects
        // passed in are changed.
        Arrays.sort(sections, new SectionComparator(this));
        int offset = 0; // offset positions for the headers we're adding
        for (Section section : sections) {
            // Each earlier header pushes later ones down by one: raw positions 0, 3 and 5 become
            // combined positions 0, 4 and 7.
            section.position = section.rawPosition + offset;
            this.sections.append(section.position, section);
            ++offset;
        }

        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeader(position)) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            headerHolder.titleText.setText(sections.get(position).title);
        } else {
            wrapped.onBindViewHolder(holder, toWrappedPosition(position));
        }
    }

    @Override
    public long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by header index, e.g. the second header
        // gets Integer.MAX_VALUE - 1.
        return isHeader(position) ? Integer.MAX_VALUE - sections.indexOfKey(position) : wrapped.getItemId(toWrappedPosition(position));
    }

    @Override
    public int getItemCount() {
        return headersEnabled ? wrapped.getItemCount() + sections.size() : 0;
    }
}
