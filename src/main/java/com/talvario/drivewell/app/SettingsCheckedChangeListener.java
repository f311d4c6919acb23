/*
 * A switch-toggle listener that passes the button and its new checked state to one of seven
 * handlers chosen by its int. Cases 0 to 5 all go to SettingsFragment handlers, while any other
 * int goes to the terms checkbox handler of LoginRequestPinFragment.
 */
package com.talvario.drivewell.app;

import android.widget.CompoundButton;

public final class SettingsCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int switching_field;
    /**
     * Typed as DwFragment so the same class can hold either fragment type; each case narrows it.
     */
    public final DwFragment fragment;

    public SettingsCheckedChangeListener(DwFragment dwFragment, int i) {
        this.switching_field = i;
        this.fragment = dwFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // The cast in each case fails with ClassCastException if the stored fragment is not the
        // subclass that case expects.
        switch (this.switching_field) {
            case 0:
                SettingsFragment.onAutoDetectDrivingChanged((SettingsFragment) this.fragment, compoundButton, z);
                return;
            case 1:
                SettingsFragment.onCrashAssistSwitchChanged((SettingsFragment) this.fragment, compoundButton, z);
                return;
            case 2:
                SettingsFragment.onLegacyCrashAssistToggled((SettingsFragment) this.fragment, compoundButton, z);
                return;
            case 3:
                SettingsFragment.onWifiOnlyToggled((SettingsFragment) this.fragment, compoundButton, z);
                return;
            case 4:
                SettingsFragment.onRecordBicycleToggled((SettingsFragment) this.fragment, compoundButton, z);
                return;
            case 5:
                SettingsFragment.onNotifyResultsToggled((SettingsFragment) this.fragment, compoundButton, z);
                return;
            // Any int outside 0 to 5 lands here and requires a LoginRequestPinFragment.
            default:
                LoginRequestPinFragment.onTosCheckedChanged((LoginRequestPinFragment) this.fragment, compoundButton, z);
                return;
        }
    }
}
