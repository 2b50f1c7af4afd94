/*
 * Lists event dates, times and venues, showing only the first two events unless showAll is set.
 * setEvents stores the list and the flag and redraws. Each bind reformats the from and to
 * timestamps and styles the date text through highlightSuffix, whose colors depend on whether the
 * flavour_pvr string equals "els", compared without regard to case.
 */
package app.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.DateUtils2;

import com.selvitra.R;
import com.selvitra.model.AnnouncementResultData;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.EventViewHolder>{

	private LayoutInflater inflater;
	private List<AnnouncementResultData.EventDetails> events;
	private boolean showAll;
	private final boolean isElsFlavour;

	public EventsAdapter(Context context) {
		inflater = LayoutInflater.from(context);
		isElsFlavour = "els".equalsIgnoreCase(context.getString(R.string.flavour_pvr));
	}

	public void setEvents(List<AnnouncementResultData.EventDetails> events, boolean showAll) {
		this.events = events;
		this.showAll = showAll;
		notifyDataSetChanged();
	}

	@Override
	public EventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = inflater.inflate(R.layout.recycler_item_event_cell, parent, false);
		return new EventViewHolder(view);
	}

	@Override
	public void onBindViewHolder(EventViewHolder holder, int position) {

		AnnouncementResultData.EventDetails data = events.get(position);

		// Timestamps are read as "yyyy-MM-dd HH:mm:ss". The day text becomes the weekday name, a
		// newline, then a space, the two-digit day, a space and the month abbreviation, and it is
		// upper-cased before styling.
		String dateDay = DateUtils2.convertDateFormat(data.getFrom_date_time(), "yyyy-MM-dd HH:mm:ss", "EEEE\n dd MMM");
		String startTime = DateUtils2.convertDateFormat(data.getFrom_date_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a");
		String endTime = DateUtils2.convertDateFormat(data.getTo_date_time(), "yyyy-MM-dd HH:mm:ss", "hh:mm a");

		holder.dateText.setText(highlightSuffix(dateDay.toUpperCase()));
		holder.timingsText.setText(startTime + " - " + endTime);
		holder.locationText.setText("" + data.getVenue());
	}

	/**
	 * Styles by position from the end. The last 6 characters, the day, space and a three-letter
	 * month abbreviation, are enlarged 1.5 times; everything before them takes the first color,
	 * and the last 3 take the second. For a 14-character string the spans are 0–8, 8–14 and 11–14.
	 * Text shorter than 6 characters gives a negative index and makes setSpan throw.
	 */
	private SpannableString highlightSuffix(String date) {
		int length = date.length();
		SpannableString spannable = new SpannableString(date);
		spannable.setSpan(new RelativeSizeSpan(1.5f), length-6, length, 0);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor(isElsFlavour ? "#000000" : "#008ebf")), 0, length-6, 0);
		spannable.setSpan(new ForegroundColorSpan(Color.parseColor(isElsFlavour? "#ffcb07" : "#008ebf")), length-3, length, 0);
		return spannable;
	}

	@Override
	public int getItemCount() {
		// With showAll false at most two rows appear: 5 events give 2, 1 event gives 1, and a null
		// list gives 0.
		return events == null ? 0 : showAll ? events.size() : Math.min(events.size(), 2);
	}

	public class EventViewHolder extends RecyclerView.ViewHolder {

		private TextView dateText, timingsText, locationText;

		public EventViewHolder(View itemView) {
			super(itemView);

			dateText = (TextView) itemView.findViewById(R.id.txvDateDay);
			timingsText = (TextView) itemView.findViewById(R.id.txvTimings);
			locationText = (TextView) itemView.findViewById(R.id.txvLocation);
		}
	}
}
