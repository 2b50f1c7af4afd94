/*
 * Shows ContentListModel entries as module content rows in a RecyclerView. Each row is styled by
 * its lock flag, gets a lock or progress icon from its completion percentage, and gets a type
 * label, duration, icon and action word chosen by its content type id. setItems swaps the list and
 * refreshes the whole view. onCreateViewHolder inflates rows and caches their child views in
 * ModuleViewHolder. onBindViewHolder fills a row and attaches a ModuleClickListener, which hands
 * the row's model to the host activity.
 */
package app.beldadex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.beldadex.models.ContentListModel;

import java.util.ArrayList;

public class ModuleContentAdapter extends RecyclerView.Adapter<ModuleContentAdapter.ModuleViewHolder> {

    /**
     * Starts empty rather than null, though setItems can still replace it with null, which
     * getItemCount treats as zero rows.
     */
    private ArrayList<ContentListModel> items = new ArrayList<>();
    /**
     * These are loaded once in the constructor, and each row gets its own copy as a background.
     */
    private final Drawable blueBackground, grayBackground, strokeBackground, greyFillBackground;
    private LayoutInflater inflater;
    /**
     * Package-private so ModuleClickListener can read it and cast it to the host activity.
     */
    Context context;

    public ModuleContentAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
        grayBackground = ContextCompat.getDrawable(context, R.drawable.bg_module_gray);
        blueBackground = ContextCompat.getDrawable(context, R.drawable.bg_module_blue);
        greyFillBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_gray_stroke_round_with_greyfill);
        strokeBackground = ContextCompat.getDrawable(context, R.drawable.bg_btn_gray_stroke_round);
    }

    /**
     * Keeps the caller's list by reference and redraws every row, so it works for any change in
     * size or content.
     */
    public void setItems(ArrayList<ContentListModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ModuleViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.recycler_item_module_content, viewGroup, false);
        return new ModuleViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ModuleViewHolder moduleViewHolder, int i) {
        ContentListModel model = items.get(i);
        // Only the value 1 counts as locked; every other value is treated as unlocked.
        boolean isLocked = model.getIsLocked() == 1;
        applyLockStyle(moduleViewHolder, isLocked);
        // When there is no percentage the row gets the lock icon for its lock state.
        if (model.getCompletionPercentage() != null) {
            // The percentage arrives as text and must parse as a float. For example "45.5" gives
            // eye_continue. Any value that is not 0 and not strictly between 0 and 100, such as
            // 100 or a negative number, falls through to eye_open.
            float percentage = Float.parseFloat(model.getCompletionPercentage());
            // The lock check comes first, so a locked row shows the inactive lock whatever its
            // progress.
            if (model.getIsLocked() == 1) {
                moduleViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_inactive);
            } else if (percentage == 0) {
                moduleViewHolder.lockIcon.setImageResource(R.drawable.ic_lock_active);
            } else if (percentage > 0 && percentage < 100) {
                moduleViewHolder.lockIcon.setImageResource(R.drawable.eye_continue);
            } else {
                moduleViewHolder.lockIcon.setImageResource(R.drawable.eye_open);
            }
        } else {
            moduleViewHolder.lockIcon.setImageResource(isLocked ? R.drawable.ic_lock_inactive : R.drawable.ic_lock_active);
        }
        moduleViewHolder.titleText.setText(model.getTitle());
        moduleViewHolder.dueDateText.setText("Due Date : " + model.getEndDateValue());
        // These defaults remain for ids not listed in the switch, except that the action is
        // replaced by the model's own value.
        String duration = "", type = "", action = "PLAY";
        int icon = R.drawable.ic_module_ref_notes_white;
        switch (model.getContentTypeId()) {
            case 16:
                duration = model.getContent_duration_formated();
                type = model.getRefType();
                icon = R.drawable.ic_module_video_white;
                break;
            case 3:
                duration = model.getContent_duration_formated();
                type = model.getRefType();
                icon = R.drawable.ic_module_interactive_video_white;
                break;
            case 2:
                duration = model.getContent_duration_formated();
                type = model.getRefType();
                icon = R.drawable.ic_module_video_white;
                break;
            case 4:
                duration = model.getTotal_duration();
                type = "Assessment";
                icon = R.drawable.ic_module_assessment_white;
                action = "START";
                break;
            case 5:
                duration = model.getTotal_duration();
                type = "Assignment";
                icon = R.drawable.ic_module_assignment_white;
                action = "VIEW";
                break;
            // Id 1 keeps the default reference-notes icon and changes only the action word.
            case 1:
                duration = model.getContent_duration_formated();
                type = model.getRefType();
                action = "READ";
                break;
            // Unknown ids leave duration and type empty, so the duration view is hidden and the
            // type text is blank.
            default:
                action = model.getAction();
                break;
        }

        // Concatenating with "" makes a null action show as the literal text null.
        moduleViewHolder.actionText.setText("" + action);
        // TextUtils.isEmpty covers both null and "", so either one hides the duration view.
        moduleViewHolder.durationText.setVisibility(TextUtils.isEmpty(duration) ? View.GONE : View.VISIBLE);
        moduleViewHolder.durationText.setText("" + duration);
        moduleViewHolder.typeText.setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);
        moduleViewHolder.typeText.setText("" + type);
        // A new listener is created on each bind because recycled rows must open the model they
        // currently show.
        moduleViewHolder.rootLayout.setOnClickListener(new ModuleClickListener(this, model));
    }

    /**
     * Colors the action text and sets the row and button backgrounds. Locked rows get the gray
     * set, and unlocked rows get the blue and stroke set.
     */
    private void applyLockStyle(ModuleViewHolder holder, boolean isLocked) {
        holder.actionText.setTextColor(ContextCompat.getColor(context, isLocked ? R.color.light_gray1 : R.color.blue_tab_prime));
        // View.setBackground exists only from API 16. Older devices use setBackgroundDrawable
        // instead.
        if (Build.VERSION.SDK_INT >= 16) {
            holder.rootLayout.setBackground(copyOf(isLocked ? grayBackground : blueBackground));
            holder.actionText.setBackground(copyOf(isLocked ? greyFillBackground : strokeBackground));
        } else {
            holder.rootLayout.setBackgroundDrawable(copyOf(isLocked ? grayBackground : blueBackground));
            holder.actionText.setBackgroundDrawable(copyOf(isLocked ? greyFillBackground : strokeBackground));
        }
    }

    /**
     * newDrawable gives each view its own instance, so bounds and state set on one row do not
     * reach another. Without a constant state, the shared original is returned.
     */
    private static Drawable copyOf(Drawable drawable) {
        Drawable.ConstantState state = drawable.getConstantState();
        return state != null ? state.newDrawable() : drawable;
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Looks up the row's child views once when the row is inflated, so binding does not search the
     * view tree again.
     */
    public static class ModuleViewHolder extends RecyclerView.ViewHolder {

        private ImageView lockIcon;
        private TextView titleText, typeText, dueDateText, durationText, actionText;
        private View rootLayout;

        public ModuleViewHolder(View itemView) {
            super(itemView);
            lockIcon = itemView.findViewById(R.id.imgLockState);
            rootLayout = itemView.findViewById(R.id.lnrModuleContent);
            titleText = itemView.findViewById(R.id.txvTitle);
            typeText = itemView.findViewById(R.id.txvContentType);
            actionText = itemView.findViewById(R.id.txvAction);
            durationText = itemView.findViewById(R.id.txvDuration);
            dueDateText = itemView.findViewById(R.id.txvDueDate);
        }
    }
}
