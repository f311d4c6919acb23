/*
 * Routes clicks on the request location permission screen to one of two dialog-showing handlers on
 * RequestLocationPermissionFragment. The handler is chosen by the code set at construction, and
 * the fragment is passed to it along with the clicked view.
 */
package com.talvario.drivewell.app;

import android.view.View;

public final class RequestLocationClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ RequestLocationPermissionFragment fragment;

    public /* synthetic */ RequestLocationClickListener(RequestLocationPermissionFragment requestLocationPermissionFragment, int action) {
        this.action = action;
        this.fragment = requestLocationPermissionFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        RequestLocationPermissionFragment requestLocationPermissionFragment = this.fragment;
        // Code 0 calls showAddlInfoDialog; any other code calls showRationaleDialog.
        switch (action) {
            case 0:
                RequestLocationPermissionFragment.showAddlInfoDialog(requestLocationPermissionFragment, view);
                return;
            default:
                RequestLocationPermissionFragment.showRationaleDialog(requestLocationPermissionFragment, view);
                return;
        }
    }
}
