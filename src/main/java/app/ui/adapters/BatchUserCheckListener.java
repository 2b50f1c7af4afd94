/*
 * Keeps BatchUserListAdapter's selection set in step with a row checkbox: checking adds the user
 * at the captured position, and unchecking removes it.
 */
package app.ui.adapters;

import android.widget.CompoundButton;

class BatchUserCheckListener implements CompoundButton.OnCheckedChangeListener {
    final BatchUserListAdapter owner;
    final int position;
    BatchUserCheckListener(BatchUserListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // HashSet add and remove do nothing for a user already present or absent, so repeated
        // events change nothing.
        if (isChecked) {
            owner.selectedUsers.add(owner.users.get(position));
        } else {
            owner.selectedUsers.remove(owner.users.get(position));
        }
    }
}
