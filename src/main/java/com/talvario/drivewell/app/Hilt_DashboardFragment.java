package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DashboardFragment: the component comes from DwFragment's base; this class injects DashboardFragment's own fields once.
 */
public abstract class Hilt_DashboardFragment extends DwFragment {
    private boolean injected = false;

    Hilt_DashboardFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DashboardFragment_GeneratedInjector) this.generatedComponent()).injectDashboardFragment(UnsafeCasts.<DashboardFragment>unsafeCast(this));
        }
    }
}
