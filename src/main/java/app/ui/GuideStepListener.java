/*
 * Guide callback that, when a guide step appears, saves a true preference flag for steps 1 to 3,
 * marking that showcase as shown. Any other step number saves nothing.
 */
package app.ui;

import android.view.View;

import com.selvitra.utils.GuideView;

class GuideStepListener implements GuideView.GuideStepCallback {
    final BaseActivity activity;
    final int stepIndex;

    GuideStepListener(BaseActivity activity, int stepIndex) {
        this.activity = activity;
        this.stepIndex = stepIndex;
    }

    @Override
    public void onShow(View target) {
        switch (stepIndex) {
            case 1:
                activity.preferences.putBoolean("highlight_showcase", true);
                break;
            case 2:
                activity.preferences.putBoolean("brightidea_showcase", true);
                break;
            case 3:
                activity.preferences.putBoolean("helpdesk_showcase", true);
                break;
        }
    }
}
