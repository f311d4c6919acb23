/*
 * One object serves as an RX Consumer, an RX Runner and an ActivityResultCallback for a
 * SettingsFragment. Only accept reads the int: it picks one of four Boolean handlers.
 * onActivityResult always calls onViewModelUpdate and run always calls onNewCrashFlowRequested,
 * whatever the int.
 */
package com.talvario.drivewell.app;

import androidx.activity.result.ActivityResultCallback;

import com.talvario.drivewell.util.RX;

public final class SettingsBooleanHandler implements RX.Consumer, RX.Runner, ActivityResultCallback {
    public final int switching_field;
    public final SettingsFragment fragment;

    public SettingsBooleanHandler(SettingsFragment settingsFragment, int i) {
        this.switching_field = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void accept(Object obj) {
        // There is no case 1, so an int of 1, like any value outside 0, 2 and 3, reaches
        // onPncDialogFlag.
        switch (this.switching_field) {
            case 0:
                SettingsFragment.onCrashAssistFlagChanged(this.fragment, (Boolean) obj);
                return;
            case 2:
                SettingsFragment.onFeedbackScreenResult(this.fragment, (Boolean) obj);
                return;
            case 3:
                SettingsFragment.onOptOutStateChanged(this.fragment, (Boolean) obj);
                return;
            default:
                SettingsFragment.onPncDialogFlag(this.fragment, (Boolean) obj);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        // The int is ignored here; the result is expected to be a Boolean or the cast fails.
        SettingsFragment.onViewModelUpdate(this.fragment, (Boolean) obj);
    }

    @Override
    public final void run() {
        SettingsFragment.onNewCrashFlowRequested(this.fragment);
    }
}
