package com.talvario.drivewell.features.challenges.ui.list;

/**
 * The Hilt component implements this; Hilt_AllChallengesFragment calls it once to fill the injected fields.
 */
public interface AllChallengesFragment_GeneratedInjector {
    void injectAllChallengesFragment(AllChallengesFragment fragment);
}
