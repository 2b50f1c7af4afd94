package com.selvitra.jobs.insight;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of this package's tests: find a shown text and tap it as a user does. */
final class Insight {

    private Insight() {
    }

    /** The visible view showing exactly this text. */
    static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the text, or the nearest clickable view around it (a list row, a card). */
    static void tapText(Activity activity, String text) {
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            fail("No text \"" + text + "\" on " + activity.getClass().getSimpleName());
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            ViewParent parent = view.getParent();
            view = (View) parent;
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The menu of the screen's toolbar (R.id.toolbar), as the user sees it. */
    static android.view.Menu menu(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.appcompat.widget.Toolbar) activity.findViewById(com.selvitra.R.id.toolbar)).getMenu();
    }

    /** Taps a toolbar menu item. */
    static void menuTap(Activity activity, int id) {
        activity.onOptionsItemSelected(menu(activity).findItem(id));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Takes the device off line, as ConnectivityManager then reports it. */
    static void goOffline() {
        android.net.ConnectivityManager cm = (android.net.ConnectivityManager) org.robolectric.RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** The intent with which the dynamic landing opens the dashboard for an activity-type tile. */
    static android.content.Intent activityTypeTile(String activityType) {
        com.selvitra.model.ActivityTypeListResponseModel.ActivityTypeResultData item = new com.google.gson.Gson().fromJson(
                "{\"activity_type\":\"" + activityType + "\",\"is_filter\":\"0\"}",
                com.selvitra.model.ActivityTypeListResponseModel.ActivityTypeResultData.class);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.selvitra.ui.activity.DashboardActivity.class);
        intent.putExtra("activity_type_result_data", item);
        intent.putExtra("is_from_landing", true);
        return intent;
    }

    /** The row of a list at this position, scrolled into view and laid out. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            fail("No row " + position + " in the list");
        }
        return holder.itemView;
    }

    /** The texts a row shows. */
    static java.util.List<String> rowTexts(RecyclerView list, int position) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(row(list, position), texts);
        return texts;
    }

    private static void collect(View view, java.util.List<String> texts) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Lets the app's delayed tasks (posted a few hundred ms ahead) run; always true. */
    static boolean later() {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        return true;
    }

    /** The fragment of this class that the screen holds (directly or inside a fragment). */
    static <T extends androidx.fragment.app.Fragment> T fragment(androidx.fragment.app.FragmentActivity activity, Class<T> cls) {
        java.util.List<androidx.fragment.app.Fragment> all = new java.util.ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (cls.isInstance(all.get(i))) {
                return cls.cast(all.get(i));
            }
            if (all.get(i).getHost() != null) {
                all.addAll(all.get(i).getChildFragmentManager().getFragments());
            }
        }
        fail("No " + cls.getSimpleName() + " on " + activity.getClass().getSimpleName());
        return null;
    }

    /** The texts that a view (a page, a row) shows. */
    static java.util.List<String> texts(View view) {
        java.util.List<String> texts = new java.util.ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** Pauses screens that another screen now covers, as Android does (their receivers go). */
    static void covered(Activity... activities) {
        for (Activity a : activities) {
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(a);
        }
    }

    /** Another user's session on the stand-in server, as that user's app logs in. */
    static String logIn(String base, String user, String password) throws Exception {
        String reply = post(base, "unifiedLogin", null, "username=" + user + "&password=" + java.net.URLEncoder.encode(password, "UTF-8"));
        return reply.replaceFirst("(?s).*\"token\":\"([^\"]+)\".*", "$1");
    }

    /** One action on the stand-in server, sent as the app sends it; the reply must be a success. */
    static String post(String base, String action, String token, String form) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "mapi/" + action).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("token", token);
        }
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        c.getOutputStream().write(form.getBytes("UTF-8"));
        String reply = new String(c.getInputStream().readAllBytes(), "UTF-8");
        if (!reply.contains("\"status\":1")) {
            fail(action + ": " + reply);
        }
        return reply;
    }

    /** The position of the first row of the list that shows this text. */
    static int rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (rowTexts(list, i).contains(text)) {
                return i;
            }
        }
        fail("No row shows " + text);
        return -1;
    }
}
