/*
 * Robolectric tests of a course's live classes. In the first test a learner sees the sessions,
 * joins the running class through a browser link, and then finds that class marked present on the
 * attendance page. In the second, a learner marks attendance at an offline class by QR code: a
 * code for another class is refused before the right one is accepted. In the third, a ten-minute
 * reminder schedules a wake-up alarm; its broadcast opens the alarm screen, and that screen starts
 * the splash screen. openLabSessions is the shared entry for the first two tests.
 */
package com.selvitra.jobs.learning;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.selvitra.R;
import com.selvitra.ui.activity.AttendanceListActivity;
import com.selvitra.ui.activity.LiveClassAlarmActivity;
import com.selvitra.ui.activity.LiveClassDetailPageActivity;
import com.selvitra.ui.activity.SplashActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.List;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LiveClassTest extends CourseJobTest {

    /** meera.iyer's lab course's SESSIONS tab, reached from the card's live-class shortcut. */
    private static Activity openLabSessions() {
        // The user, the course and R.id.rltLiveClass choose whose course card is opened and which
        // of its shortcuts leads to the sessions.
        Activity course = openCourseSection("meera.iyer", DATA_CLEANING, R.id.rltLiveClass);
        // Both titles must be on screen before returning, because the tests look rows up by title.
        waitFor("the sessions", () -> shows(course, "Weekly doubt clinic") && shows(course, "Data cleaning lab"));
        return course;
    }

    @Test
    public void learnerSeesTheSessionsAndJoinsTheRunningClass() {
        Activity course = openLabSessions();
        // One session is running, so its row offers Join and shows In progress; the header counts
        // both sessions.
        assertTrue(shows(course, "Join") && shows(course, "In progress"));
        assertTrue(showsPart(course, "Total classes: 2"));
        // rowOf finds the row by its title, and its txvAction is the Join label whose click starts
        // the view intent.
        rowOf(course, "Weekly doubt clinic").findViewById(R.id.txvAction).performClick();
        // The intent is started asynchronously, so the test waits until one is queued before
        // taking it off the queue.
        waitFor("the class link", () -> shadowOf(course).peekNextStartedActivity() != null);
        Intent browser = shadowOf(course).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the path's end is checked, so the link's host does not matter here.
        assertTrue(browser.getDataString().endsWith("/live/151"));
        // Joining counts as attending: the attendance page shows it.
        tap(course, R.id.txvAttendancePercent);
        AttendanceListActivity attendance = (AttendanceListActivity) followStartedActivity(course);
        waitFor("the attendance", () -> shows(attendance, "Attendance: Present"));
        // The numbers 2 and 1 match the two sessions and the single one joined.
        assertTrue(shows(attendance, "2") && shows(attendance, "1"));
        // The one class marked present is the one joined.
        List<String> texts = visibleTexts(attendance);
        // visibleTexts keeps screen order, so the Present label sitting between the two titles
        // ties it to the clinic's row. For example, clinic at index 2, Present at 5 and lab at 8
        // passes.
        int present = texts.indexOf("Attendance: Present");
        assertTrue(texts.indexOf("Weekly doubt clinic") < present && present < texts.indexOf("Data cleaning lab"));
    }

    @Test
    public void learnerMarksAttendanceOfAnOfflineClassByItsQrCode() {
        Activity course = openLabSessions();
        tapText(course, "Data cleaning lab");
        LiveClassDetailPageActivity detail = (LiveClassDetailPageActivity) followStartedActivity(course);
        // The lab is the offline session led by Priya Sharma; the label is matched with its
        // trailing space as displayed.
        assertTrue(shows(detail, "Data cleaning lab") && shows(detail, "Offline ") && shows(detail, "By Priya Sharma"));
        tap(detail, R.id.txvMarkAttendance);
        // Marking attendance first shows a dialog, and closing it through closeBT is what starts
        // the scanner for a result.
        shownDialog(Dialog.class).findViewById(R.id.closeBT).performClick();
        Intent scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        // A code of another class is refused.
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LC151"));
        waitFor("the refusal", () -> shows(detail, "This QR code is not for this class"));
        // Each new scan repeats the whole sequence: tap, close the dialog, take the fresh scanner
        // intent.
        tap(detail, R.id.txvMarkAttendance);
        shownDialog(Dialog.class).findViewById(R.id.closeBT).performClick();
        scan = shadowOf(detail).getNextStartedActivityForResult().intent;
        shadowOf(detail).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "LC152"));
        waitFor("the attendance", () -> "Your attendance has been marked".equals(ShadowToast.getTextOfLatestToast()));
        // Once attendance is marked the control is hidden, so a second mark can't be started.
        assertFalse(detail.findViewById(R.id.txvMarkAttendance).isShown());
    }

    @Test
    public void aReminderRingsBeforeTheClassAndOpensTheApp() throws Exception {
        // This overload takes only the shortcut; its course lists the scheduled Live coding
        // session.
        Activity course = openCourseSection(R.id.rltLiveClass);
        waitFor("the sessions", () -> shows(course, "Live coding session"));
        assertTrue(shows(course, "Scheduled"));
        tapText(course, "Reminder");
        // The reminder opens a bottom sheet of lead times, and txvBefore10min picks ten minutes.
        shownDialog(BottomSheetDialog.class).findViewById(R.id.txvBefore10min).performClick();
        AlarmManager alarms = (AlarmManager) course.getSystemService(Context.ALARM_SERVICE);
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getNextScheduledAlarm();
        // RTC_WAKEUP means the trigger is wall-clock time and wakes the device.
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        // ten minutes before the class starts (Jan 20, 2027 18:00)
        long start = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse("2027-01-20 18:00:00").getTime();
        assertEquals(start - 10 * 60 * 1000, alarm.getTriggerAtMs());

        // The alarm goes off: the receiver in the manifest opens the alarm screen.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM)), new ShadowMediaPlayer.MediaInfo());
        // The PendingIntent's saved intent is what the alarm delivers; broadcasting it makes the
        // alarm go off without waiting for its time.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        RuntimeEnvironment.getApplication().sendBroadcast(fired);
        pass(10);
        Activity ringing = followStartedActivity(course);
        assertTrue(ringing instanceof LiveClassAlarmActivity);
        assertTrue(shows(ringing, "Live coding session"));
        tap(ringing, R.id.txvLaunchApp);
        // Launch app must start SplashActivity, compared by class name.
        assertEquals(SplashActivity.class.getName(), shadowOf(ringing).getNextStartedActivity().getComponent().getClassName());
    }
}
