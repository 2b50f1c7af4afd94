package com.selvitra.jobs.feed;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.selvitra.AppTest;
import com.selvitra.R;

import java.util.ArrayList;
import java.util.List;

import app.course.AnnouncementFragment;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Helpers of the feed tests: the screens post delayed work, so the clock is moved on while waiting. */
abstract class FeedScreens extends AppTest {

    /** Signs in, taps the landing's announcement button and waits for the feed's first page. */
    static FragmentActivity openFeed() {
        return openFeed(signIn("els.learner", "Learner@123"));
    }

    /** Taps the landing's announcement button and waits for the feed's first page. */
    static FragmentActivity openFeed(Activity landing) {
        tap(landing, R.id.fabAnnouncement);
        FragmentActivity dashboard = (FragmentActivity) followStartedActivity(landing);
        await("the feed's first page", () -> loaded(feedList(dashboard)));
        return dashboard;
    }

    static <T extends Fragment> T fragment(Fragment parent, Class<T> cls) {
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        return null;
    }

    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
            T child = f.isAdded() ? fragment(f, cls) : null;
            if (child != null) {
                return child;
            }
        }
        return null;
    }

    static RecyclerView feedList(FragmentActivity dashboard) {
        AnnouncementFragment feed = fragment(dashboard, AnnouncementFragment.class);
        return feed == null || feed.getView() == null ? null : feed.getView().findViewById(R.id.recyclerView);
    }

    /** True once a list shows its own adapter's rows rather than the loading placeholder. */
    static boolean loaded(RecyclerView list) {
        return list != null && list.getAdapter() != null && !list.getAdapter().getClass().getName().startsWith("com.cooltechworks")
                && list.getAdapter().getItemCount() > 0;
    }

    /** The row at a position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        await("row " + position, () -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The position of the first row that shows the text. */
    static int indexOf(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (texts(row(list, i)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + rowTexts(list));
    }

    /** The texts of every row of a list, scrolling through it. */
    static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.addAll(texts(row(list, i)));
        }
        return texts;
    }

    /** Taps a view that the screen shows, as a user does. */
    static void click(View view) {
        if (!view.isShown()) {
            fail("Not shown: " + view.getResources().getResourceEntryName(view.getId()));
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
