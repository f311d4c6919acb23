/*
 * A dialog button listener that holds no object, only an int, and passes the dialog and button
 * index to one of eight static handlers in several screens. Because no target is kept, these
 * handlers can act only on the dialog and index they receive.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class StaticDialogClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;

    /**
     * The int is the only state, so instances with the same value behave identically.
     */
    public StaticDialogClickListener(int i) {
        this.switching_field = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.switching_field) {
            case 0:
                DashboardFragment$12.cancelDialog(dialogInterface, i);
                return;
            case 1:
                DwRxFragment.onDialogAction(dialogInterface, i);
                return;
            case 2:
                DwRxFragment.onDialogAlternateAction(dialogInterface, i);
                return;
            case 3:
                RequestActivityRecognitionPermissionFragment.dismissMoreInfoDialog(dialogInterface, i);
                return;
            case 4:
                RequestAllLocationPermissionsFragment.cancelInfoDialog(dialogInterface, i);
                return;
            case 5:
                RequestLocationPermissionFragment.cancelDialog(dialogInterface, i);
                return;
            case 6:
                TripDetailActivity.dismissDialog(dialogInterface, i);
                return;
            // Any int outside 0 to 6, negatives included, ends at
            // TripDetailFeedbackDialog.ignoreButtonClick.
            default:
                TripDetailFeedbackDialog.ignoreButtonClick(dialogInterface, i);
                return;
        }
    }
}
