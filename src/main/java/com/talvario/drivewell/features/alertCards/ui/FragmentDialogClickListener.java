/*
 * Routes a dialog button click to a static handler on one of three fragment types, chosen by the
 * kind given at construction. The stored DwFragment is cast to the matching type, so the fragment
 * passed in must agree with the kind.
 */
package com.talvario.drivewell.features.alertCards.ui;

import android.content.DialogInterface;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.ecoscore.ui.presentation.vehicle.VehicleClassFragment;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment;

public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    public final DwFragment fragment;
    // Selects which fragment handler receives the click.
    public final int kind;

    public FragmentDialogClickListener(DwFragment dwFragment, int kind) {
        this.kind = kind;
        this.fragment = dwFragment;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        int kind = this.kind;
        DwFragment dwFragment = this.fragment;
        switch (kind) {
            case 0:
                TagFixDetailsFragment.onDialogConfirmClick((TagFixDetailsFragment) dwFragment, dialogInterface, which);
                break;
            case 1:
                VehicleClassFragment.onSuccessDialogDismissClick((VehicleClassFragment) dwFragment, dialogInterface, which);
                break;
            // Any kind other than 0 or 1, negatives included, lands here and needs a
            // UserConsentFragment; another fragment type throws ClassCastException at this cast.
            default:
                UserConsentFragment.onDeregisterConfirm((UserConsentFragment) dwFragment, dialogInterface, which);
                break;
        }
    }
}
