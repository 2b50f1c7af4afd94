package app.message.list;

import android.widget.CompoundButton;

class DoubtCheckListener implements CompoundButton.OnCheckedChangeListener {
    final MessageListFragment fragment;

    DoubtCheckListener(MessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Any toggle, on or off, triggers a new list request from page 1; the checked state itself
        // is not read here.
        fragment.page = 0;
        fragment.requestData(MessageListFragment.MESSAGE_LIST);
    }
}
