package com.talvario.drivewell.common.ui;

/**
 * The Hilt component implements this; Hilt_BaseComposeDwFragment calls it once to fill the injected fields.
 */
public interface BaseComposeDwFragment_GeneratedInjector {
    void injectBaseComposeDwFragment(BaseComposeDwFragment baseComposeDwFragment);
}
