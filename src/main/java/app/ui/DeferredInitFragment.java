package app.ui;

import android.os.Handler;
import android.os.Looper;

public abstract class DeferredInitFragment extends BaseFragment {
    boolean initialized;

    public void scheduleInit() {
        // Posted to the main thread 100 ms later; repeated calls each run once.
        new Handler(Looper.getMainLooper()).postDelayed(new DeferredInitTask(this), 100L);
    }

    public abstract void onInit();

    public void onPostInit() {
    }
}
