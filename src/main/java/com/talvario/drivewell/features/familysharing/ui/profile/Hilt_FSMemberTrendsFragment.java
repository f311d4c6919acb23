package com.talvario.drivewell.features.familysharing.ui.profile;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of FSMemberTrendsFragment: the component comes from DwFragment's base; this class injects FSMemberTrendsFragment's own fields once.
 */
public abstract class Hilt_FSMemberTrendsFragment extends DwFragment {
    private boolean injected = false;

    Hilt_FSMemberTrendsFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((FSMemberTrendsFragment_GeneratedInjector) this.generatedComponent()).injectFSMemberTrendsFragment(UnsafeCasts.<FSMemberTrendsFragment>unsafeCast(this));
        }
    }
}
