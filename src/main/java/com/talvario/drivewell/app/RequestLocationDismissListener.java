/*
 * Reacts to a dialog closing on the request location permission screen by calling a static handler
 * on RequestLocationPermissionFragment with the dismissed DialogInterface. The code fixed at
 * construction picks between onAddlInfoCancelled and onAddlInfoFlowDismissed, so each dialog's
 * listener must be built with the code for that dialog.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class RequestLocationDismissListener implements DialogInterface.OnDismissListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ RequestLocationPermissionFragment fragment;

    public /* synthetic */ RequestLocationDismissListener(RequestLocationPermissionFragment requestLocationPermissionFragment, int action) {
        this.action = action;
        this.fragment = requestLocationPermissionFragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        int action = this.action;
        RequestLocationPermissionFragment requestLocationPermissionFragment = this.fragment;
        // Any code other than 0 goes to onAddlInfoFlowDismissed.
        switch (action) {
            case 0:
                RequestLocationPermissionFragment.onAddlInfoCancelled(requestLocationPermissionFragment, dialogInterface);
                return;
            default:
                RequestLocationPermissionFragment.onAddlInfoFlowDismissed(requestLocationPermissionFragment, dialogInterface);
                return;
        }
    }
}
