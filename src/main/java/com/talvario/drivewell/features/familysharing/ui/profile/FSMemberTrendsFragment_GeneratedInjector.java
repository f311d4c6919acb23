package com.talvario.drivewell.features.familysharing.ui.profile;

/**
 * The Hilt component implements this; Hilt_FSMemberTrendsFragment calls it once to fill the injected fields.
 */
public interface FSMemberTrendsFragment_GeneratedInjector {
    void injectFSMemberTrendsFragment(FSMemberTrendsFragment fragment);
}
