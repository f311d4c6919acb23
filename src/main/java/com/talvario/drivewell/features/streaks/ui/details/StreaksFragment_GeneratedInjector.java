package com.talvario.drivewell.features.streaks.ui.details;

/**
 * The Hilt component implements this; Hilt_StreaksFragment calls it once to fill the injected fields.
 */
public interface StreaksFragment_GeneratedInjector {
    void injectStreaksFragment(StreaksFragment fragment);
}
