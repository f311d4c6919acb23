package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_DwFragment calls it once to fill the injected fields.
 */
public interface DwFragment_GeneratedInjector {
    void injectDwFragment(DwFragment dwFragment);
}
