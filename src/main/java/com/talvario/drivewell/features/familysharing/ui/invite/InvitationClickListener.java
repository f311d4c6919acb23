/*
 * Routes a click in the invitation dialog to one of two static handlers on
 * FSInvitationDialogFragment, passing the fragment, the MemberProfile captured at construction and
 * the clicked view; type 0 goes to onPrimaryClick and any other value to onSecondaryClick.
 */
package com.talvario.drivewell.features.familysharing.ui.invite;

import android.view.View;

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;

public final class InvitationClickListener implements View.OnClickListener {
    public final FSInvitationDialogFragment fragment;
    /**
     * Fixed per listener, so each listener always acts on the one profile it was built with.
     */
    public final MemberProfile member;
    public final int type;
    public InvitationClickListener(FSInvitationDialogFragment fragment, MemberProfile member, int type) {
        this.type = type;
        this.fragment = fragment;
        this.member = member;
    }
    @Override
    public final void onClick(View view) {
        int type = this.type;
        FSInvitationDialogFragment fragment = this.fragment;
        MemberProfile member = this.member;
        // type selects which dialog handler receives the click
        switch (type) {
            case 0:
                FSInvitationDialogFragment.onPrimaryClick(fragment, member, view);
                return;
            default:
                FSInvitationDialogFragment.onSecondaryClick(fragment, member, view);
                return;
        }
    }
}
