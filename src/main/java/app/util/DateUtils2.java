package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Date text conversions with SimpleDateFormat patterns, in the default time zone. English month
 * and day names are used, as in the server's dates, so "MMM dd, yyyy" text parses on any device.
 */
public class DateUtils2 {

    /**
     * Re-formats a date, e.g. "2020-05-04 10:30:00" from "yyyy-MM-dd HH:mm:ss" to "MMM dd, yyyy"
     * gives "May 04, 2020". Null or unparseable input gives "".
     */
    public static String convertDateFormat(String date, String inPattern, String outPattern) {
        if (date == null) {
            return "";
        }
        try {
            Date parsed = new SimpleDateFormat(inPattern, Locale.ENGLISH).parse(date);
            return new SimpleDateFormat(outPattern, Locale.ENGLISH).format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * The pattern comes first. Null or unparseable input gives 0.
     */
    public static long parseToMillis(String pattern, String date) {
        if (date == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.ENGLISH).parse(date).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    public static String formatMillis(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }
}
