package com.talvario.drivewell.app;

import dagger.hilt.internal.UnsafeCasts;

/**
 * Hilt base of TutorialActivity: the component comes from AppModelActivity's base; this class injects TutorialActivity's own fields once.
 */
public abstract class Hilt_TutorialActivity extends AppModelActivity {
    private boolean injected = false;

    Hilt_TutorialActivity() {
        super();
    }

    @Override
    protected void inject() {
        if (!injected) {
            injected = true;
            ((TutorialActivity_GeneratedInjector) this.generatedComponent()).injectTutorialActivity(UnsafeCasts.<TutorialActivity>unsafeCast(this));
        }
    }
}
