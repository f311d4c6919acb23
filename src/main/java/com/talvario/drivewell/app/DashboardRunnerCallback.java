/*
 * Binds a DashboardFragment to a follow-up RX.Runner so that a dashboard step can report its
 * outcome together with that runner. As a Consumer it sends the value and the runner to a result
 * handler picked by the code. As a Runner it ignores the code and starts collectCrashConfigBanner
 * with the same runner.
 */
package com.talvario.drivewell.app;

import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig;
import com.talvario.drivewell.util.RX;

public final class DashboardRunnerCallback implements RX.Consumer, RX.Runner {
    public final /* synthetic */ int action;
    public final /* synthetic */ DashboardFragment fragment;
    /**
     * Passed unchanged to each handler alongside the result; this class never calls it itself.
     */
    public final /* synthetic */ RX.Runner runner;

    public /* synthetic */ DashboardRunnerCallback(DashboardFragment dashboardFragment, RX.Runner runner, int action) {
        this.action = action;
        this.fragment = dashboardFragment;
        this.runner = runner;
    }

    @Override // com.talvario.drivewell.util.RX.Consumer
    public final void accept(Object value) {
        int action = this.action;
        DashboardFragment dashboardFragment = this.fragment;
        RX.Runner runner = this.runner;
        // Code 2 has no case, so like any unlisted code it expects a CrashAssistConfig rather than
        // a Boolean.
        switch (action) {
            case 0:
                DashboardFragment.handlePncDialogResult(dashboardFragment, runner, (Boolean) value);
                return;
            case 1:
                DashboardFragment.handleAddContactResult(dashboardFragment, runner, (Boolean) value);
                return;
            case 3:
                DashboardFragment.handleDwcaContactResult(dashboardFragment, runner, (Boolean) value);
                return;
            case 4:
                DashboardFragment.handleEmergencyContactResult(dashboardFragment, runner, (Boolean) value);
                return;
            case 5:
                DashboardFragment.handleEmergencyFlowResult(dashboardFragment, runner, (Boolean) value);
                return;
            default:
                DashboardFragment.handleCrashAssistBanner(dashboardFragment, runner, (CrashAssistConfig) value);
                return;
        }
    }

    @Override // com.talvario.drivewell.util.RX.Runner
    public final void run() {
        DashboardFragment.collectCrashConfigBanner(this.fragment, this.runner);
    }
}
