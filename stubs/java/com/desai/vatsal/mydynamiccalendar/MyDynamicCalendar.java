/* Stand-in for MyDynamicCalendar 1.0.x, the app's customised shape (not served by any registry): a month view (header with previous/next, week days, date cells) with the month's events listed under it; date and event taps go to the listeners. */
package com.desai.vatsal.mydynamiccalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds a month calendar view. showMonthViewWithBelowEvents creates the header with previous and
 * next icons, a week-day row, a fixed six-by-seven grid of date cells and an event list, then
 * every later change goes through refresh, which recolours the grid and rebuilds the list. Until
 * that build has run, refresh returns at once, so setters and addEvent only store their values.
 * Events keep their dd-MM-yyyy strings and are reparsed on each refresh, and an unparseable date
 * is skipped. A cell tap passes the Date kept in the cell's tag to the date listener, and an event
 * row passes its id.
 */
public class MyDynamicCalendar extends LinearLayout {

    /**
     * One event as given to addEvent; date is dd-MM-yyyy.
     */
    private static class Event {
        final String id, date, startTime, endTime, title;
        final int type;

        Event(String id, String date, String startTime, String endTime, String title, int type) {
            this.id = id;
            this.date = date;
            this.startTime = startTime;
            this.endTime = endTime;
            this.title = title;
            this.type = type;
        }
    }

    private final SimpleDateFormat eventDateFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
    private final List<Event> events = new ArrayList<>();
    /**
     * First day of the month on show.
     */
    private final Calendar month = Calendar.getInstance();
    private OnDateClickListener onDateClickListener;
    private OnEventClickListener onEventClickListener;
    private boolean filterByDate = false;
    private int filterDayOfMonth = 1;

    private int calendarBackgroundColor = Color.WHITE;
    private int headerBackgroundColor = Color.WHITE;
    private int headerTextColor = Color.BLACK;
    private int weekDayLayoutBackgroundColor = Color.WHITE;
    private int weekDayLayoutTextColor = Color.BLACK;
    private int extraDatesOfMonthBackgroundColor = Color.WHITE;
    private int extraDatesOfMonthTextColor = Color.LTGRAY;
    private int datesOfMonthBackgroundColor = Color.WHITE;
    private int datesOfMonthTextColor = Color.BLACK;
    private int currentDateBackgroundColor = Color.WHITE;
    private int currentDateTextColor = Color.RED;
    private int eventCellBackgroundColor = Color.WHITE;
    private int eventCellTextColor = Color.BLUE;
    private int belowMonthEventTextColor = Color.BLACK;
    private int belowMonthEventDividerColor = Color.LTGRAY;
    // no holidays are added, so these are only kept
    private int holidayCellBackgroundColor = Color.WHITE;
    private int holidayCellTextColor = Color.RED;
    private boolean holidayCellClickable = true;
    private int previousIconRes;
    private int nextIconRes;

    // built by showMonthViewWithBelowEvents()
    private LinearLayout header;
    private TextView monthTitle;
    private ImageView previousIcon;
    private ImageView nextIcon;
    private final List<TextView> weekDayViews = new ArrayList<>();
    private final List<TextView> dateCells = new ArrayList<>();
    private LinearLayout eventList;

