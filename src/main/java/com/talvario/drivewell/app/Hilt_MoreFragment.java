package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of MoreFragment: the component comes from DwFragment's base; this class injects MoreFragment's own fields once.
 */
public abstract class Hilt_MoreFragment extends DwFragment {
    private boolean injected = false;

    Hilt_MoreFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((MoreFragment_GeneratedInjector) this.generatedComponent()).injectMoreFragment(UnsafeCasts.<MoreFragment>unsafeCast(this));
        }
    }
}
