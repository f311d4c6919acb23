/*
 * Starts the crash SDK with dependencies injected through the constructor. The constructor only
 * stores its nine arguments, so none of them is used before initCrash. initCrash checks the
 * crash-assist flag on ServiceConfiguration. When the flag is set, the given configuration and the
 * stored collaborators are passed to CrashSdk.initialize. In both cases the static
 * CrashSdk.instance is returned.
 */
package com.talvario.sdk.internal.crash;

import android.content.Context;

import com.talvario.mobilesdk.crash.internal.CrashConfiguration;
import com.talvario.mobilesdk.crash.internal.CrashSdk;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.sdk.types.ServiceConfiguration;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

public final class CmtCrashFactoryImpl implements CmtCrashFactory {
    private final RemoteLoggerFactory apiLoggerFactory;
    private final Context context;
    private final IdProvider idProvider;
    private final DiagnosticLogger logger;
    private final InstallDto networkErrorExtractor;
    private final OkHttpClient okHttpClient;
    private final PushDispatcher pushDispatcher;
    private final ServiceConfiguration serviceConfiguration;
    private final StatusFlowProvider sensorEngineImpactManager;

    public CmtCrashFactoryImpl(IdProvider idProvider, PushDispatcher pushDispatcher, RemoteLoggerFactory apiLoggerFactory, InstallDto networkErrorExtractor, DiagnosticLogger logger, StatusFlowProvider sensorEngineImpactManager, Context context, OkHttpClient okHttpClient, ServiceConfiguration serviceConfiguration) {
        this.idProvider = idProvider;
        this.pushDispatcher = pushDispatcher;
        this.apiLoggerFactory = apiLoggerFactory;
        this.networkErrorExtractor = networkErrorExtractor;
        this.logger = logger;
        this.sensorEngineImpactManager = sensorEngineImpactManager;
        this.context = context;
        this.okHttpClient = okHttpClient;
        this.serviceConfiguration = serviceConfiguration;
    }

    @Override // com.talvario.sdk.internal.crash.CmtCrashFactory
    public CrashSdk initCrash(CrashConfiguration crashConfiguration) {
        // When crash assist is disabled, initialize is skipped and the caller gets whatever value
        // the static CrashSdk.instance field holds without any initialization here.
        if (this.serviceConfiguration.isCrashAssistEnabled()) {
            CrashSdk.initialize(crashConfiguration, this.idProvider, this.pushDispatcher, this.apiLoggerFactory, this.networkErrorExtractor, this.logger, this.sensorEngineImpactManager, this.context, this.okHttpClient);
        }
        // The result is read from the static field rather than returned by initialize, so it
        // reflects what CrashSdk itself stored.
        return CrashSdk.instance;
    }
}
