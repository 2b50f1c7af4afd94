/*
 * Relays change events from the adapter inside SectionHeaderAdapter. It first sets headersEnabled
 * to whether that adapter has any rows, since an empty list should show no lone headers, then
 * forwards the matching notification.
 */
package app.ui.adapters;

import androidx.recyclerview.widget.RecyclerView;

class GroupDataObserver extends RecyclerView.AdapterDataObserver {
    final SectionHeaderAdapter owner;
    GroupDataObserver(SectionHeaderAdapter owner) {
        this.owner = owner;
    }
    @Override
    public void onChanged() {
        owner.headersEnabled = owner.wrapped.getItemCount() > 0;
        owner.notifyDataSetChanged();
    }

    @Override
    public void onItemRangeInserted(int positionStart, int itemCount) {
        owner.headersEnabled = owner.wrapped.getItemCount() > 0;
        owner.notifyItemRangeInserted(positionStart, itemCount);
    }
}
