package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_TabFragment calls it once to fill the injected fields.
 */
public interface TabFragment_GeneratedInjector {
    void injectTabFragment(TabFragment tabFragment);
}
