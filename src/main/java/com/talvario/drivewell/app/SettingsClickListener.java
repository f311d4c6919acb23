/*
 * A click listener for a SettingsFragment that passes the clicked view to one of seven settings
 * handlers chosen by its int. Cases 0 to 5 map one to one onto handlers. Any other int, negatives
 * included, calls onManageConsentsClick.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int switching_field;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.switching_field = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        // One instance is tied to one handler for life, since the int is final.
        switch (this.switching_field) {
            case 0:
                SettingsFragment.onAccountDeletionRequestClick(this.fragment, view);
                return;
            case 1:
                SettingsFragment.onAudioAlertsClick(this.fragment, view);
                return;
            case 2:
                SettingsFragment.onDeregisterClick(this.fragment, view);
                return;
            case 3:
                SettingsFragment.onAccountDeletionBrickWallClick(this.fragment, view);
                return;
            case 4:
                SettingsFragment.onWifiOnlyInfoClick(this.fragment, view);
                return;
            case 5:
                SettingsFragment.onNotificationBannerClick(this.fragment, view);
                return;
            default:
                SettingsFragment.onManageConsentsClick(this.fragment, view);
                return;
        }
    }
}
