package com.talvario.drivewell.features.challenges.ui.list;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of AllChallengesFragment: the component comes from DwFragment's base; this class injects AllChallengesFragment's own fields once.
 */
public abstract class Hilt_AllChallengesFragment extends DwFragment {
    private boolean injected = false;

    Hilt_AllChallengesFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((AllChallengesFragment_GeneratedInjector) this.generatedComponent()).injectAllChallengesFragment(UnsafeCasts.<AllChallengesFragment>unsafeCast(this));
        }
    }
}
