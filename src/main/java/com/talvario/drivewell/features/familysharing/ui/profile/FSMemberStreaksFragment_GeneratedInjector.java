package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * The Hilt component implements this; Hilt_FSMemberStreaksFragment calls it once to fill the injected fields.
 */
public interface FSMemberStreaksFragment_GeneratedInjector {
    void injectFSMemberStreaksFragment(FSMemberStreaksFragment fragment);
}
