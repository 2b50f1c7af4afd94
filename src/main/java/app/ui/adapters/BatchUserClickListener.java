/*
 * Toggles one user in or out of BatchUserAdapter's selected list when the user's row is tapped,
 * and swaps that row's icon directly without notifying the adapter.
 */
package app.ui.adapters;

import android.view.View;

import com.selvitra.model.BatchUserResponseModel;

class BatchUserClickListener implements View.OnClickListener {
    final BatchUserAdapter adapter;
    final BatchUserResponseModel.UserData user;
    final BatchUserAdapter.BatchUserViewHolder holder;
    BatchUserClickListener(BatchUserAdapter adapter, BatchUserResponseModel.UserData user, BatchUserAdapter.BatchUserViewHolder holder) {
        this.adapter = adapter;
        this.user = user;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Whether the list holds the user decides the direction: absent means select and tick,
        // present means deselect and clear.
        if (!adapter.selectedUsers.contains(user)) {
            adapter.selectedUsers.add(user);
            holder.checkImage.setImageDrawable(adapter.checkedIcon);
        } else {
            adapter.selectedUsers.remove(user);
            holder.checkImage.setImageDrawable(adapter.uncheckedIcon);
        }
    }
}
