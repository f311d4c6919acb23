package com.talvario.drivewell.features.discount.ui.details;

/**
 * The Hilt component implements this; Hilt_AboutDiscountFragment calls it once to fill the injected fields.
 */
public interface AboutDiscountFragment_GeneratedInjector {
    void injectAboutDiscountFragment(AboutDiscountFragment fragment);
}
