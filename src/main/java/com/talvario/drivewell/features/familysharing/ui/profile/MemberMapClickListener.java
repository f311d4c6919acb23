/*
 * Routes a click on a member-map control to one of two static handlers on FSMemberMapFragment.
 * Each handler receives the fragment, the member list and the drive stored at construction, plus
 * the clicked view.
 */
package com.talvario.drivewell.features.familysharing.ui.profile;

import android.view.View;

import com.talvario.drivewell.features.familysharing.data.model.DriveObj;

import java.util.List;

public final class MemberMapClickListener implements View.OnClickListener {
    // Selects which fragment handler a click is forwarded to.
    public final int kind;
    public final FSMemberMapFragment fragment;
    public final List members;
    public final DriveObj driveObj;

    public MemberMapClickListener(FSMemberMapFragment fragment, List members, DriveObj driveObj, int kind) {
        this.kind = kind;
        this.fragment = fragment;
        this.members = members;
        this.driveObj = driveObj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int kind = this.kind;
        FSMemberMapFragment fragment = this.fragment;
        DriveObj driveObj = this.driveObj;
        List members = this.members;
        // A kind of 0 calls onNextMarkerClicked. Any other value, such as 1 or -1, falls to the
        // default branch and calls onPrevMarkerClicked.
        switch (kind) {
            case 0:
                FSMemberMapFragment.onNextMarkerClicked(fragment, members, driveObj, view);
                return;
            default:
                FSMemberMapFragment.onPrevMarkerClicked(fragment, members, driveObj, view);
                return;
        }
    }
}
