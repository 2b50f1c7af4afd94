/*
 * Static helpers that turn durations, epoch times and "yyyy-MM-dd HH:mm:ss" strings into display
 * text or milliseconds. The parsing helpers print the stack trace of a ParseException and fall
 * back to an empty string, false or 0. getRelativeTime turns an epoch time into an English phrase
 * relative to a caller-supplied current time.
 */
package com.selvitra.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    public static String formatDuration(long mills) {
        // For example, 3,725,000 ms gives 3725 s, which is 62 min 5 s and then 1 h 2 min, so the
        // result is "01:02:05"; hours are not capped at 24.
        long seconds = (long) (mills / 1000);
        long minutes = (long) (seconds / 60);
        seconds -= minutes * 60;
        long hours = (long) (minutes / 60);
        minutes -= hours * 60;

        return String.format("%02d", hours) + ":" + String.format("%02d", minutes) + ":" + String.format("%02d", seconds);
    }

    public static String reformatDate(String strInput) {
        if (strInput == null) return "";

        // Parsing uses the default locale and time zone, and input that does not match the pattern
        // yields "".
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
        String strOutput = "";

        try {
            Date date = inputFormat.parse(strInput);
            strOutput = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strOutput;
    }

    public static String toShortTime(String strInput) {
        if (strInput == null) return "";

        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        // "hh" is the 12-hour clock with no AM/PM marker, so 14:30 and 02:30 both format as
        // "02:30".
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm", Locale.getDefault());

        String strOutput = "";

        try {
            Date date = inputFormat.parse(strInput);
            strOutput = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return strOutput;
    }

    public static boolean isPastDate(String dateStr, String format) {
        boolean isPast = false;

        SimpleDateFormat formatter = new SimpleDateFormat(format);
        try {
            Date date = formatter.parse(dateStr);
            long mills = date.getTime();

            // Strictly before now; a time equal to now, or an unparseable one, gives false.
            if (System.currentTimeMillis() > mills) isPast = true;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return isPast;
    }

    public static long parseToMillis(String date_m) {
        long timeInMilliseconds = 0;
        String date_string = date_m;
        // Parsed in the default time zone, and a failure returns 0, which cannot be told apart
        // from the epoch itself.
        SimpleDateFormat mSDF = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date mDate = mSDF.parse(date_string);
            timeInMilliseconds = mDate.getTime();
            System.out.println("Date in milli :: " + timeInMilliseconds);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeInMilliseconds;
    }


    public static String getRelativeTime(long realTime, long currentTime) {
        // Values below 10^12 are treated as seconds, for example 1,700,000,000 becomes
        // 1,700,000,000,000 ms.
        if(realTime < 1000000000000L) {
            // if timestamp given in seconds, convert to millis
            realTime *= 1000;
        }
        // Returns null for future or non-positive times.
        if (realTime > currentTime || realTime <= 0) {
            return null;
        }

        final long diff = currentTime - realTime;
        if (diff < 1 * 60 * 1000) {
            return "just now";
        } else if (diff < 2 * 60 * 1000) {
            return "a min ago";
        } else if (diff < 50 * 60 * 1000) {
            // Integer division truncates, so 2.5 minutes gives "2 mins ago"; 50 to 89 minutes
            // falls to "an hour ago", and 90 minutes gives "1 hours ago".
            return diff / (60 * 1000) + " mins ago";
        } else if (diff < 90 * 60 * 1000) {
            return "an hour ago";
        } else if (diff < 24 * 60 * 60 * 1000) {
            return diff / (60 * 60 * 1000) + " hours ago";
        } else if (diff < 48 * 60 * 60 * 1000) {
            return "yesterday";
        } else {
            // Months are 30-day blocks, so 30 to 359 days give 1 to 11 months and 360 days give
            // 360/30/12 = 1 year.
            int days = (int) (diff / (24 * 60 * 60 * 1000));
            if(days < 30){
                return days + " days ago";
            } else if (days/30 < 12){
                return days/30 + " months ago";
            } else {
                return days/30/12 + " years ago";
            }
        }
    }

}
