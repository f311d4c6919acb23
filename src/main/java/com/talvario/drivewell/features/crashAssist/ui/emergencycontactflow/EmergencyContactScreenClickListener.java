/*
 * Lets one View.OnClickListener class serve two buttons on EmergencyContactScreenFragment. The int
 * given at construction picks which static fragment handler receives the fragment and the clicked
 * view.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.view.View;

/** Routes a click to the fragment handler selected by {@code action}. */
public final class EmergencyContactScreenClickListener implements View.OnClickListener {
    public final EmergencyContactScreenFragment fragment;
    public final int action;

    public EmergencyContactScreenClickListener(EmergencyContactScreenFragment emergencyContactScreenFragment, int action) {
        this.action = action;
        this.fragment = emergencyContactScreenFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EmergencyContactScreenFragment emergencyContactScreenFragment = this.fragment;
        // Only 0 selects the contact picker; any other action value opens the manual-add path.
        switch (this.action) {
            case 0:
                EmergencyContactScreenFragment.onSelectContactClick(emergencyContactScreenFragment, view);
                return;
            default:
                EmergencyContactScreenFragment.onAddManualClick(emergencyContactScreenFragment, view);
                return;
        }
    }
}
