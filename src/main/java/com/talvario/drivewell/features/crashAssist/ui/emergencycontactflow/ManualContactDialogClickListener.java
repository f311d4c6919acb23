/*
 * Lets one View.OnClickListener class serve the two buttons of AddEmergencyContactManuallyDialog.
 * The int given at construction picks which static dialog handler gets the dialog and the clicked
 * view.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.view.View;

/** Routes a click to the dialog handler selected by {@code action}. */
public final class ManualContactDialogClickListener implements View.OnClickListener {
    public final AddEmergencyContactManuallyDialog dialog;
    public final int action;

    public ManualContactDialogClickListener(AddEmergencyContactManuallyDialog addEmergencyContactManuallyDialog, int action) {
        this.action = action;
        this.dialog = addEmergencyContactManuallyDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        AddEmergencyContactManuallyDialog addEmergencyContactManuallyDialog = this.dialog;
        // Only 0 cancels. Any other value runs the add-contact handler, so a wrong action value
        // adds instead of cancelling.
        switch (this.action) {
            case 0:
                AddEmergencyContactManuallyDialog.onCancelClick(addEmergencyContactManuallyDialog, view);
                return;
            default:
                AddEmergencyContactManuallyDialog.onAddContactClick(addEmergencyContactManuallyDialog, view);
                return;
        }
    }
}
