/*
 * Shows users as RecyclerView rows, each with a tick or empty checkbox icon, and gives a fast
 * scroller the first letter of each name as its section name. The host passes the full list to
 * setUsers and the current choice to setSelectedUsers, then reads the choice back with
 * getSelectedUsers. Each bound row gets a BatchUserClickListener, which toggles that user in the
 * shared selectedUsers list and swaps the row icon.
 */
package app.ui.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.base.widget.RecyclerViewFastScroller;
import com.selvitra.R;
import com.selvitra.model.BatchUserResponseModel;

import java.util.ArrayList;

public class BatchUserAdapter extends RecyclerView.Adapter<BatchUserAdapter.BatchUserViewHolder> implements RecyclerViewFastScroller.SectionNameProvider {
    private final Context context;
    private ArrayList<BatchUserResponseModel.UserData> filteredUsers;
    /**
     * Null until setSelectedUsers runs, so that call must come before any row is bound or
     * getSelectedUsers is read.
     */
    ArrayList<BatchUserResponseModel.UserData> selectedUsers;
    private String searchQuery="";
    /**
     * Both icons are loaded once here and reused for every row, and BatchUserClickListener reads
     * them from this adapter.
     */
    final Drawable checkedIcon;
    final Drawable uncheckedIcon;
    private ArrayList<BatchUserResponseModel.UserData> allUsers;

    public BatchUserAdapter(Context context) {
        this.context = context;
        filteredUsers = new ArrayList<>();
        this.checkedIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_tick);
        this.uncheckedIcon = ContextCompat.getDrawable(context, R.drawable.ic_checkbox_empty);
    }

    public ArrayList<BatchUserResponseModel.UserData> getSelectedUsers() {
        return new ArrayList<>(selectedUsers);
    }

    @Override
    public String getSectionName(int position) {
        if (filteredUsers == null) {
            return "";
        }
        // The scroller bubble shows the name's first character in upper case, e.g. "maria" gives
        // "M".
        return Character.toString(filteredUsers.get(position).getName().charAt(0)).toUpperCase();
    }

    /**
     * A null list is ignored and the previous data kept; neither setter notifies observers, so the
     * caller must refresh the view.
     */
    public void setUsers(ArrayList<BatchUserResponseModel.UserData> users) {
        if (users != null) {
            allUsers = users;
            // The clone is shallow: filteredUsers can drop rows without touching allUsers, while
            // both share the same user objects.
            filteredUsers = (ArrayList<BatchUserResponseModel.UserData>) allUsers.clone();
        }
    }

    public void setSelectedUsers(ArrayList<BatchUserResponseModel.UserData> users) {
        if (users == null) {
            this.selectedUsers = new ArrayList<>();
        } else {
            // The caller's own list is stored, so row taps add to and remove from that same list.
            this.selectedUsers = users;

        }
    }

    class BatchUserViewHolder extends RecyclerView.ViewHolder {
        final ImageView checkImage;
        private final TextView nameText;
        private final LinearLayout rootLayout;

        BatchUserViewHolder(View itemView) {
            super(itemView);
            checkImage = (ImageView) itemView.findViewById(R.id.imgCheck);
            nameText = (TextView) itemView.findViewById(R.id.txvName);
            rootLayout = (LinearLayout) itemView.findViewById(R.id.lnrRoot);
        }
    }

    @Override
    public void onBindViewHolder(BatchUserViewHolder holder, int position) {
        BatchUserResponseModel.UserData user = filteredUsers.get(position);
        holder.nameText.setText(user.getName());
        // Uses contains, so a row is ticked when the selection holds a user equal to this one
        // under the model's equals.
        holder.checkImage.setImageDrawable(selectedUsers.contains(user) ? checkedIcon : uncheckedIcon);
        // A new listener is attached on every bind, so a recycled row toggles the user it now
        // shows.
        holder.rootLayout.setOnClickListener(new BatchUserClickListener(this, user, holder));
    }

    @Override
    public BatchUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View batchUserView = LayoutInflater.from(parent.getContext())
                                           .inflate(R.layout.recycler_item_message_contact_user, parent, false);

        BatchUserViewHolder viewHolder = new BatchUserViewHolder(batchUserView);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        return filteredUsers == null ? 0 : filteredUsers.size();
    }
}
