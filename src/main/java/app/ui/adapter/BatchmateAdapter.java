/*
 * Lists batchmates with a photo, name, last-active time and location, plus a message button whose
 * tap reports that batchmate to the owning fragment through BatchmateClickListener. Rows for the
 * current user (isSelf) hide the button and read "Yourself" in place of a location. The list and
 * fragment fields are package-visible because that listener reads them at tap time, and
 * setBatchmates only stores the reference.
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

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.BatchmateResponseModel;

import app.util.CircleTransform;

import java.util.ArrayList;

public class BatchmateAdapter extends RecyclerView.Adapter<BatchmateAdapter.BatchmateViewHolder> {

    ArrayList<BatchmateResponseModel.BatchmateResultData> batchmates;
    final Fragment fragment;
    private final Context context;

    private final Drawable placeholderDrawable;
    /**
     * Screen density; times 60 it gives the photo edge in pixels.
     */
    private final float imageSize;

    public BatchmateAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        this.placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        imageSize = context.getResources().getDisplayMetrics().density;
    }

    public void setBatchmates(ArrayList<BatchmateResponseModel.BatchmateResultData> BatchmatesList)
    {
        this.batchmates=BatchmatesList;
    }

    @Override
    public void onBindViewHolder(BatchmateViewHolder holder, int position) {
        // Both branches set visibility because a recycled holder may carry the other state from
        // its previous row.
        if (batchmates.get(position).isSelf()) {
            holder.messageButton.setVisibility(View.GONE);
        } else {
            holder.messageButton.setVisibility(View.VISIBLE);
        }
        holder.lastActiveText.setText("Last Active: " + batchmates.get(position).getLast_active());
        // The listener keeps only the position and looks the batchmate up in the adapter's list
        // when tapped.
        holder.messageButton.setOnClickListener(new BatchmateClickListener(this, position));
        holder.nameText.setText(batchmates.get(position).getName());

        // City and country are joined with ", " only when both exist: city X with country Y gives
        // "X, Y", and country alone gives "Y".
        StringBuilder locationText = new StringBuilder();
        if (batchmates.get(position).isSelf()) {
            locationText.append("Yourself");
        } else {
            boolean locationAdded = false;

            if (!TextUtils.isEmpty(batchmates.get(position).getCity())) {
                locationAdded = true;
                locationText.append(batchmates.get(position).getCity());
            }

            if (!TextUtils.isEmpty(batchmates.get(position).getCountry())) {
                if (locationAdded) {
                    locationText.append(", ");
                }
                locationText.append(batchmates.get(position).getCountry());
            }
            holder.locationText.setText(batchmates.get(position).getCity() + ", " + batchmates.get(position).getCountry());
        }
        // The text is empty only for a non-self row with neither city nor country, and then the
        // view is hidden.
        if (TextUtils.isEmpty(locationText.toString())) {
            holder.locationText.setVisibility(View.GONE);
        } else {
            holder.locationText.setVisibility(View.VISIBLE);
            holder.locationText.setText(locationText.toString());
        }

        // Loaded as a complete address; unlike the awardee photos, no base URL is prepended.
        String imageUrl = batchmates.get(position).getImage();
        if (TextUtils.isEmpty(imageUrl)) {
            holder.userImage.setImageDrawable(placeholderDrawable);
        } else {
            RequestCreator request = Picasso.with(context).load(imageUrl);
            request.transform(new CircleTransform());
            request.placeholder(placeholderDrawable);
            // At a density of 3.0 this is 180 by 180 pixels before the circle transform is drawn.
            request.resize((int) (60 * imageSize), (int) (60 * imageSize));
            request.centerCrop();
            request.into(holder.userImage);
        }
    }

    @Override
    public BatchmateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the adapter's stored context, and attachToRoot false leaves attaching to
        // RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.recyler_item_batchmate, parent, false);
        return new BatchmateViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return batchmates == null ? 0 : batchmates.size();
    }

    public class BatchmateViewHolder extends RecyclerView.ViewHolder {
        private ImageView userImage, messageButton;
        private TextView lastActiveText, nameText, locationText;

        public BatchmateViewHolder(View itemView) {
            super(itemView);
            userImage = itemView.findViewById(R.id.imgUserPic);
            lastActiveText = itemView.findViewById(R.id.txvLastActive);
            messageButton = itemView.findViewById(R.id.imgSendMessage);
            nameText = itemView.findViewById(R.id.txvUserName);
            locationText = itemView.findViewById(R.id.txvLocation);
        }
    }
}
