package com.talvario.drivewell.common.ui;

/**
 * The Hilt component implements this; Hilt_BaseComposeDialogFragment calls it once to fill the injected fields.
 */
public interface BaseComposeDialogFragment_GeneratedInjector {
    void injectBaseComposeDialogFragment(BaseComposeDialogFragment baseComposeDialogFragment);
}
