/*
 * Binds message summaries into rows: avatar, correspondent name, date, subject with body, a star
 * marker, a read-state colour bar and an attachment icon. The host supplies the list with
 * setMessages and edits it through removeAt and setDoubt, which refresh rows. getMessageId reads
 * an id back by row position. Colours, display density, the v2 flag and the preference store are
 * fetched once in the constructor and reused on every bind.
 */
package app.ui.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.util.CircleTransform;
import app.util.DateUtils2;

import com.base.persistence.PreferenceStore;
import com.squareup.picasso.Picasso;
import com.selvitra.R;
import com.selvitra.model.MessageListResponseModel;

import java.util.ArrayList;

public class MessageListAdapter extends RecyclerView.Adapter<MessageListAdapter.MessageViewHolder> {

    private final Context context;
    private final int grayColor;
    private final int primaryColor;
    private final float density;
    private final boolean showAll;

    /**
     * Null until setMessages runs; getItemCount then reports an empty list.
     */
    private ArrayList<MessageListResponseModel.MessageListResultData> messages;
    private boolean v2Enabled;
    private PreferenceStore prefs;

    public MessageListAdapter(Context context, boolean showAll) {
        this.context = context;
        density= context.getResources().getDisplayMetrics().density;
        grayColor= ContextCompat.getColor(context,R.color.light_gray);
        primaryColor= ContextCompat.getColor(context,R.color.yellow_prime);
        this.showAll = showAll;
        this.v2Enabled = context.getResources().getBoolean(R.bool.is_message_v2);
        prefs = PreferenceStore.getInstance(context);
    }

    /**
     * Stores the caller's own list and doesn't notify, so the caller refreshes after setting.
     */
    public void setMessages(ArrayList<MessageListResponseModel.MessageListResultData> messages) {
        this.messages = messages;
    }

    public String getMessageId(int position) {
        return messages.get(position).getId();
    }

    public void removeAt(int position) {
        this.messages.remove(position);
        // A full refresh also rebinds the rows that moved up one place after the removal.
        notifyDataSetChanged();
    }

    public void setDoubt(int position, boolean isDoubt) {
        if (this.messages!=null) {
            this.messages.get(position).setIs_doubt(isDoubt);
        }
        // The list goes in as a change payload; this adapter doesn't override the payload form of
        // onBindViewHolder, so RecyclerView rebinds the whole row.
        notifyItemChanged(position, this.messages);
    }

    @Override
    public MessageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(this.context).inflate(R.layout.recycler_item_message, parent, false);
        MessageViewHolder viewHolder = new MessageViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MessageViewHolder holder, int position) {
        MessageListResponseModel.MessageListResultData message = messages.get(position);

        String profilePicURL = null;
        String name = null;

        // The recipient's picture is preferred, and the sender's is used when the recipient has
        // none; the name below follows the same rule.
        if (TextUtils.isEmpty(message.getTo_user_pic())) {
            profilePicURL = message.getFrom_user_pic();
        } else {
            profilePicURL = message.getTo_user_pic();
        }

        name = TextUtils.isEmpty(message.getTo_name()) ? message.getFrom_name() : message.getTo_name();

        int groupCount = message.getGroup_count();
        // For a group message, the other members are shown as a count: a group_count of 3 appends
        // " + 2 more", and a count of 1 or less adds nothing.
        if (groupCount>1) {
            name += " + " + (groupCount - 1) + " more";
        }

        if (!TextUtils.isEmpty(profilePicURL)) {
            // Converts 60 density-independent pixels to real pixels, e.g. 120 by 120 at density
            // 2.0, then crops to the centre and makes the image circular.
            Picasso.with(this.context).load(profilePicURL).resize((int) (60 * density), (int) (60 * density)).centerCrop().transform(new CircleTransform()).into(holder.userImage);
        } else {
            // Cancelling first stops a still-pending load for this recycled view from later
            // replacing the default picture.
            Picasso.with(this.context).cancelRequest(holder.userImage);
            holder.userImage.setImageResource(R.drawable.default_user);
        }

        // Reformats the created timestamp from year-month-day with 24-hour time into a short
        // month, day and year form.
        holder.timeText.setText(DateUtils2.convertDateFormat(message.getCreated(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy"));
        holder.userNameText.setText(name);
        holder.messageText.setText(message.getSubject() + " : " + message.getMessage());
        // The star shows only when the v2 message flag is on and the stored app_type is neither
        // LMS nor ULS, compared without case.
        holder.importantImage.setVisibility(v2Enabled && !prefs.getString("app_type").equalsIgnoreCase("LMS") && !prefs.getString("app_type").equalsIgnoreCase("ULS")?View.VISIBLE:View.GONE);
        holder.importantImage.setImageResource(message.is_doubt() ? R.drawable.ic_star_filled : R.drawable.ic_star_blank);
        // Unread messages get the primary-colour bar, and read ones get gray.
        holder.readIndicator.setBackgroundColor(message.is_read() ? grayColor : primaryColor);
        // INVISIBLE rather than GONE keeps the icon's space in the layout.
        holder.attachmentImage.setVisibility(message.getAttach().size() > 0 ? View.VISIBLE : View.INVISIBLE);

    }

    @Override
    public int getItemCount() {
        return messages==null?0:messages.size();
    }

    public class MessageViewHolder extends RecyclerView.ViewHolder {
        private View readIndicator;
        private ImageView userImage;
        private ImageView attachmentImage;
        private TextView timeText;
        private TextView userNameText;
        private TextView messageText;
        private ImageView importantImage;

        public MessageViewHolder(View itemView) {
            super(itemView);

            readIndicator = itemView.findViewById(R.id.readIndicator);
            userImage = (ImageView) itemView.findViewById(R.id.imgUser);
            attachmentImage = (ImageView) itemView.findViewById(R.id.imgAttachment);
            timeText = (TextView) itemView.findViewById(R.id.txvTime);
            userNameText = (TextView) itemView.findViewById(R.id.txvUserName);
            messageText = (TextView) itemView.findViewById(R.id.txvMessage);
            importantImage = (ImageView) itemView.findViewById(R.id.imgImportant);
        }
    }
}
