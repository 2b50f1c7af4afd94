package app.dashboard.courses;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the SRM and batch chat buttons once the floating menu has slid shut. If the menu was
 * opened again before the animation ended, the buttons stay.
 */
class FabAnimationEndListener extends AnimatorListenerAdapter {
    final DashboardFragment fragment;

    FabAnimationEndListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!fragment.menuOpen) {
            fragment.srmFab.setVisibility(View.GONE);
            fragment.batchChatFab.setVisibility(View.GONE);
        }
    }
}
