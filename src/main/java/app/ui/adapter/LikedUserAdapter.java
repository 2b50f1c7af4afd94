/*
 * Lists the users who liked an item, each with a circular avatar and first and last name. The
 * avatar URL is built by appending each user's picture path to a base URL supplied together with
 * the list in setLikedUsers, which replaces both and refreshes the whole list. One placeholder
 * drawable loaded in the constructor stands in for missing or loading avatars.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.LikedUserListResponseModel;

import app.util.CircleTransform;

import java.util.ArrayList;

public class LikedUserAdapter extends RecyclerView.Adapter<LikedUserAdapter.LikedUserViewHolder> {

    private ArrayList<LikedUserListResponseModel.LikedUserListResultData> likedUsers;
    private LayoutInflater inflater;
    private String imageBaseUrl;
    private Context context;
    /**
     * Loaded once and shared by all rows, both as the Picasso placeholder and for rows with no
     * picture.
     */
    private final Drawable placeholder;
    private final float density;

    public LikedUserAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
        placeholder = androidx.core.content.ContextCompat.getDrawable(context, R.drawable.default_user);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The base URL and the list are replaced together, because every avatar path in the list is
     * relative to that base. The base and path are joined as plain strings, so one of them must
     * carry the separator, such as a base ending in "/" with a path like "u/42.png".
     */
    public void setLikedUsers(ArrayList<LikedUserListResponseModel.LikedUserListResultData> users, String imgeBaseUrl){
        this.likedUsers = users;
        this.imageBaseUrl = imgeBaseUrl;
        notifyDataSetChanged();
    }

    public class LikedUserViewHolder extends RecyclerView.ViewHolder {
        private ImageView avatarView;
        private TextView firstNameView;
        private TextView lastNameView;

        public LikedUserViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgUserProfile);
            firstNameView = itemView.findViewById(R.id.txvName);
            lastNameView = itemView.findViewById(R.id.txvDesignation);
        }
    }

    @Override
    public LikedUserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.recycler_item_like_user_itemslist, parent, false);
        return new LikedUserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(LikedUserViewHolder holder, int position) {
        LikedUserListResponseModel.LikedUserListResultData user = likedUsers.get(position);
        // A null entry gets blank names and the placeholder, so a recycled row does not keep
        // showing the previous user.
        if (user != null) {

            // getUser() is assumed non-null whenever the entry itself is non-null.
            if (!TextUtils.isEmpty(user.getUser().getPic())) {
                RequestCreator n = Picasso.with(context).load(imageBaseUrl + user.getUser().getPic());
                n.centerCrop();
                // At density 3.0 this is 180 by 180 pixels; the image is cropped to that square
                // before CircleTransform makes it round.
                n.resize((int) (density * 60), (int) (density * 60));
                n.transform(new CircleTransform());
                n.placeholder(placeholder);
                n.into(holder.avatarView);
            } else {
                holder.avatarView.setImageDrawable(placeholder);
            }

            holder.firstNameView.setText(user.getUser().getFname());
            holder.lastNameView.setText(user.getUser().getLname());
        } else {
            holder.firstNameView.setText("");
            holder.lastNameView.setText("");
            holder.avatarView.setImageDrawable(placeholder);
        }
    }

    @Override
    public int getItemCount() {
        return (likedUsers == null) ? 0 : likedUsers.size();
    }
}
