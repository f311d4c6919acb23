/*
 * Process-wide holder for the crash feature's CrashComponent. initialize passes every
 * host-supplied collaborator to CrashInitializer.initCrash and stores the component it returns in
 * a static field, and component returns that stored value. Calls must follow that order: component
 * throws IllegalStateException until initialize has completed, and a later initialize replaces the
 * stored component.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import app.events.StatusFlowProvider;

import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import okhttp3.OkHttpClient;

public final class CrashSdk {

    /**
     * Static, so INSTANCE and instance read the same value; it stays null until initialize
     * completes.
     */
    private static CrashComponent component;
    public static final CrashSdk INSTANCE = new CrashSdk();
    /**
     * The same single instance as INSTANCE.
     */
    public static final CrashSdk instance = INSTANCE;

    public final CrashComponent component() {
        CrashComponent component = CrashSdk.component;
        // Guards against use before initialize, failing fast instead of returning null.
        if (component == null) {
            throw new IllegalStateException("1CmtCrash is not initialized.");
        }
        return component;
    }

    public static final void initialize(
        CrashConfiguration configuration,
        IdProvider cmtIdProvider,
        PushDispatcher cmtPushDispatcher,
        RemoteLoggerFactory cmtApiLoggerFactory,
        InstallDto cmtNetworkErrorExtractor,
        DiagnosticLogger cmtLogger,
        StatusFlowProvider sensorEngineImpactManager,
        Context context,
        OkHttpClient httpClient
    ) {
        // If initCrash throws, the assignment never happens and the previous component, or null,
        // is kept.
        component = CrashInitializer.INSTANCE.initCrash(
            configuration,
            cmtIdProvider,
            cmtPushDispatcher,
            cmtApiLoggerFactory,
            cmtNetworkErrorExtractor,
            cmtLogger,
            sensorEngineImpactManager,
            context,
            httpClient
        );
    }

    private CrashSdk() {}
}
