package com.talvario.drivewell.features.familysharing.ui.details;

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile;

/**
 * What the rows of the family details list hand back to their screen: a member tapped or to be
 * removed (position is the member's index in the screen's member list), the sharing button, and
 * the invite-drivers screen.
 */
public interface RecyclerViewClickListener {
    void onRecyclerViewItemClick(MemberProfile memberProfile, int position);

    void onRecyclerViewItemDelete(MemberProfile memberProfile, int position);

    void launchSharingDialog();

    void showfragment();
}
