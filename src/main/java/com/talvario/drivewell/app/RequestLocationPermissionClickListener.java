/*
 * A dialog button listener for a RequestLocationPermissionFragment that calls openAppSettings when
 * its int is 0 and requestFullLocation otherwise, passing the dialog and button index along.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class RequestLocationPermissionClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    public final RequestLocationPermissionFragment fragment;

    /**
     * The fragment comes first and the int second in this constructor.
     */
    public RequestLocationPermissionClickListener(RequestLocationPermissionFragment requestLocationPermissionFragment, int i) {
        this.switching_field = i;
        this.fragment = requestLocationPermissionFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Only 0 is tested; every other int, negatives included, goes to requestFullLocation.
        switch (this.switching_field) {
            case 0:
                RequestLocationPermissionFragment.openAppSettings(this.fragment, dialogInterface, i);
                return;
            default:
                RequestLocationPermissionFragment.requestFullLocation(this.fragment, dialogInterface, i);
                return;
        }
    }
}
