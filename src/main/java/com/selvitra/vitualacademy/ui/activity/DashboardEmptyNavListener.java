package com.selvitra.vitualacademy.ui.activity;

import com.luseen.spacenavigation.r;

/**
 * Both callbacks are empty, so these navigation events are always ignored.
 */
class DashboardEmptyNavListener implements r {
    final VADashBoardActivity outerActivity;

    DashboardEmptyNavListener(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override // com.luseen.spacenavigation.r
    public void a() {
    }

    @Override // com.luseen.spacenavigation.r
    public void a(int i, String str) {
    }
}
