/*
 * Maps one integer action code to one of fourteen static dialog-button handlers spread over
 * adapters, fragments, view models and a widget, so a single listener class serves many dialogs.
 * The dialog and the clicked button index are passed to the handler unchanged, and the listener
 * keeps no other state.
 */
package com.talvario.drivewell.adapters;

import android.content.DialogInterface;

import com.talvario.drivewell.app.accountdeletion.AccountDeletionRequestFragment;
import com.talvario.drivewell.features.challenges.ui.common.ChallengeUtils;
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.EmergencyContactListFragment;
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModel;
import com.talvario.drivewell.features.userConsent.ui.presentation.UserConsentFragment;
import com.talvario.drivewell.widgets.ProfilePhotoHandler;

/**
 * Dispatches a dialog button click to the handler selected by {@code action}.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Fixed at construction. Codes 0 to 12 name a specific handler, and any other value, whether
     * negative or above 12, falls through to the profile photo delete-cancel handler.
     */
    public final int action;

    public DialogClickListener(int action) {
        this.action = action;
    }

    @Override
    public final void onClick(DialogInterface dialog, int arg1) {
        // Every branch returns right after its handler, so exactly one handler runs per click and
        // no case falls into the next.
        switch (this.action) {
            case 0:
                TripAdapter.onDialogClick(dialog, arg1);
                return;
            case 1:
                TripAdapter.onAlertClick(dialog, arg1);
                return;
            case 2:
                VehiclesAdapter.dismissDialog(dialog, arg1);
                return;
            case 3:
                AccountDeletionRequestFragment.onAlertDismissClick(dialog, arg1);
                return;
            case 4:
                ChallengeUtils.dismissDialog(dialog, arg1);
                return;
            case 5:
                EmergencyContactListFragment.onRemoveContactCancelled(dialog, arg1);
                return;
            case 6:
                FamilyDecisionFragment.onAcknowledgeClick(dialog, arg1);
                return;
            case 7:
                FamilySharingDetailsFragment.onDialogClick(dialog, arg1);
                return;
            case 8:
                FamilySharingDetailsViewModel.dismissLocationDialog(dialog, arg1);
                return;
            case 9:
                FamilySharingDetailsViewModel.dismissMemberDialog(dialog, arg1);
                return;
            case 10:
                FamilySharingDetailsViewModel.dismissSelfProfileDialog(dialog, arg1);
                return;
            case 11:
                UserConsentFragment.onDeregisterCancel(dialog, arg1);
                return;
            case 12:
                UserConsentFragment.onUpdateFailureDismiss(dialog, arg1);
                return;
            // Catch-all: an unrecognised or mistyped action code is not rejected but is silently
            // routed here, which can hide a wrong code passed by a caller.
            default:
                ProfilePhotoHandler.onDeleteDialogCancel(dialog, arg1);
                return;
        }
    }
}
