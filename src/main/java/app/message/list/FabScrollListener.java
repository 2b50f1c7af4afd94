package app.message.list;

import androidx.recyclerview.widget.RecyclerView;

class FabScrollListener extends RecyclerView.OnScrollListener {
    final MessageListFragment fragment;

    FabScrollListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Since && binds tighter than ||, any positive dy calls hide(). A negative dy does so only
        // while the button is shown in the inbox.
        if (dy > 0 || dy < 0 && fragment.fab.isShown() && fragment.isInbox)
            fragment.fab.hide();
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Calls show() only in the inbox, once scrolling has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isInbox) {
            fragment.fab.show();
        }
        super.onScrollStateChanged(recyclerView, newState);
    }
}
