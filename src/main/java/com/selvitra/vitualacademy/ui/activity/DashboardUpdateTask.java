/*
 * Runnable that makes the dashboard activity reload its data, passing task code 109 to
 * loadDashboardData.
 */
package com.selvitra.vitualacademy.ui.activity;

class DashboardUpdateTask implements Runnable {
    final VADashBoardActivity outerActivity;

    DashboardUpdateTask(VADashBoardActivity vaDashBoardActivity) {
        this.outerActivity = vaDashBoardActivity;
    }

    @Override
    public void run() {
        this.outerActivity.loadDashboardData(109);
    }
}
