/*
 * Routes a click on the all-location permission screen to a static handler on
 * RequestAllLocationPermissionsFragment. The handler is chosen by the code given when the listener
 * was built, so several views can share this one class.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class AllLocationClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ RequestAllLocationPermissionsFragment fragment;

    public /* synthetic */ AllLocationClickListener(RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment, int action) {
        this.action = action;
        this.fragment = requestAllLocationPermissionsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RequestAllLocationPermissionsFragment requestAllLocationPermissionsFragment = this.fragment;
        // Code 0 requests the permission and code 1 runs the info handler. Every other code, not
        // only 2, runs the continue handler.
        switch (action) {
            case 0:
                RequestAllLocationPermissionsFragment.onRequestPermissionClicked(requestAllLocationPermissionsFragment, view);
                return;
            case 1:
                RequestAllLocationPermissionsFragment.onInfoButtonClicked(requestAllLocationPermissionsFragment, view);
                return;
            default:
                RequestAllLocationPermissionsFragment.onContinueClicked(requestAllLocationPermissionsFragment, view);
                return;
        }
    }
}
