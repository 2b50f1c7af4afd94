/*
 * Shows testimonials in a RecyclerView with avatar, author, date, description and a close button
 * for deletable items. Row taps and close taps go through TestimonialClickListener and
 * TestimonialDeleteListener, which cast the fragment given at construction to TestimonialFragment
 * and call it with the item at their position. setItems only stores the list; removeItem drops one
 * entry and redraws all rows so those positions stay current.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.TestimonialResponseModel;

import java.util.ArrayList;

public class TestimonialAdapter extends RecyclerView.Adapter<TestimonialAdapter.TestimonialViewHolder>{
    /**
     * Package-visible so the click and delete listeners can reach the hosting fragment.
     */
    final Fragment fragment;
    /**
     * Package-visible so the listeners can read the item at their bound position.
     */
    ArrayList<TestimonialResponseModel.TestimonialResultData> items;
    private final Context context;
    private final Drawable placeholderDrawable;
    private final float density;

    public TestimonialAdapter(Context context, Fragment fragment) {
        this.context = context;
        this.fragment = fragment;
        placeholderDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        density = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The full refresh rebinds every row, so listeners made at bind time get updated positions.
     * Example: after removing position 1 of 3, the former position 2 is rebound as position 1; a
     * narrower notify would leave later rows holding old positions.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyDataSetChanged();
    }

    public void setItems(ArrayList<TestimonialResponseModel.TestimonialResultData> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(TestimonialViewHolder holder, int position) {
        String pic = items.get(position).getPic();
        if (TextUtils.isEmpty(pic)) {
            // Cancelling first stops a pending load from a recycled row from replacing the
            // placeholder.
            Picasso.with(context).cancelRequest(holder.picView);
            holder.picView.setImageDrawable(placeholderDrawable);
        } else {
            RequestCreator requestCreator = Picasso.with(context).load(pic);
            requestCreator.transform(new CircleTransform());
            requestCreator.placeholder(placeholderDrawable);
            // At density 3.0 the avatar is requested at 180 by 180 pixels.
            requestCreator.resize((int) (60 * density), (int) (60 * density));
            requestCreator.centerCrop();
            requestCreator.into(holder.picView);
        }
        // The close button shows only when allow_delete equals 1.
        holder.closeView.setVisibility(items.get(position).getAllow_delete()==1?View.VISIBLE:View.GONE);

        if(TextUtils.isEmpty(items.get(position).getUploads())) {
            holder.playVideoView.setVisibility(View.GONE);
        } else {
            holder.playVideoView.setVisibility(View.GONE);
        }
        holder.closeView.setOnClickListener(new TestimonialDeleteListener(this, position));
        // The created value is shown as given, after a fixed label.
        holder.publishedOnView.setText("Published on: "+items.get(position).getCreated());
        holder.userNameView.setText(""+items.get(position).getCreated_by());
        holder.descriptionView.setText(""+items.get(position).getDescription());
        holder.rootLayout.setOnClickListener(new TestimonialClickListener(this, position));
    }

    @Override
    public TestimonialViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.reccyler_item_testimonial, parent, false);
        return new TestimonialViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class TestimonialViewHolder extends RecyclerView.ViewHolder {

        private ImageView picView;
        private TextView publishedOnView;
        private TextView userNameView;
        private TextView descriptionView;
        private TextView playVideoView;
        private ImageView closeView;
        private RelativeLayout rootLayout;

        public TestimonialViewHolder(View itemView) {
            super(itemView);
            rootLayout = (RelativeLayout) itemView.findViewById(R.id.rltRoot);
            picView = (ImageView) itemView.findViewById(R.id.imgUserPic);
            publishedOnView = (TextView) itemView.findViewById(R.id.txvPublishedOn);
            userNameView = (TextView) itemView.findViewById(R.id.txvUserName);
            descriptionView  = (TextView) itemView.findViewById(R.id.txvDescription);
            playVideoView  = (TextView) itemView.findViewById(R.id.txvPlayVideo);
            closeView  = (ImageView) itemView.findViewById(R.id.imgClose);
        }
    }

}
