package app.ui;

import android.os.Handler;
import android.os.Looper;

public abstract class DeferredInitFragment extends BaseFragment implements com.selvitra.ui.activity.FragmentSelectionInterface {
    boolean initialized;

    public void scheduleInit() {
        // Posted to the main thread 100 ms later; repeated calls each run once.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredInitTask(this), 100L);
    }

    // A course page starts its lazy init when it becomes the page on screen.
    @Override
    public void switchedToFragment() {
        scheduleInit();
    }

    public abstract void onInit();

    public void onPostInit() {
    }
}
