/*
 * Lets every row be swiped, and on a swipe asks the fragment to delete that message on the server,
 * then drops the row from the adapter.
 */
package app.message.list;

import com.selvitra.ui.widget.recycler.RecyclerViewWrapper;
import com.selvitra.ui.widget.recycler.SwipeDeleteTouchListener;

class DeleteCallback implements SwipeDeleteTouchListener.DeleteCallbacks<RecyclerViewWrapper> {
    final MessageListFragment fragment;

    DeleteCallback(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canSwipe(int position) {
        return true;
    }

    @Override
    public void onItemSwiped(RecyclerViewWrapper itemCoordinator, int position) {
        // The id must be stored before requestData runs, because the delete request reads
        // selectedMessageId when building its parameters.
        fragment.selectedMessageId = fragment.adapter.getMessageId(position);
        fragment.requestData(MessageListFragment.MESSAGE_DELETE);
        fragment.adapter.removeAt(position);
    }

    @Override
    public void onItemCleared(RecyclerViewWrapper itemCoordinator, int position) {

    }
}
