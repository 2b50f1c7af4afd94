/*
 * Routes a tap on a message row by the tapped view's id: the delete and undo views act on the
 * swipe helper's pending delete, the important icon starts a service for that message, and any
 * other view requests its details.
 */
package app.message.list;

import android.content.Intent;
import android.view.View;

import com.selvitra.R;
import com.selvitra.message.service.ManageImportantMessageService;
import com.selvitra.ui.widget.recycler.OnRecyclerItemClickListener;
import com.selvitra.ui.widget.recycler.SwipeDeleteTouchListener;

class MessageRowClickListener implements OnRecyclerItemClickListener {
    final MessageListFragment fragment;
    final SwipeDeleteTouchListener helper;

    MessageRowClickListener(MessageListFragment fragment, SwipeDeleteTouchListener helper) {
        this.fragment = fragment;
        this.helper = helper;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (view.getId() == R.id.txt_delete) {
            helper.processPendingDeletes();
        } else if (view.getId() == R.id.txt_undo) {
            helper.undoPendingDelete();
        } else if (view.getId() == R.id.imgImportant) {
            // selectedPosition is kept so the later mark-updated broadcast can update this row;
            // position indexes the fragment's messages list, which is the list the adapter holds.
            fragment.selectedMessage = fragment.messages.get(position);
            fragment.selectedPosition = position;
            Intent intent = new Intent(fragment.getBaseActivity(), ManageImportantMessageService.class);
            intent.putExtra("message_id", fragment.selectedMessage.getId());
            intent.putExtra("is_inbox", fragment.isInbox);
            fragment.getBaseActivity().startService(intent);
        } else {
            fragment.selectedMessage = fragment.messages.get(position);
            fragment.requestData(MessageListFragment.MESSAGE_DETAIL);
        }
    }
}
