/*
 * Displays category beans in a RecyclerView, each with a thumbnail loaded by Picasso and a name,
 * and each cell a quarter of the screen width less a margin. setCategories replaces the list and
 * redraws the whole view. A click on a cell goes to the optional ItemViewListener with the cell's
 * adapter position, and getItem lets the listener map that position back to a bean.
 */
package ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.courses.listeners.ItemViewListener;

import com.squareup.picasso.Picasso;
import com.selvitra.R;
import com.selvitra.preboarding.models.WelcomeResponseModel;

import java.util.List;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {


    /**
     * May be null, in which case clicks are ignored.
     */
    private ItemViewListener listener;
    private List<WelcomeResponseModel.ResultDataBean.CategoryBean> categories;


    class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView nameText;
        private ImageView icon;



        public CategoryViewHolder(View view) {
            super(view);
            // Runs before the child views are looked up and relies on itemView already having
            // layout params, which inflating with a parent and attachToRoot false in
            // onCreateViewHolder provides.
            adjustWidth();
            icon = view.findViewById(R.id.ivIcon);
            nameText = view.findViewById(R.id.tvCategoryName);
            view.setOnClickListener(this);
        }

        // Four items share the screen width minus the margin
        private void adjustWidth() {
            int deviceWidth = itemView.getContext().getResources().getDisplayMetrics().widthPixels;
            int mapMargin = (int) itemView.getContext().getResources().getDimensionPixelSize(R.dimen.dimen_16);
            // For example, a 1080-pixel-wide screen with a 48-pixel margin gives (1080 - 48) / 4 =
            // 258 pixels; integer division drops any remainder.
            int availableWidth = (deviceWidth - mapMargin) / 4;

            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = availableWidth;
            itemView.setLayoutParams(layoutParams);
        }

        public void bind(WelcomeResponseModel.ResultDataBean.CategoryBean category) {

            Picasso.with(itemView.getContext()).load(category.getThumb()).into(icon);

            nameText.setText(category.getName());
        }


        @Override
        public void onClick(View view) {
            if (listener != null) {
                // The listener receives the tapped view and the current adapter position, and can
                // resolve the bean through getItem.
                listener.onItemAction(view,getAdapterPosition());
            }
        }
    }

    public WelcomeResponseModel.ResultDataBean.CategoryBean getItem(int position) {
        // A position at or past the end gives null instead of throwing.
        if(categories != null && categories.size() > position)
            return categories.get(position);
        return null;
    }
    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        // No null check is needed here: binding only happens when getItemCount is above zero,
        // which requires categories to be set.
        WelcomeResponseModel.ResultDataBean.CategoryBean category = categories.get(position);
        holder.bind(category);
    }

    @Override
    public int getItemCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_pre_boarding_bottom_option, parent, false);

        return new CategoryViewHolder(itemView);
    }

    public void setListener(ItemViewListener listener) {
        this.listener = listener;
    }

    public void setCategories(List<WelcomeResponseModel.ResultDataBean.CategoryBean> categories) {
        // The list is stored as passed, not copied, so later changes the caller makes to it appear
        // only after another notify.
        this.categories = categories;
        notifyDataSetChanged();
    }


}
