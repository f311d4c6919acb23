/*
 * Handles the yes and no buttons of the onboarding location educational popup. It passes the
 * fragment, analytics screen and dialog captured at construction, plus the clicked view, to the
 * matching static handler on OnboardingLocationPermissionFragment. It works like
 * AllLocationDialogClickListener but targets the onboarding fragment.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class LocationPermissionDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ Dialog dialog;
    public final /* synthetic */ OnboardingLocationPermissionFragment fragment;
    /**
     * Stored under the wider AppAnalyticsScreen type, although the constructor only accepts
     * AppAnalyticsScreenDw.
     */
    public final /* synthetic */ AppAnalyticsScreen screen;

    public /* synthetic */ LocationPermissionDialogClickListener(OnboardingLocationPermissionFragment onboardingLocationPermissionFragment, AppAnalyticsScreenDw appAnalyticsScreenDw, Dialog dialog, int action) {
        this.action = action;
        this.fragment = onboardingLocationPermissionFragment;
        this.screen = appAnalyticsScreenDw;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        OnboardingLocationPermissionFragment onboardingLocationPermissionFragment = this.fragment;
        Dialog dialog = this.dialog;
        AppAnalyticsScreen appAnalyticsScreen = this.screen;
        // Code 0 is yes; every other code is no.
        switch (action) {
            case 0:
                OnboardingLocationPermissionFragment.onEducationalPopupYesClicked(onboardingLocationPermissionFragment, appAnalyticsScreen, dialog, view);
                return;
            default:
                OnboardingLocationPermissionFragment.onEducationalPopupNoClicked(onboardingLocationPermissionFragment, appAnalyticsScreen, dialog, view);
                return;
        }
    }
}
