/*
 * Lists live classes and offline sessions, choosing icons by the is_offline flag, formatting the
 * start time and deriving attendance text from the completion percentage. onBindViewHolder decides
 * which of the action, info and reminder views to show from the action string, the offline and
 * can_view flags and whether the start time has passed. Reminder and action taps go to the hosting
 * fragment when it is a LiveClassFragment, and a tap on the row passes the item to the
 * ResultCallback. setItems does not notify, so callers refresh the list themselves.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.R;
import com.selvitra.model.LiveClassResponseModel;
import com.selvitra.utils.TimeUtils;

import app.network.callback.ResultCallback;
import app.util.DateUtils2;
import app.util.StringUtils;

import java.util.ArrayList;

public class LiveClassAdapter extends RecyclerView.Adapter<LiveClassAdapter.LiveClassViewHolder> {
    /**
     * Receives the whole item when a row is tapped, through PositionClickListener.
     */
    ResultCallback listener;
    ArrayList<LiveClassResponseModel.LiveClassResultData> items;

    private final Context context;
    /**
     * Package-visible so the click listener classes can reach the hosting fragment.
     */
    final Fragment fragment;

    public LiveClassAdapter(Fragment fragment, ResultCallback listener, Context context) {
        this.context = context;
        this.fragment = fragment;
        this.listener = listener;
    }

    public void setItems(ArrayList<LiveClassResponseModel.LiveClassResultData> items) {
        this.items = items;
    }

    @Override
    public LiveClassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.reccyler_item_live_class, parent, false);
        return new LiveClassViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LiveClassViewHolder holder, int position) {
        LiveClassResponseModel.LiveClassResultData data = items.get(position);
        // An is_offline value of 1 selects the session icon and tag; any other value selects the
        // live class ones.
        holder.avatarView.setImageResource(data.getIs_offline() == 1 ? R.drawable.ic_session_main : R.drawable.ic_liveclass_main);
        // Concatenating with "" turns a null module name into the text "null" instead of throwing.
        holder.moduleView.setText("" + data.getModule_name());
        holder.moduleView.setCompoundDrawablesWithIntrinsicBounds(data.getIs_offline() == 1 ? R.drawable.ic_tag_sessions : R.drawable.ic_tag_liveclass, 0, 0, 0);
        holder.titleView.setText(data.getTitle());
        holder.descriptionView.setText("" + data.getDescription());
        holder.actionView.setText("" + data.getAction());
        holder.publishedByView.setText("By : " + data.getPublished_by_value());
        // Converts the server's "yyyy-MM-dd HH:mm:ss" start time to "MMM dd, yyyy HH:mm" for
        // display.
        holder.sessionDateView.setText("" + DateUtils2.convertDateFormat(data.getStart_date(), "yyyy-MM-dd HH:mm:ss", "MMM dd, yyyy HH:mm"));
        holder.durationView.setText("" + data.getContent_duration_formated());

        // show attendance
        if (data.getCompletion_percentage() != null && !StringUtils.isEmpty(data.getCompletion_percentage())) {
            holder.attendanceView.setVisibility(View.VISIBLE);
            holder.attendanceView.setVisibility(View.VISIBLE);
            holder.attendanceView.setTextColor(data.getCompletion_percentage().equalsIgnoreCase("100") ? context.getResources().getColor(R.color.green_prime) : context.getResources().getColor(R.color.red));
            holder.attendanceView.setText(data.getCompletion_percentage().equalsIgnoreCase("100") ? "Present" : "Absent");
        } else {
            holder.attendanceView.setVisibility(View.GONE);
            holder.attendanceView.setVisibility(View.GONE);
        }

        // All three status views are reset before the branches because holders are recycled; each
        // branch then shows only what it needs.
        holder.actionView.setVisibility(View.INVISIBLE);
        holder.infoView.setVisibility(View.INVISIBLE);
        holder.reminderView.setVisibility(View.GONE);

        // "Concluded" shows the action as info. "View Recorded" shows a button unless the item is
        // offline with can_view 0. Any other action shows "In progress" for offline items or a
        // "Join" button for live ones once the start time has passed, and "Scheduled" with a
        // reminder before it.
        if (!TextUtils.isEmpty(data.getAction())) {
            if (data.getAction().equalsIgnoreCase("Concluded")) {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setText(data.getAction());
            } else if (data.getAction().equalsIgnoreCase("View Recorded")) {
                //For off line session need to check can_view flag
                if (data.getIs_offline() == 1 && data.getCan_view() == 0) {
                    holder.infoView.setVisibility(View.VISIBLE);
                    holder.infoView.setText("View Recorded");
                } else {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionView.setText(data.getAction());
                }
            } else if (TimeUtils.parseToMillis(data.getStart_date()) < System.currentTimeMillis()) {
                if (data.getIs_offline() == 1) {
                    holder.infoView.setVisibility(View.VISIBLE);
                    holder.infoView.setText("In progress");
                } else {
                    holder.actionView.setVisibility(View.VISIBLE);
                    holder.actionView.setText("Join");
                }
            } else {
                holder.infoView.setVisibility(View.VISIBLE);
                holder.infoView.setText("Scheduled");
                holder.reminderView.setVisibility(View.VISIBLE);
            }
        } else {
            // With no action string, only the reminder is offered.
            holder.infoView.setVisibility(View.INVISIBLE);
            holder.reminderView.setVisibility(View.VISIBLE);
        }

        // Listeners are attached on every bind so they carry this row's current data instead of
        // data from the holder's earlier binding.
        holder.reminderView.setOnClickListener(new LiveClassInfoClickListener(this, data));
        holder.actionView.setOnClickListener(new LiveClassJoinClickListener(this, data));

        // The position is fixed at bind time; PositionClickListener looks up the item at that
        // index when the row is tapped.
        holder.itemView.setOnClickListener(new PositionClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    /**
     * Static holder whose public fields are set directly by onBindViewHolder.
     */
    public static class LiveClassViewHolder extends RecyclerView.ViewHolder {
        public ImageView avatarView;
        public TextView attendanceView;
        public TextView actionView;
        public TextView titleView;
        public TextView publishedByView;
        public TextView descriptionView;
        public TextView reminderView;
        public TextView infoView;
        public TextView sessionDateView;
        public TextView durationView;
        public TextView moduleView;

        public LiveClassViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.imgUserProfile);
            attendanceView = itemView.findViewById(R.id.txvAttendance);
            actionView = itemView.findViewById(R.id.txvAction);
            titleView = itemView.findViewById(R.id.txvTitle);
            publishedByView = itemView.findViewById(R.id.txvPublishedBy);
            descriptionView = itemView.findViewById(R.id.txvContentDesc);
            reminderView = itemView.findViewById(R.id.txvReminder);
            infoView = itemView.findViewById(R.id.txvInfo);
            sessionDateView = itemView.findViewById(R.id.txvSessionDate);
            durationView = itemView.findViewById(R.id.txvDuration);
            moduleView = itemView.findViewById(R.id.txvModule);
        }
    }
}
