/*
 * Shares one click listener class among ten screens. The stored target is typed only as
 * View.OnCreateContextMenuListener, and the code chosen at construction decides both the concrete
 * type it is cast to and the static handler that receives it. The caller must pair each code with
 * a target of the matching type, such as an AlertDialog for code 0 or a CrashAssistInfoFragment
 * for code 1. A mismatch throws ClassCastException when the view is clicked, not when the listener
 * is built.
 */
package com.talvario.drivewell.app;

import android.app.AlertDialog;
import android.view.View;

public final class ContextMenuClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    /**
     * Held under the common interface so that dialogs and fragments alike fit in one field.
     */
    public final /* synthetic */ View.OnCreateContextMenuListener target;

    public /* synthetic */ ContextMenuClickListener(View.OnCreateContextMenuListener onCreateContextMenuListener, int action) {
        this.action = action;
        this.target = onCreateContextMenuListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        View.OnCreateContextMenuListener onCreateContextMenuListener = this.target;
        switch (action) {
            case 0:
                AppModelActivity.dismissTutorialReminder((AlertDialog) onCreateContextMenuListener, view);
                return;
            case 1:
                CrashAssistInfoFragment.onRequirementsClicked((CrashAssistInfoFragment) onCreateContextMenuListener, view);
                return;
            case 2:
                CrashAssistSceneTipsFragment.onDoneClicked((CrashAssistSceneTipsFragment) onCreateContextMenuListener, view);
                return;
            case 3:
                DistractionSummaryFragment.onLatestTripCardClicked((DistractionSummaryFragment) onCreateContextMenuListener, view);
                return;
            case 4:
                EditVehicleFragment.onViewClicked((EditVehicleFragment) onCreateContextMenuListener, view);
                return;
            case 5:
                InviteDriversFragment.onSkipClicked((InviteDriversFragment) onCreateContextMenuListener, view);
                return;
            case 6:
                LinkTagScanFragment.onLinkButtonClick((LinkTagScanFragment) onCreateContextMenuListener, view);
                return;
            case 7:
                OnboardingBluetoothPermissionFragment.onContinueClicked((OnboardingBluetoothPermissionFragment) onCreateContextMenuListener, view);
                return;
            case 8:
                RegisterTermsFragment.onViewClicked((RegisterTermsFragment) onCreateContextMenuListener, view);
                return;
            // Every code outside 0 to 8 lands here, so for those codes the target must be a
            // SafetyReminderFragment.
            default:
                SafetyReminderFragment.onReminderButtonClick((SafetyReminderFragment) onCreateContextMenuListener, view);
                return;
        }
    }
}
