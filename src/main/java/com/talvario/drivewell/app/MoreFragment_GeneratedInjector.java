package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_MoreFragment calls it once to fill the injected fields.
 */
public interface MoreFragment_GeneratedInjector {
    void injectMoreFragment(MoreFragment moreFragment);
}
