/*
 * Forwards clicks on the battery optimization screen to RequestBatteryOptimizationDisableFragment,
 * choosing the handler from the code stored with the fragment when the listener was built.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class BatteryOptimizationClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ RequestBatteryOptimizationDisableFragment fragment;

    public /* synthetic */ BatteryOptimizationClickListener(RequestBatteryOptimizationDisableFragment requestBatteryOptimizationDisableFragment, int action) {
        this.action = action;
        this.fragment = requestBatteryOptimizationDisableFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RequestBatteryOptimizationDisableFragment requestBatteryOptimizationDisableFragment = this.fragment;
        // Code 0 dismisses. Any other value, not only 1, runs the fix-it handler, so a dismiss
        // button must be built with exactly 0 or it will run fix-it instead.
        switch (action) {
            case 0:
                RequestBatteryOptimizationDisableFragment.dismissClick(requestBatteryOptimizationDisableFragment, view);
                return;
            default:
                RequestBatteryOptimizationDisableFragment.fixItClick(requestBatteryOptimizationDisableFragment, view);
                return;
        }
    }
}
