/*
 * Dagger factory that yields an AndroidDisplayWrapper from a broadcast-flow provider and a
 * window-manager provider. create only stores the providers. get reads both providers on every
 * call and passes the cast results to newInstance, so each call returns a new wrapper.
 */
package com.talvario.mobilesdk.appstate.internal.display;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.view.WindowManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;

public final class AndroidDisplayWrapper_Factory implements Factory {
    private final Provider broadcastFlowProvider;
    private final Provider windowManagerProvider;

    public AndroidDisplayWrapper_Factory(Provider broadcastFlowProvider, Provider windowManagerProvider) {
        this.broadcastFlowProvider = broadcastFlowProvider;
        this.windowManagerProvider = windowManagerProvider;
    }

    @Override
    public AndroidDisplayWrapper get() {
        // The providers are raw types, so a wrongly typed binding shows up here as a
        // ClassCastException.
        return newInstance((BroadcastFlow)this.broadcastFlowProvider.get(), (WindowManager)this.windowManagerProvider.get());
    }

    public static AndroidDisplayWrapper_Factory create(Provider broadcastFlowProvider, Provider windowManagerProvider) {
        return new AndroidDisplayWrapper_Factory(broadcastFlowProvider, windowManagerProvider);
    }

    public static AndroidDisplayWrapper newInstance(BroadcastFlow broadcastFlow, WindowManager windowManager) {
        return new AndroidDisplayWrapper(broadcastFlow, windowManager);
    }
}
