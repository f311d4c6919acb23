package com.talvario.drivewell.features.streaks.ui.details;

import com.talvario.drivewell.app.DwFragment;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of StreaksFragment: the component comes from DwFragment's base; this class injects StreaksFragment's own fields once.
 */
public abstract class Hilt_StreaksFragment extends DwFragment {
    private boolean injected = false;

    Hilt_StreaksFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((StreaksFragment_GeneratedInjector) this.generatedComponent()).injectStreaksFragment(UnsafeCasts.<StreaksFragment>unsafeCast(this));
        }
    }
}
