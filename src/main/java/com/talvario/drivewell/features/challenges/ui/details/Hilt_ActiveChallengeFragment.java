package com.talvario.drivewell.features.challenges.ui.details;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of ActiveChallengeFragment: the component comes from DwFragment's base; this class injects ActiveChallengeFragment's own fields once.
 */
public abstract class Hilt_ActiveChallengeFragment extends DwFragment {
    private boolean injected = false;

    Hilt_ActiveChallengeFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((ActiveChallengeFragment_GeneratedInjector) this.generatedComponent()).injectActiveChallengeFragment(UnsafeCasts.<ActiveChallengeFragment>unsafeCast(this));
        }
    }
}
