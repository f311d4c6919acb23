package com.talvario.drivewell.features.trends.ui;

/**
 * The Hilt component implements this; Hilt_TrendsFragment calls it once to fill the injected fields.
 */
public interface TrendsFragment_GeneratedInjector {
    void injectTrendsFragment(TrendsFragment fragment);
}
