/*
 * Response model for calendar events, each of which can be converted to a WeekViewEvent for
 * display. toWeekViewEvent parses the start and end strings with a format chosen by all_day_event,
 * adjusts the time span and copies the title and colour onto the new event. getEnd_date falls back
 * to start_date, so an event with no end still has an end string to parse.
 */
package com.selvitra.model;

import android.graphics.Color;
import android.text.TextUtils;

import com.alamkanak.weekview.WeekViewEvent;
import com.base.model.BaseResponseModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class EventResponseModel extends BaseResponseModel {

    public ArrayList<EventResultData> getResultData() {
        return resultData;
    }

    private ArrayList<EventResultData> resultData;

    public class EventResultData {
        private String description;
        private String content_type_id;
        private String title;
        private String color_code;
        private String start_date;
        private String end_date;
        private String venue;
        private String id;

        public boolean isAll_day_event() {
            return all_day_event;
        }

        private boolean all_day_event;

        public String getColor_code() {
            return color_code;
        }

        public String getContent_type_id() {
            return content_type_id;
        }

        public String getDescription() {
            return description;
        }

        public String getEnd_date() {

            // An empty or null end_date yields start_date. For a timed event this makes start
            // equal end, which triggers the one-hour default in toWeekViewEvent.
            return TextUtils.isEmpty(end_date) ? start_date : end_date;
        }

        public String getEvent_detail_id() {
            return event_detail_id;
        }

        public String getId() {
            return id;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getTitle() {
            return title;
        }

        public String getVenue() {
            return venue;
        }

        private String event_detail_id;

        public WeekViewEvent toWeekViewEvent() {
            // All-day events use the date-only pattern, and timed events need the date plus a time
            // with seconds; a string in the other form fails to parse.
            String dateFormat = isAll_day_event() ? "yyyy-MM-dd" : "yyyy-MM-dd HH:mm:ss";
            SimpleDateFormat fmt = new SimpleDateFormat(dateFormat);
            // On a parse failure the value stays at the current time, so an unreadable string
            // produces an event at the present moment rather than an exception.
            Date startDate = new Date();
            try {
                startDate = fmt.parse(getStart_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Date endDate = new Date();
            try {
                endDate = fmt.parse(getEnd_date());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar startTime = (Calendar) Calendar.getInstance().clone();
            startTime.setTimeInMillis(startDate.getTime());
            Calendar endTime;
            // All-day events start at midnight and last one hour; the parsed end date is not used
            // on this path.
            if (isAll_day_event()) {
                startTime.set(Calendar.HOUR_OF_DAY, 0);
                startTime.set(Calendar.MINUTE, 0);
                startTime.set(Calendar.SECOND, 0);
                endTime = (Calendar) startTime.clone();
                endTime.add(Calendar.HOUR_OF_DAY, 1);
            } else {
                endTime = (Calendar) startTime.clone();
                endTime.setTimeInMillis(endDate.getTime());
                // Equal start and end would give a zero-length event. For example, 10:30 to 10:30
                // becomes 10:30 to 11:30. A start in hour 23 keeps its hour and ends at 23:59:59
                // instead of rolling into the next day.
                if (startTime.getTimeInMillis() == endTime.getTimeInMillis()) {
                    if (startTime.get(Calendar.HOUR_OF_DAY) < startTime.getActualMaximum(Calendar.HOUR_OF_DAY)) {
                        endTime.set(Calendar.HOUR_OF_DAY, startTime.get(Calendar.HOUR_OF_DAY) + 1);
                    } else {
                        endTime.set(Calendar.MINUTE, endTime.getActualMaximum(Calendar.MINUTE));
                        endTime.set(Calendar.SECOND, endTime.getActualMaximum(Calendar.SECOND));
                    }
                }
            }




            // End takes the start's day, month and year, so an end on a later day is
            // pulled back onto the start day.
            endTime.set(Calendar.YEAR, startTime.get(Calendar.YEAR));
            endTime.set(Calendar.DAY_OF_MONTH, startTime.get(Calendar.DAY_OF_MONTH));
            endTime.set(Calendar.MONTH, startTime.get(Calendar.MONTH));


            WeekViewEvent event = new WeekViewEvent();
            event.setName(getTitle());
            event.setStartTime(startTime);
            event.setEndTime(endTime);
            // parseColor throws IllegalArgumentException for a string it can't read, so color_code
            // has to be a form it accepts, such as #RRGGBB.
            event.setColor(Color.parseColor(getColor_code()));
            return event;
        }

    }
}
