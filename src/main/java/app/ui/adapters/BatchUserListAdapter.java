/*
 * Lists users as checkbox rows. Every user passed to setUsers starts out checked. Rows come from
 * the users list, which addUsers fills. The checked state lives in the selectedUsers set, which
 * BatchUserCheckListener updates as boxes toggle and getSelectedUsers copies out. setUsers must
 * run before the first bind, because binding reads the set.
 */
package app.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.BatchUserResponseModel;

import java.util.ArrayList;
import java.util.HashSet;

public class BatchUserListAdapter extends RecyclerView.Adapter<BatchUserListAdapter.BatchUserListViewHolder> {
    private final Context context;
    /**
     * Package-visible so BatchUserCheckListener can look up the user at a row position.
     */
    ArrayList<BatchUserResponseModel.UserData> users;
    /**
     * Being a HashSet, it holds each user once however often the box is checked, and lookups rely
     * on the model's equals and hashCode.
     */
    HashSet<BatchUserResponseModel.UserData> selectedUsers;
    private ArrayList<BatchUserResponseModel.UserData> originalUsers;

    public BatchUserListAdapter(Context context) {
        this.context = context;
    }


    public ArrayList<BatchUserResponseModel.UserData> getSelectedUsers() {
        return new ArrayList<>(selectedUsers);
    }

    /**
     * Appends to the displayed list and creates the list on first use; it doesn't notify, so the
     * caller must refresh the view.
     */
    public void addUsers(ArrayList<BatchUserResponseModel.UserData> users1) {
        if (users == null) {
            users = new ArrayList<>();
        }
        users.addAll(users1);
    }
    public void setUsers(ArrayList<BatchUserResponseModel.UserData> users) {
        originalUsers = users;
        // Replaces the whole selection: three users leave exactly those three checked, and a null
        // or empty list leaves nothing checked.
        selectedUsers = new HashSet<>();
        if (users != null && users.size() > 0) {
            for (BatchUserResponseModel.UserData u:users) {
                selectedUsers.add(u);
            }
        }
    }


    @Override
    public void onBindViewHolder(BatchUserListViewHolder holder, int position) {
        holder.checkBox.setText(users.get(position).getName());
        // detach the recycled row's listener so setChecked doesn't update the previous position's user
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(selectedUsers.contains(users.get(position)));
        holder.checkBox.setOnCheckedChangeListener(new BatchUserCheckListener(this, position));
    }

    @Override
    public int getItemCount() {
        return users == null ? 0 : users.size();
    }

    @Override
    public BatchUserListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.recycler_item_batch_user, parent, false);
        BatchUserListViewHolder viewHolder = new BatchUserListViewHolder(itemView);
        return viewHolder;
    }

    static class BatchUserListViewHolder extends RecyclerView.ViewHolder {
        private final CheckBox checkBox;

        BatchUserListViewHolder(View itemView) {
            super(itemView);
            checkBox = (CheckBox) itemView.findViewById(R.id.checkBox);
        }
    }
}
