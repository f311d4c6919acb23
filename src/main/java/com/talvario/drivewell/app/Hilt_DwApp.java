package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of DwApp: the component comes from TabActivity's base; this class injects DwApp's own fields once.
 */
public abstract class Hilt_DwApp extends TabActivity {
    private boolean injected = false;

    Hilt_DwApp() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((DwApp_GeneratedInjector) this.generatedComponent()).injectDwApp(UnsafeCasts.<DwApp>unsafeCast(this));
        }
    }
}
