package com.talvario.drivewell.features.crashAssist.ui.pnc.collection;

/**
 * The Hilt component implements this; Hilt_PNCCollectionFragment calls it once to fill the injected fields.
 */
public interface PNCCollectionFragment_GeneratedInjector {
    void injectPNCCollectionFragment(PNCCollectionFragment fragment);
}
