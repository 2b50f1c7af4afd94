package app.util;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.bottomnavigation.LabelVisibilityMode;

/**
 * Bottom navigation bar settings.
 */
public class BottomNavHelper {

    /**
     * Turns off shift mode: every item keeps its label and its place, whatever the number of
     * items, instead of only the selected one showing its label and moving.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        view.setItemHorizontalTranslationEnabled(false);
    }
}
