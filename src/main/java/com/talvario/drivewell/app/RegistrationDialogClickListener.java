/*
 * Handles the two buttons of a registration popup. It passes the fragment and the popup dialog,
 * both held from construction, to a static handler on RegistrationFragment together with the
 * clicked view.
 */
package com.talvario.drivewell.app;

import android.app.Dialog;
import android.view.View;

public final class RegistrationDialogClickListener implements View.OnClickListener {
    public final /* synthetic */ int action;
    public final /* synthetic */ Dialog dialog;
    public final /* synthetic */ RegistrationFragment fragment;

    public /* synthetic */ RegistrationDialogClickListener(RegistrationFragment registrationFragment, Dialog dialog, int action) {
        this.action = action;
        this.fragment = registrationFragment;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Dialog dialog = this.dialog;
        RegistrationFragment registrationFragment = this.fragment;
        // Code 0 confirms and any other code updates; both handlers receive the same dialog
        // instance.
        switch (action) {
            case 0:
                RegistrationFragment.confirmRegistrationPopup(registrationFragment, dialog, view);
                return;
            default:
                RegistrationFragment.updateRegistrationPopup(registrationFragment, dialog, view);
                return;
        }
    }
}
