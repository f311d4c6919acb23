/*
 * Runs one of five DashboardFragment steps as a java.lang.Runnable, picked by the code captured at
 * construction.
 */
package com.talvario.drivewell.app;

public final class DashboardTaskRunnable implements Runnable {
    public final /* synthetic */ int action;
    public final /* synthetic */ DashboardFragment fragment;

    public /* synthetic */ DashboardTaskRunnable(int action, DashboardFragment dashboardFragment) {
        this.action = action;
        this.fragment = dashboardFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        DashboardFragment dashboardFragment = this.fragment;
        switch (action) {
            case 0:
                DashboardFragment.logWelcomeDialogDismissed(dashboardFragment);
                return;
            case 1:
                DashboardFragment.runEcoLaunchItem(dashboardFragment);
                return;
            // Only this branch calls an instance method; the others go through static helpers that
            // take the fragment as an argument.
            case 2:
                dashboardFragment.showWelcomeDialog();
                return;
            case 3:
                DashboardFragment.runWelcomeLaunchItem(dashboardFragment);
                return;
            // Any code other than 0 to 3 runs runLaunchItemThree.
            default:
                DashboardFragment.runLaunchItemThree(dashboardFragment);
                return;
        }
    }
}
