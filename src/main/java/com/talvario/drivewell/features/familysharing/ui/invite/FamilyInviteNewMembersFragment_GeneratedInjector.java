package com.talvario.drivewell.features.familysharing.ui.invite;

/**
 * The Hilt component implements this; Hilt_FamilyInviteNewMembersFragment calls it once to fill the injected fields.
 */
public interface FamilyInviteNewMembersFragment_GeneratedInjector {
    void injectFamilyInviteNewMembersFragment(FamilyInviteNewMembersFragment fragment);
}
