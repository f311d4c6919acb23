/*
 * Lets DashboardFragment hand out one object as both a fragment result listener and an RX.Runner.
 * Fragment results always go to the launch items handler whatever the code is, while run uses the
 * code to pick one of the fragment's launch or banner steps.
 */
package com.talvario.drivewell.app;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import com.talvario.drivewell.util.RX;

public final class DashboardResultRunner implements RX.Runner, FragmentResultListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ DashboardFragment fragment;

    public /* synthetic */ DashboardResultRunner(int action, DashboardFragment dashboardFragment) {
        this.action = action;
        this.fragment = dashboardFragment;
    }

    /**
     * The stored code is ignored here; requestKey and bundle pass through unchanged.
     */
    @Override // androidx.fragment.app.FragmentResultListener
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        DashboardFragment.handleLaunchItemsResult(this.fragment, requestKey, bundle);
    }

    @Override // com.talvario.drivewell.util.RX.Runner
    public final void run() {
        int action = this.action;
        DashboardFragment dashboardFragment = this.fragment;
        // There is no case for 3, so 3, like 7 or any other unlisted code, runs runPncLaunchItem
        // in the default branch.
        switch (action) {
            case 0:
                DashboardFragment.runDelayedLaunchItemFour(dashboardFragment);
                return;
            case 1:
                DashboardFragment.runTutorialLaunchItem(dashboardFragment);
                return;
            case 2:
                DashboardFragment.showDashboardBanner(dashboardFragment);
                return;
            case 4:
                DashboardFragment.runQueuedLaunchItem(dashboardFragment);
                return;
            case 5:
                DashboardFragment.runDelayedSetupItem(dashboardFragment);
                return;
            case 6:
                DashboardFragment.runLaunchItemTwo(dashboardFragment);
                return;
            default:
                DashboardFragment.runPncLaunchItem(dashboardFragment);
                return;
        }
    }
}
