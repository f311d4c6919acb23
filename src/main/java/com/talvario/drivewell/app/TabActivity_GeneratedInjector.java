package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_TabActivity calls it once to fill the injected fields.
 */
public interface TabActivity_GeneratedInjector {
    void injectTabActivity(TabActivity tabActivity);
}
