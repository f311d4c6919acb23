package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TabActivity: the component comes from AppModelActivity's base; this class injects TabActivity's own fields once.
 */
public abstract class Hilt_TabActivity extends AppModelActivity {
    private boolean injected = false;

    Hilt_TabActivity() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TabActivity_GeneratedInjector) this.generatedComponent()).injectTabActivity(UnsafeCasts.<TabActivity>unsafeCast(this));
        }
    }
}
