package com.talvario.drivewell.app;

/**
 * The Hilt component implements this; Hilt_DwApp calls it once to fill the injected fields.
 */
public interface DwApp_GeneratedInjector {
    void injectDwApp(DwApp dwApp);
}
