package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * The Hilt component implements this; Hilt_FSMemberTripsFragment calls it once to fill the injected fields.
 */
public interface FSMemberTripsFragment_GeneratedInjector {
    void injectFSMemberTripsFragment(FSMemberTripsFragment fragment);
}
