package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of SettingsFragment: the component comes from DwFragment's base; this class injects SettingsFragment's own fields once.
 */
public abstract class Hilt_SettingsFragment extends DwFragment {
    private boolean injected = false;

    Hilt_SettingsFragment() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((SettingsFragment_GeneratedInjector) this.generatedComponent()).injectSettingsFragment(UnsafeCasts.<SettingsFragment>unsafeCast(this));
        }
    }
}
