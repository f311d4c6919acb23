package com.talvario.drivewell.features.challenges.ui.details;

/**
 * The Hilt component implements this; Hilt_ActiveChallengeFragment calls it once to fill the injected fields.
 */
public interface ActiveChallengeFragment_GeneratedInjector {
    void injectActiveChallengeFragment(ActiveChallengeFragment fragment);
}
