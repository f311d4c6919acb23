package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_AppModelActivity calls it once to fill the injected fields.
 */
public interface AppModelActivity_GeneratedInjector {
    void injectAppModelActivity(AppModelActivity appModelActivity);
}
