package app.courses.academy.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * What each virtual academy category asks of the server. Category types: 1 executive, 2 degree,
 * 3 my courses, 4 recommended, 5 popular, 6 bookmarks. Course origins: 1 catalogue course, 2
 * portal (degree) course, 3 enterprise course. Unknown categories give "", as UrlBuilder does for
 * unknown codes.
 */
public class CourseNominationUtils {

    /**
     * The listing action of the category; the names follow the course lists of userCourseList
     * (executive_courses, degree_courses, my_courses, recommendation_courses, popular_courses).
     */
    public static String getEndpoint(int categoryType) {
        switch (categoryType) {
            case 1:
                return "executiveCourseList";
            case 2:
                return "degreeCourseList";
            case 3:
                return "myCourseList";
            case 4:
                return "recommendationCourseList";
            case 5:
                return "popularCourseList";
            case 6:
                return "bookmarkCourseList";
        }
        return "";
    }

    /**
     * The course_origin header of the listing: the origins the category holds, joined by commas
     * as filter values are. Recommended and popular courses come from the catalogue and the
     * portal; bookmarks may be of any origin.
     */
    public static String getCourseOrigin(int categoryType) {
        switch (categoryType) {
            case 1:
                return "1";
            case 2:
                return "2";
            case 3:
                return "3";
            case 4:
            case 5:
                return "1,2";
            case 6:
                return "1,2,3";
        }
        return "";
    }

    /**
     * The nomination_type header of courseNomination: the row the course was picked from. My
     * courses are opened in the app instead and never nominated.
     */
    public static String getNominationType(int categoryType) {
        switch (categoryType) {
            case 1:
                return "executive";
            case 2:
                return "degree";
            case 4:
                return "recommended";
            case 5:
                return "popular";
            case 6:
                return "bookmark";
        }
        return "";
    }

    /**
     * Starts the installed app, or opens its store page when it is not installed.
     */
    public static void openApp(Context context, String packageName) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (launchIntent != null) {
            context.startActivity(launchIntent);
            return;
        }
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "No app found to open " + packageName, Toast.LENGTH_SHORT).show();
        }
    }
}
