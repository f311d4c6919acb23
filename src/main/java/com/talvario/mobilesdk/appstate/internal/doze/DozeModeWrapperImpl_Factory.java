/*
 * Dagger factory that yields a DozeModeWrapperImpl from a broadcast-flow provider and a
 * power-manager provider. create only stores the providers. get reads both providers on every call
 * and passes the cast results to newInstance, so each call returns a new wrapper.
 */
package com.talvario.mobilesdk.appstate.internal.doze;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.os.PowerManager;

import com.talvario.mobilesdk.drivedetector.util.tminternal.broadcastflow.BroadcastFlow;

public final class DozeModeWrapperImpl_Factory implements Factory {
    private final Provider broadcastFlowProvider;
    private final Provider powerManagerProvider;

    public DozeModeWrapperImpl_Factory(Provider broadcastFlowProvider, Provider powerManagerProvider) {
        this.broadcastFlowProvider = broadcastFlowProvider;
        this.powerManagerProvider = powerManagerProvider;
    }

    @Override
    public DozeModeWrapperImpl get() {
        // Both providers are raw types, so a wrongly typed binding fails here with a
        // ClassCastException.
        return newInstance((BroadcastFlow)this.broadcastFlowProvider.get(), (PowerManager)this.powerManagerProvider.get());
    }

    public static DozeModeWrapperImpl_Factory create(Provider broadcastFlowProvider, Provider powerManagerProvider) {
        return new DozeModeWrapperImpl_Factory(broadcastFlowProvider, powerManagerProvider);
    }

    public static DozeModeWrapperImpl newInstance(BroadcastFlow broadcastFlow, PowerManager powerManager) {
        return new DozeModeWrapperImpl(broadcastFlow, powerManager);
    }
}
