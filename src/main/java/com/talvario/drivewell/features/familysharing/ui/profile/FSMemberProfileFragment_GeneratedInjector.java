package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * The Hilt component implements this; Hilt_FSMemberProfileFragment calls it once to fill the injected fields.
 */
public interface FSMemberProfileFragment_GeneratedInjector {
    void injectFSMemberProfileFragment(FSMemberProfileFragment fragment);
}
