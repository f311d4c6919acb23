/*
 * Lets one View.OnClickListener class serve three buttons of EmergencyContactListFragment. The int
 * given at construction selects which static fragment handler gets the fragment and the clicked
 * view.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.view.View;

/** Routes a click to the fragment handler selected by {@code action}. */
public final class EmergencyContactListClickListener implements View.OnClickListener {
    public final EmergencyContactListFragment fragment;
    public final int action;

    public EmergencyContactListClickListener(EmergencyContactListFragment emergencyContactListFragment, int action) {
        this.action = action;
        this.fragment = emergencyContactListFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EmergencyContactListFragment emergencyContactListFragment = this.fragment;
        // Action 0 routes to the add-contact handler and 1 to the skip handler. Any other value,
        // not only 2, falls through to the send-text handler, so an unexpected action still sends
        // text rather than doing nothing.
        switch (this.action) {
            case 0:
                EmergencyContactListFragment.onAddContactButtonClicked(emergencyContactListFragment, view);
                return;
            case 1:
                EmergencyContactListFragment.onSkipButtonClicked(emergencyContactListFragment, view);
                return;
            default:
                EmergencyContactListFragment.onSendTextButtonClicked(emergencyContactListFragment, view);
                return;
        }
    }
}
