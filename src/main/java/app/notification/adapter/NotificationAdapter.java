/*
 * Shows NotificationListModel entries as cards with a date, a message, a type icon and read or
 * unread styling. Colors for the read indicator are resolved once in the constructor. Other colors
 * are looked up on each bind. One click listener from the caller is shared by all cards. Each card
 * carries its adapter position as its tag, so the listener can find which item was tapped.
 * setItems replaces the list by reference without notifying observers.
 */
package app.notification.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.notification.models.NotificationListModel;

import java.util.ArrayList;

public class NotificationAdapter extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {

    private final Context context;
    /**
     * Resolved once here and used only for the read indicator strip.
     */
    private final int readColor, unreadColor;
    /**
     * Shared by every card, so it must tell cards apart by their tag rather than by its own state.
     */
    private View.OnClickListener clickListener;
    private ArrayList<NotificationListModel> items;

    public NotificationAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        readColor = ContextCompat.getColor(context, R.color.light_gray);
        unreadColor = ContextCompat.getColor(context, R.color.yellow_prime);
    }

    public void setItems(ArrayList<NotificationListModel> items) {
        this.items = items;
    }

    @Override
    public void onBindViewHolder(NotificationViewHolder notificationViewHolder, int i) {
        NotificationListModel model = items.get(i);

        notificationViewHolder.dateText.setText("" + model.getDate_created());
        notificationViewHolder.titleText.setText("" + model.getWeb_message());
        notificationViewHolder.typeIcon.setImageResource(iconForType(items.get(i).getContent_type_id(), items.get(i).isIs_offline()));
        // Only the string "1" marks a notification as read. Null or any other value is styled as
        // unread. "1".equals(...) avoids calling a method on a null value.
        notificationViewHolder.readIndicator.setBackgroundColor("1".equals(model.getIs_read()) ? readColor : unreadColor);
        notificationViewHolder.titleText.setTextColor(ContextCompat.getColor(context,
                "1".equals(model.getIs_read()) ? R.color.black_54_opacity : R.color.black));
        notificationViewHolder.cardView.setBackgroundColor(ContextCompat.getColor(context,
                "1".equals(model.getIs_read()) ? R.color.light_gray1 : R.color.white));

        // Stores the position at bind time. The shared click listener reads it back to find the
        // tapped item in the list.
        notificationViewHolder.cardView.setTag(i);
        notificationViewHolder.cardView.setOnClickListener(clickListener);
    }

    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates each row from the adapter's context; the parent is given only for layout
        // parameters and the row is not attached to it.
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.reccyler_ietm_notification, viewGroup, false);
        return new NotificationViewHolder(itemView);
    }


    public class NotificationViewHolder extends RecyclerView.ViewHolder {


        private TextView dateText, titleText;
        private View cardView, readIndicator;
        private ImageView typeIcon;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            cardView = itemView.findViewById(R.id.card_view);
            readIndicator = 
                    itemView.findViewById(R.id.readIndicator);
            dateText = itemView.findViewById(R.id.txvDateTime);
            titleText = itemView.findViewById(R.id.txvTitle);
            typeIcon = itemView.findViewById(R.id.imgContentType);
        }
    }



    // Maps a notification's content type id to its icon
    private int iconForType(String content_type_id, boolean is_offline) {
        // Empty or null ids, "0" and any unlisted id all give the general icon. Ids "5" and "8"
        // share the assignment icon. Id "7" is the only one that depends on the offline flag. For
        // example "7" with is_offline true gives ic_tag_sessions, and "7" with false gives
        // ic_notif_liveclass.
        if (TextUtils.isEmpty(content_type_id) || "0".equals(content_type_id))
            return R.drawable.ic_notif_general;
        else if (content_type_id.equals("1"))
            return R.drawable.ic_notif_refnotes;
        else if (content_type_id.equals("2") || content_type_id.equals("3"))
            return R.drawable.ic_notif_video;
        else if (content_type_id.equals("16"))
            return R.drawable.ic_notif_scorm;
        else if (content_type_id.equals("10"))
            return R.drawable.ic_notif_anniversary;
        else if (content_type_id.equals("4"))
            return R.drawable.ic_notif_assessment;
        else if (content_type_id.equals("5"))
            return R.drawable.ic_notif_assignment;
        else if (content_type_id.equals("7"))
            return (is_offline ? R.drawable.ic_tag_sessions : R.drawable.ic_notif_liveclass);
        else if (content_type_id.equals("14"))
            return R.drawable.ic_notif_awards;
        else if (content_type_id.equals("11"))
            return R.drawable.ic_notif_birthday;
        else if (content_type_id.equals("13"))
            return R.drawable.ic_notif_celebrations;
        else if (content_type_id.equals("8"))
            return R.drawable.ic_notif_assignment;
        else if (content_type_id.equals("12"))
            return R.drawable.ic_notif_event;
        else if (content_type_id.equals("9"))
            return R.drawable.ic_notif_joining;
        else if (content_type_id.equals("15"))
            return R.drawable.ic_notif_recruitment;
        else
            return R.drawable.ic_notif_general;
    }


    @Override
    public int getItemCount() {
        // A list that was never set gives zero rows instead of failing.
        return items == null ? 0 : items.size();
    }
}
