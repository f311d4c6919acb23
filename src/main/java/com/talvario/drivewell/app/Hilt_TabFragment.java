package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TabFragment: the component comes from DwFragment's base; this class injects TabFragment's own fields once.
 */
public abstract class Hilt_TabFragment extends DwFragment {
    private boolean injected = false;

    Hilt_TabFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TabFragment_GeneratedInjector) this.generatedComponent()).injectTabFragment(UnsafeCasts.<TabFragment>unsafeCast(this));
        }
    }
}
