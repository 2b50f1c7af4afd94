package app.message.list;

import androidx.recyclerview.widget.RecyclerView;

class FabScrollListener extends RecyclerView.n {
    final MessageListFragment fragment;

    FabScrollListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(RecyclerView recyclerView, int dx, int dy) {
        // Since && binds tighter than ||, any positive dy calls b(). A negative dy does so only
        // while the button is shown in the inbox.
        if (dy > 0 || dy < 0 && fragment.fab.isShown() && fragment.isInbox)
            fragment.fab.b();
    }

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        // Calls d() only in the inbox, once scrolling has stopped.
        if (newState == RecyclerView.SCROLL_STATE_IDLE && fragment.isInbox) {
            fragment.fab.d();
        }
        super.a(recyclerView, newState);
    }
}
