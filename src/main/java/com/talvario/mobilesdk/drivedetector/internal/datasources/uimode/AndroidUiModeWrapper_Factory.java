/*
 * Builds AndroidUiModeWrapper objects from a UiModeManager and a BroadcastFlow that two providers
 * supply. The constructor and create only store the providers. Each get call asks both providers
 * for a value at that moment and hands the values to newInstance, which calls the constructor
 * directly.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.UiModeManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;

public final class AndroidUiModeWrapper_Factory implements Factory<AndroidUiModeWrapper> {
    private final Provider<UiModeManager> uiModeManagerProvider;
    private final Provider<BroadcastFlow> broadcastFlowProvider;

    public AndroidUiModeWrapper_Factory(Provider<UiModeManager> uiModeManagerProvider,
                                        Provider<BroadcastFlow> broadcastFlowProvider) {
        this.uiModeManagerProvider = uiModeManagerProvider;
        this.broadcastFlowProvider = broadcastFlowProvider;
    }

    public static AndroidUiModeWrapper_Factory create(Provider<UiModeManager> uiModeManagerProvider,
                                                      Provider<BroadcastFlow> broadcastFlowProvider) {
        return new AndroidUiModeWrapper_Factory(uiModeManagerProvider, broadcastFlowProvider);
    }

    /**
     * Static path that bypasses the providers, so code that already holds a UiModeManager and a
     * BroadcastFlow can build a wrapper without a factory object.
     */
    public static AndroidUiModeWrapper newInstance(UiModeManager uiModeManager,
                                                   BroadcastFlow broadcastFlow) {
        return new AndroidUiModeWrapper(uiModeManager, broadcastFlow);
    }

    @Override
    public AndroidUiModeWrapper get() {
        // Nothing is cached, so each call yields a new wrapper.
        return newInstance(uiModeManagerProvider.get(), broadcastFlowProvider.get());
    }
}
