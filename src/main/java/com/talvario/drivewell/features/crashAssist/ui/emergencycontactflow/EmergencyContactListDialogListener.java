/*
 * Lets one DialogInterface.OnClickListener class serve two options in
 * EmergencyContactListFragment's dialogs. The int given at construction picks the static handler,
 * and the dialog and the clicked index are forwarded to it unchanged.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.content.DialogInterface;

/** Routes a dialog click to the fragment handler selected by {@code action}. */
public final class EmergencyContactListDialogListener implements DialogInterface.OnClickListener {
    public final EmergencyContactListFragment fragment;
    public final int action;

    public EmergencyContactListDialogListener(EmergencyContactListFragment emergencyContactListFragment, int action) {
        this.action = action;
        this.fragment = emergencyContactListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        EmergencyContactListFragment emergencyContactListFragment = this.fragment;
        // Only 0 reaches the pick-contact handler; every other value, negative ones included, goes
        // to manual add.
        switch (this.action) {
            case 0:
                EmergencyContactListFragment.onPickContactOptionClicked(emergencyContactListFragment, dialogInterface, which);
                return;
            default:
                EmergencyContactListFragment.onManualAddOptionClicked(emergencyContactListFragment, dialogInterface, which);
                return;
        }
    }
}
