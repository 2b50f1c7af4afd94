package com.selvitra.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Hides the attachment option rows once the FAB menu has finished closing. A menu that was opened
 * again in the meantime keeps its rows.
 */
class FabCollapseListener extends AnimatorListenerAdapter {
    final CreatePostActivity activity;

    FabCollapseListener(CreatePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.menuOpen) {
            activity.imageOptionLayout.setVisibility(View.GONE);
            activity.videoOptionLayout.setVisibility(View.GONE);
            activity.documentOptionLayout.setVisibility(View.GONE);
        }
    }
}