    public MyDynamicCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        month.set(Calendar.DAY_OF_MONTH, 1);
    }

    /**
     * Builds the month view of the current month, with its events listed below it.
     */
    public void showMonthViewWithBelowEvents() {
        removeAllViews();
        weekDayViews.clear();
        dateCells.clear();
        Context context = getContext();
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);

        header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        previousIcon = new ImageView(context);
        previousIcon.setOnClickListener(v -> moveMonth(-1));
        monthTitle = new TextView(context);
        monthTitle.setGravity(Gravity.CENTER);
        nextIcon = new ImageView(context);
        nextIcon.setOnClickListener(v -> moveMonth(1));
        header.addView(previousIcon, new LayoutParams(cellHeight, cellHeight));
        header.addView(monthTitle, new LayoutParams(0, cellHeight, 1f));
        header.addView(nextIcon, new LayoutParams(cellHeight, cellHeight));
        addView(header);

        LinearLayout weekRow = new LinearLayout(context);
        String[] weekDays = new DateFormatSymbols().getShortWeekdays();
        for (int d = Calendar.SUNDAY; d <= Calendar.SATURDAY; d++) {
            TextView weekDay = new TextView(context);
            weekDay.setText(weekDays[d]);
            weekDay.setGravity(Gravity.CENTER);
            weekRow.addView(weekDay, new LayoutParams(0, cellHeight, 1f));
            weekDayViews.add(weekDay);
        }
        addView(weekRow);

        for (int r = 0; r < 6; r++) {
            LinearLayout row = new LinearLayout(context);
            for (int c = 0; c < 7; c++) {
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> {
                    if (onDateClickListener != null) {
                        onDateClickListener.onClick((Date) v.getTag());
                    }
                });
                cell.setOnLongClickListener(v -> {
                    if (onDateClickListener != null) {
                        onDateClickListener.onLongClick((Date) v.getTag());
                    }
                    return true;
                });
                row.addView(cell, new LayoutParams(0, cellHeight, 1f));
                dateCells.add(cell);
            }
            addView(row);
        }

        eventList = new LinearLayout(context);
        eventList.setOrientation(VERTICAL);
        addView(eventList);
        refresh();
    }

    /**
     * With onlyThatDate true, the list below the month shows just the events of that day of the
     * month on show; with false it shows all of the month's events.
     */
    public void filterEventsByDate(boolean onlyThatDate, int dayOfMonth) {
        filterByDate = onlyThatDate;
        filterDayOfMonth = dayOfMonth;
        refresh();
    }

    /**
     * date is dd-MM-yyyy; id comes back through OnEventClickListener.onClick when the event is
     * tapped.
     */
    public void addEvent(String id, String date, String startTime, String endTime, String title, int type) {
        events.add(new Event(id, date, startTime, endTime, title, type));
        refresh();
    }

    private void moveMonth(int months) {
        month.add(Calendar.MONTH, months);
        filterByDate = false;
        refresh();
    }

    private Date parse(String date) {
        try {
            return eventDateFormat.parse(date);
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    private boolean hasEvent(Calendar day) {
        for (Event event : events) {
            Date date = parse(event.date);
            if (date != null) {
                Calendar eventDay = Calendar.getInstance();
                eventDay.setTime(date);
                if (sameDay(eventDay, day)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Fills header, cells and event list for the month on show, in the colours set.
     */
    private void refresh() {
        if (eventList == null) {
            return;
        }
        setBackgroundColor(calendarBackgroundColor);
        header.setBackgroundColor(headerBackgroundColor);
        monthTitle.setTextColor(headerTextColor);
        previousIcon.setImageResource(previousIconRes);
        nextIcon.setImageResource(nextIconRes);
        monthTitle.setText(new SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(month.getTime()));
        for (TextView weekDay : weekDayViews) {
            weekDay.setBackgroundColor(weekDayLayoutBackgroundColor);
            weekDay.setTextColor(weekDayLayoutTextColor);
        }

        Calendar today = Calendar.getInstance();
        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, Calendar.SUNDAY - day.get(Calendar.DAY_OF_WEEK));
        for (TextView cell : dateCells) {
            boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
            cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
            cell.setTag(day.getTime());
            if (!inMonth) {
                cell.setBackgroundColor(extraDatesOfMonthBackgroundColor);
                cell.setTextColor(extraDatesOfMonthTextColor);
            } else if (sameDay(day, today)) {
                cell.setBackgroundColor(currentDateBackgroundColor);
                cell.setTextColor(currentDateTextColor);
            } else if (hasEvent(day)) {
                cell.setBackgroundColor(eventCellBackgroundColor);
                cell.setTextColor(eventCellTextColor);
            } else {
                cell.setBackgroundColor(datesOfMonthBackgroundColor);
                cell.setTextColor(datesOfMonthTextColor);
            }
            day.add(Calendar.DAY_OF_MONTH, 1);
        }

        eventList.removeAllViews();
        for (final Event event : events) {
            Date date = parse(event.date);
            if (date == null) {
                continue;
            }
            Calendar eventDay = Calendar.getInstance();
            eventDay.setTime(date);
            if (eventDay.get(Calendar.YEAR) != month.get(Calendar.YEAR) || eventDay.get(Calendar.MONTH) != month.get(Calendar.MONTH)
                    || (filterByDate && eventDay.get(Calendar.DAY_OF_MONTH) != filterDayOfMonth)) {
                continue;
            }
            if (eventList.getChildCount() > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(belowMonthEventDividerColor);
                eventList.addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            TextView row = new TextView(getContext());
            int padding = (int) (8 * getResources().getDisplayMetrics().density);
            row.setPadding(padding, padding, padding, padding);
            row.setText(event.date + "  " + event.startTime + " - " + event.endTime + "\n" + event.title);
            row.setTextColor(belowMonthEventTextColor);
            row.setOnClickListener(v -> {
                if (onEventClickListener != null) {
                    onEventClickListener.onClick(event.id);
                }
            });
            eventList.addView(row);
        }
    }

    public void setOnDateClickListener(OnDateClickListener listener) {
        onDateClickListener = listener;
    }

    public void setOnEventClickListener(OnEventClickListener listener) {
        onEventClickListener = listener;
    }

    public void setCalendarBackgroundColor(String color) {
        calendarBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderBackgroundColor(String color) {
        headerBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setHeaderTextColor(String color) {
        headerTextColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutBackgroundColor(String color) {
        weekDayLayoutBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setWeekDayLayoutTextColor(int color) {
        weekDayLayoutTextColor = color;
        refresh();
    }

    public void setExtraDatesOfMonthBackgroundColor(String color) {
        extraDatesOfMonthBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setExtraDatesOfMonthTextColor(String color) {
        extraDatesOfMonthTextColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthBackgroundColor(String color) {
        datesOfMonthBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setDatesOfMonthTextColor(String color) {
        datesOfMonthTextColor = Color.parseColor(color);
        refresh();
    }

    public void setCurrentDateBackgroundColor(int color) {
        currentDateBackgroundColor = color;
        refresh();
    }

    public void setCurrentDateTextColor(String color) {
        setCurrentDateTextColor(Color.parseColor(color));
    }

    public void setCurrentDateTextColor(int color) {
        currentDateTextColor = color;
        refresh();
    }

    public void setEventCellBackgroundColor(String color) {
        eventCellBackgroundColor = Color.parseColor(color);
        refresh();
    }

    public void setEventCellTextColor(String color) {
        eventCellTextColor = Color.parseColor(color);
        refresh();
    }

    public void setBelowMonthEventTextColor(String color) {
        belowMonthEventTextColor = Color.parseColor(color);
        refresh();
    }

    public void setBelowMonthEventDividerColor(String color) {
        belowMonthEventDividerColor = Color.parseColor(color);
        refresh();
    }

    public void setHolidayCellBackgroundColor(String color) {
        holidayCellBackgroundColor = Color.parseColor(color);
    }

    public void setHolidayCellTextColor(String color) {
        holidayCellTextColor = Color.parseColor(color);
    }

    public void setHolidayCellClickable(boolean clickable) {
        holidayCellClickable = clickable;
    }

    public void setIv_previousIcon(int resId) {
        previousIconRes = resId;
        refresh();
    }

    public void setIv_nextIcon(int resId) {
        nextIconRes = resId;
        refresh();
    }
}
