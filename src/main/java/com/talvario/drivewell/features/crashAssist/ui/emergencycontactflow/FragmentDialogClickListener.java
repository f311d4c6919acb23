/*
 * One DialogInterface.OnClickListener class is shared by two unrelated screens. The action decides
 * both which fragment class the stored DwFragment is cast to and what type the stored argument
 * must have.
 */
package com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow;

import android.content.DialogInterface;

import com.talvario.drivewell.app.DwFragment;
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment;

/** Shared dialog listener; {@code action} picks the fragment type and the meaning of {@code argument}. */
public final class FragmentDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * Holds a String when action is 0 and a MemberProfile for any other action. It is passed to
     * the handler after a cast.
     */
    public final Object argument;
    public final DwFragment fragment;
    public final int action;

    public FragmentDialogClickListener(DwFragment dwFragment, Object obj, int action) {
        this.action = action;
        this.fragment = dwFragment;
        this.argument = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object obj = this.argument;
        DwFragment dwFragment = this.fragment;
        // The casts are checked only at click time. A listener built with a fragment or argument
        // that does not match its action throws ClassCastException when the dialog button is
        // pressed, not when the listener is constructed.
        switch (this.action) {
            case 0:
                EmergencyContactListFragment.onRemoveContactConfirmed((EmergencyContactListFragment) dwFragment, (String) obj, dialogInterface, which);
                return;
            default:
                FamilySharingDetailsFragment.onMemberDialogClick((FamilySharingDetailsFragment) dwFragment, (MemberProfile) obj, dialogInterface, which);
                return;
        }
    }
}
