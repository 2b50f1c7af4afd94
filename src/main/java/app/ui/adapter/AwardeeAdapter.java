/*
 * Shows award winners, each with a round profile photo, a full name and one line joining
 * designation and department. setAwardees stores the list together with the base URL that each
 * picture path is appended to, then refreshes. onBindViewHolder loads photos through Picasso at a
 * fixed density-scaled size and falls back to a shared default avatar. Null entries in the list
 * are allowed and bind as blank rows showing that avatar.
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

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;

import app.util.CircleTransform;

import java.util.List;

public class AwardeeAdapter extends RecyclerView.Adapter<AwardeeAdapter.AwardeeViewHolder> {

    private LayoutInflater inflater;
    private Context context;
    private List<AnnouncementResultData.UserAwardData> awardees;
    private String imageBaseUrl;
    /**
     * Holds the screen density, not a size; times 60 it gives the photo edge in pixels.
     */
    private final float imageSize;
    /**
     * Loaded once and shared by every row as both the loading placeholder and the avatar for
     * people without a picture.
     */
    private final Drawable defaultDrawable;

    public AwardeeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        this.defaultDrawable = ContextCompat.getDrawable(context, R.drawable.default_user);
        imageSize = context.getResources().getDisplayMetrics().density;
    }

    /**
     * The base URL travels with the list because binding builds each photo address from both.
     */
    public void setAwardees(List<AnnouncementResultData.UserAwardData> awardees, String imageBaseUrl) {
        this.awardees = awardees;
        this.imageBaseUrl = imageBaseUrl;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public AwardeeViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View listItem = inflater.inflate(R.layout.recycler_item_awardees, viewGroup, false);
        return new AwardeeViewHolder(listItem);
    }

    @Override
    public void onBindViewHolder(AwardeeViewHolder awardeeViewHolder, int i) {
        AnnouncementResultData.UserAwardData awardData = awardees.get(i);
        if(awardData != null) {
            if (!TextUtils.isEmpty(awardData.getPic())) {
                // The address is the base URL followed directly by the picture path with no
                // separator inserted, so the base must end with one when the paths lack it.
                RequestCreator picassoImageLoader = Picasso.with(context).load(imageBaseUrl + awardData.getPic());
                picassoImageLoader.centerCrop();
                // At a density of 2.0 this resizes to 120 by 120 pixels; Picasso needs a resize
                // for the centerCrop set above to take effect.
                picassoImageLoader.resize((int) (60 * imageSize), (int) (60 * imageSize));
                picassoImageLoader.transform(new CircleTransform());
                // The placeholder shows while the download runs, so a recycled row does not show a
                // different person's photo meanwhile.
                picassoImageLoader.placeholder(defaultDrawable);
                picassoImageLoader.into(awardeeViewHolder.photoImage);
            } else {
                // Setting the default here also replaces an image left in the view by a recycled
                // row.
                awardeeViewHolder.photoImage.setImageDrawable(defaultDrawable);
            }
            // The last name gets a leading space only when present: first name F with last name L
            // gives "F L", and no last name gives just "F".
            String nameText = "";
            if (!TextUtils.isEmpty(awardData.getLname())) {
                nameText = " " + awardData.getLname();
            }
            awardeeViewHolder.nameText.setText(awardData.getFname() + nameText);
            // A comma joins the two parts only when both exist: designation Manager with
            // department Sales gives "Manager, Sales", and department alone gives "Sales".
            StringBuilder designation = new StringBuilder();
            if (!TextUtils.isEmpty(awardData.getDesignation())) {
                designation.append(awardData.getDesignation());
            }
            if (!TextUtils.isEmpty(awardData.getDepartment())) {
                if (designation.length() > 0) {
                    designation.append(", ");
                }
                designation.append(awardData.getDepartment());
            }
            awardeeViewHolder.designationText.setText(designation.toString());
        } else {
            // Blanks every field so a recycled holder shows nothing from the awardee it held
            // before.
            awardeeViewHolder.nameText.setText("");
            awardeeViewHolder.designationText.setText("");
            awardeeViewHolder.photoImage.setImageDrawable(defaultDrawable);
        }
    }

    @Override
    public int getItemCount() {
        // A list never set, or set to null, counts as zero rows.
        return awardees == null ? 0 : awardees.size();
    }

    public class AwardeeViewHolder extends RecyclerView.ViewHolder {

        private ImageView photoImage;
        private TextView nameText, designationText;

        public AwardeeViewHolder(@NonNull View itemView) {
            super(itemView);
            photoImage = itemView.findViewById(R.id.imgUserProfile);
            nameText = itemView.findViewById(R.id.txvName);
            designationText = itemView.findViewById(R.id.txvDesignation);
        }
    }
}
