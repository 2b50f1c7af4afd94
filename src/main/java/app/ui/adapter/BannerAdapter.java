/*
 * Supplies banner cards, each an image loaded through Glide with a title, and sends card taps to
 * the hosting screen. The context passed in must be an Activity, because binding asks whether it
 * is finishing and BannerClickListener casts the package-visible context field to
 * DynamicLandingScreenActivity. setBanners only stores the list reference.
 */
package app.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.DrawableTypeRequest;
import com.selvitra.R;
import com.selvitra.model.BannerListResponseModel;

import java.util.ArrayList;

public class BannerAdapter extends RecyclerView.Adapter<BannerAdapter.BannerViewHolder> {
    final Context context;
    private ArrayList<BannerListResponseModel.BannerListResultData> banners;
    private Drawable placeholderDrawable;
    private final int bannerHeight, bannerWidth;

    public BannerAdapter(Context context) {
        this.context = context;
        placeholderDrawable = ContextCompat.getDrawable(this.context, R.drawable.default_banner);
        // Taken once from the display size: 64% of the height and 88% of the width, so a 1920 by
        // 1080 pixel screen gives 1228 and 950 after truncation.
        bannerHeight = (int) (this.context.getResources().getDisplayMetrics().heightPixels * 0.64);
        bannerWidth = (int) (this.context.getResources().getDisplayMetrics().widthPixels * 0.88);
    }

    public void setBanners(ArrayList<BannerListResponseModel.BannerListResultData> banners) {
        this.banners = banners;
    }

    @Override
    public void onBindViewHolder(BannerViewHolder holder, final int position) {
        BannerListResponseModel.BannerListResultData bannerItem = banners.get(position);
        // Starts no Glide load when the path is empty or the Activity is closing; the row shows
        // the placeholder instead.
        if (!TextUtils.isEmpty(bannerItem.getFile_path()) && bannerItem.getFile_path() != null && !((Activity) context).isFinishing()) {
            DrawableTypeRequest<String> request = com.bumptech.glide.Glide.with(context).load(bannerItem.getFile_path());
            // One drawable serves both while loading and on failure, so a broken path looks the
            // same as a missing one.
            request.placeholder(placeholderDrawable);
            request.error(placeholderDrawable);
            request.into(holder.bannerImage);
        } else {
            holder.bannerImage.setImageDrawable(placeholderDrawable);
        }
        holder.titleText.setText(bannerItem.getTitle());
        // A fresh listener per bind captures this row's position, so a tap reports the index the
        // row had when it was bound.
        holder.cardView.setOnClickListener(new BannerClickListener(this, position));
    }

    @Override
    public BannerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context rather than the stored one, with attachToRoot false
        // so RecyclerView attaches the row.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_pager_item, parent, false);
        return new BannerViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return banners == null ? 0 : banners.size();
    }

    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private ImageView bannerImage;
        private TextView titleText;
        private CardView cardView;

        public BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.bannerIV);
            titleText = itemView.findViewById(R.id.txvBannerTitle);
            cardView = itemView.findViewById(R.id.cardView);
        }
    }
}
