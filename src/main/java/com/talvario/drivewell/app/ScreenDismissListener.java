/*
 * Handles the closing of an educational popup for either of two location permission fragments. The
 * fragment is held as DwFragment and cast according to the code: 0 means
 * OnboardingLocationPermissionFragment and anything else RequestAllLocationPermissionsFragment. A
 * fragment of the wrong kind throws ClassCastException when the dialog closes.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class ScreenDismissListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ DwFragment fragment;
    public final /* synthetic */ AppAnalyticsScreen screen;

    public /* synthetic */ ScreenDismissListener(DwFragment dwFragment, AppAnalyticsScreenDw appAnalyticsScreenDw, int action) {
        this.action = action;
        this.fragment = dwFragment;
        this.screen = appAnalyticsScreenDw;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        AppAnalyticsScreen appAnalyticsScreen = this.screen;
        DwFragment dwFragment = this.fragment;
        // The analytics screen and the dismissed DialogInterface are passed to the handler
        // unchanged.
        switch (action) {
            case 0:
                OnboardingLocationPermissionFragment.onEducationalPopupDismissed((OnboardingLocationPermissionFragment) dwFragment, appAnalyticsScreen, dialogInterface);
                return;
            default:
                RequestAllLocationPermissionsFragment.onEducationalPopupDismissed((RequestAllLocationPermissionsFragment) dwFragment, appAnalyticsScreen, dialogInterface);
                return;
        }
    }
}
