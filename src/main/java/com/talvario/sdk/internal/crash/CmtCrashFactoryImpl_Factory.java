package com.talvario.sdk.internal.crash;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.sdk.types.ServiceConfiguration;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

/**
 * Holds nine deferred dependencies and resolves them only inside get(), in the listed order, each
 * time a CmtCrashFactoryImpl is built.
 */
public final class CmtCrashFactoryImpl_Factory implements c_2<CmtCrashFactoryImpl> {
    private final a_2<IdProvider> idProvider;
    private final a_2<PushDispatcher> pushDispatcher;
    private final a_2<RemoteLoggerFactory> apiLoggerFactory;
    private final a_2<InstallDto> networkErrorExtractor;
    private final a_2<DiagnosticLogger> logger;
    private final a_2<StatusFlowProvider> sensorEngineImpactManager;
    private final a_2<Context> context;
    private final a_2<OkHttpClient> okHttpClient;
    private final a_2<ServiceConfiguration> serviceConfiguration;

    @Override
    public CmtCrashFactoryImpl get() {
        // Nothing is cached here, so every get() repeats all nine lookups and produces a separate
        // CmtCrashFactoryImpl.
        return newInstance(this.idProvider.get(), this.pushDispatcher.get(), this.apiLoggerFactory.get(), this.networkErrorExtractor.get(), this.logger.get(), this.sensorEngineImpactManager.get(), this.context.get(), this.okHttpClient.get(), this.serviceConfiguration.get());
    }

    public CmtCrashFactoryImpl_Factory(a_2<IdProvider> idProvider, a_2<PushDispatcher> pushDispatcher, a_2<RemoteLoggerFactory> apiLoggerFactory, a_2<InstallDto> networkErrorExtractor, a_2<DiagnosticLogger> logger, a_2<StatusFlowProvider> sensorEngineImpactManager, a_2<Context> context, a_2<OkHttpClient> okHttpClient, a_2<ServiceConfiguration> serviceConfiguration) {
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

    public static CmtCrashFactoryImpl_Factory create(a_2<IdProvider> idProvider, a_2<PushDispatcher> pushDispatcher, a_2<RemoteLoggerFactory> apiLoggerFactory, a_2<InstallDto> networkErrorExtractor, a_2<DiagnosticLogger> logger, a_2<StatusFlowProvider> sensorEngineImpactManager, a_2<Context> context, a_2<OkHttpClient> okHttpClient, a_2<ServiceConfiguration> serviceConfiguration) {
        return new CmtCrashFactoryImpl_Factory(idProvider, pushDispatcher, apiLoggerFactory, networkErrorExtractor, logger, sensorEngineImpactManager, context, okHttpClient, serviceConfiguration);
    }

    /**
     * Parameter names here follow the types, while the fields use apiLoggerFactory and
     * networkErrorExtractor; both fill the same third and fourth constructor slots.
     */
    public static CmtCrashFactoryImpl newInstance(IdProvider idProvider, PushDispatcher pushDispatcher, RemoteLoggerFactory remoteLoggerFactory, InstallDto installDto, DiagnosticLogger diagnosticLogger, StatusFlowProvider statusFlowProvider, Context context, OkHttpClient okHttpClient, ServiceConfiguration serviceConfiguration) {
        return new CmtCrashFactoryImpl(idProvider, pushDispatcher, remoteLoggerFactory, installDto, diagnosticLogger, statusFlowProvider, context, okHttpClient, serviceConfiguration);
    }
}
