/*
 * A dialog button listener that passes the dialog and the clicked button index, with a target
 * stored at construction, to one of six static handlers chosen by its int. The target's runtime
 * class must match the case: two dashboard and trip-feedback owners, a contact fragment, the app,
 * an onboarding fragment, or, for any int above 4 or below 0, a TripDetailActivity.
 */
package com.talvario.drivewell.app;

import android.content.DialogInterface;

public final class DispatchingDialogClickListener implements DialogInterface.OnClickListener {
    public final int switching_field;
    public final Object target;

    public DispatchingDialogClickListener(int i, Object obj) {
        this.switching_field = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The button index i is passed through untouched, so each handler decides for itself which
        // button was pressed.
        switch (this.switching_field) {
            case 0:
                DashboardFragment$12.onPositiveClick((DashboardFragment$12) this.target, dialogInterface, i);
                return;
            case 1:
                TripDetailFeedbackDialog.Subscriber.onDismissClicked((TripDetailFeedbackDialog.Subscriber) this.target, dialogInterface, i);
                return;
            case 2:
                ContactUsByEmailFragment.popBackStackFromDialog((ContactUsByEmailFragment) this.target, dialogInterface, i);
                return;
            case 3:
                DwApp.onActivityRequestConfirmed((DwApp) this.target, dialogInterface, i);
                return;
            case 4:
                OnboardingLocationPermissionFragment.onAndroid9PopupPositiveClicked((OnboardingLocationPermissionFragment) this.target, dialogInterface, i);
                return;
            default:
                TripDetailActivity.onFeedbackDialogConfirm((TripDetailActivity) this.target, dialogInterface, i);
                return;
        }
    }
}
