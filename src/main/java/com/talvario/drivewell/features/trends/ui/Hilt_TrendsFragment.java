package com.talvario.drivewell.features.trends.ui;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TrendsFragment: the component comes from DwFragment's base; this class injects TrendsFragment's own fields once.
 */
public abstract class Hilt_TrendsFragment extends DwFragment {
    private boolean injected = false;

    Hilt_TrendsFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TrendsFragment_GeneratedInjector) this.generatedComponent()).injectTrendsFragment(UnsafeCasts.<TrendsFragment>unsafeCast(this));
        }
    }
}
