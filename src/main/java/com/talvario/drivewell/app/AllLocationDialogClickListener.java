/*
 * Handles the yes and no buttons of the all-location educational popup. It passes the fragment,
 * the analytics screen and the dialog captured at construction, plus the clicked view, to a static
 * handler on RequestAllLocationPermissionsFragment. Because it holds the dialog and the screen,
 * the handler gets both the popup it was built for and the screen to tag the choice with, without
 * looking either up.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

import com.talvario.drivewell.types.AppAnalyticsScreenDw;
import com.talvario.sdk.types.AppAnalyticsScreen;

public final class AllLocationDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ Dialog dialog;
    public final /* synthetic */ RequestAllLocationPermissionsFragment fragment;
    public final /* synthetic */ AppAnalyticsScreen screen;

    /**
     * The screen is accepted as AppAnalyticsScreenDw but stored under the wider AppAnalyticsScreen
     * type that the handlers take.
     */
    public /* synthetic */ AllLocationDialogClickListener(RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment, AppAnalyticsScreenDw appAnalyticsScreenDw, Dialog dialog, int action) {
        this.action = action;
        this.fragment = requestAllLocationPermissionsFragment;
        this.screen = appAnalyticsScreenDw;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment = this.fragment;
        Dialog dialog = this.dialog;
        AppAnalyticsScreen appAnalyticsScreen = this.screen;
        // Only code 0 counts as yes; any other code is treated as no.
        switch (action) {
            case 0:
                RequestAllLocationPermissionsFragment.onEducationalPopupYesClicked(requestAllLocationPermissionsFragment, appAnalyticsScreen, dialog, view);
                return;
            default:
                RequestAllLocationPermissionsFragment.onEducationalPopupNoClicked(requestAllLocationPermissionsFragment, appAnalyticsScreen, dialog, view);
                return;
        }
    }
}
