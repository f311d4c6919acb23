package com.talvario.mobilesdk.drivedetector.internal.datasources.uimode;

import F4.c_2;

import T4.a_2;

import android.app.UiModeManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;

/**
 * Builds an AndroidUiModeWrapper from two a_2 fields. Every get() calls get() on both of them
 * again and returns a new wrapper, so this class caches nothing.
 */
public final class AndroidUiModeWrapper_Factory implements c_2<AndroidUiModeWrapper> {
    private final a_2<UiModeManager> uiModeManagerProvider;
    private final a_2<BroadcastFlow> broadcastFlowProvider;

    public AndroidUiModeWrapper_Factory(a_2<UiModeManager> uiModeManagerProvider,
                                        a_2<BroadcastFlow> broadcastFlowProvider) {
        this.uiModeManagerProvider = uiModeManagerProvider;
        this.broadcastFlowProvider = broadcastFlowProvider;
    }

    public static AndroidUiModeWrapper_Factory create(a_2<UiModeManager> uiModeManagerProvider,
                                                      a_2<BroadcastFlow> broadcastFlowProvider) {
        return new AndroidUiModeWrapper_Factory(uiModeManagerProvider, broadcastFlowProvider);
    }

    /**
     * Direct construction for callers that already hold both dependencies, without going through
     * the a_2 fields.
     */
    public static AndroidUiModeWrapper newInstance(UiModeManager uiModeManager,
                                                   BroadcastFlow broadcastFlow) {
        return new AndroidUiModeWrapper(uiModeManager, broadcastFlow);
    }

    @Override
    public AndroidUiModeWrapper get() {
        return newInstance(uiModeManagerProvider.get(), broadcastFlowProvider.get());
    }
}
