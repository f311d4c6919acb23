/*
 * Dagger factory that assembles CmtCrashFactoryImpl from nine providers. create() and the
 * constructor only store the providers. get() resolves each one in this order: id provider, push
 * dispatcher, remote logger factory, InstallDto, diagnostic logger, status flow provider, context,
 * HTTP client and service configuration. It forwards the values to newInstance, which calls the
 * constructor with the same order.
 */
package com.talvario.sdk.internal.crash;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.sdk.types.ServiceConfiguration;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

public final class CmtCrashFactoryImpl_Factory implements Factory<CmtCrashFactoryImpl> {
    private final Provider<IdProvider> idProvider;
    private final Provider<PushDispatcher> pushDispatcher;
    private final Provider<RemoteLoggerFactory> apiLoggerFactory;
    /**
     * Supplies the InstallDto value that CmtCrashFactoryImpl keeps as networkErrorExtractor and
     * passes on to CrashSdk.initialize.
     */
    private final Provider<InstallDto> networkErrorExtractor;
    private final Provider<DiagnosticLogger> logger;
    /**
     * Supplies the StatusFlowProvider that CmtCrashFactoryImpl keeps as sensorEngineImpactManager
     * and passes to CrashSdk.initialize.
     */
    private final Provider<StatusFlowProvider> sensorEngineImpactManager;
    private final Provider<Context> context;
    private final Provider<OkHttpClient> okHttpClient;
    private final Provider<ServiceConfiguration> serviceConfiguration;

    @Override
    public CmtCrashFactoryImpl get() {
        // Every get() call queries all nine providers again and builds a new CmtCrashFactoryImpl;
        // reuse of the underlying objects is left to how each provider is scoped.
        return newInstance(this.idProvider.get(), this.pushDispatcher.get(), this.apiLoggerFactory.get(), this.networkErrorExtractor.get(), this.logger.get(), this.sensorEngineImpactManager.get(), this.context.get(), this.okHttpClient.get(), this.serviceConfiguration.get());
    }

    public CmtCrashFactoryImpl_Factory(Provider<IdProvider> idProvider, Provider<PushDispatcher> pushDispatcher, Provider<RemoteLoggerFactory> apiLoggerFactory, Provider<InstallDto> networkErrorExtractor, Provider<DiagnosticLogger> logger, Provider<StatusFlowProvider> sensorEngineImpactManager, Provider<Context> context, Provider<OkHttpClient> okHttpClient, Provider<ServiceConfiguration> serviceConfiguration) {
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

    /**
     * Equivalent to calling the constructor; it is a static entry point and adds no caching.
     */
    public static CmtCrashFactoryImpl_Factory create(Provider<IdProvider> idProvider, Provider<PushDispatcher> pushDispatcher, Provider<RemoteLoggerFactory> apiLoggerFactory, Provider<InstallDto> networkErrorExtractor, Provider<DiagnosticLogger> logger, Provider<StatusFlowProvider> sensorEngineImpactManager, Provider<Context> context, Provider<OkHttpClient> okHttpClient, Provider<ServiceConfiguration> serviceConfiguration) {
        return new CmtCrashFactoryImpl_Factory(idProvider, pushDispatcher, apiLoggerFactory, networkErrorExtractor, logger, sensorEngineImpactManager, context, okHttpClient, serviceConfiguration);
    }

    /**
     * The parameters are positional and must mirror the CmtCrashFactoryImpl constructor. All nine
     * types differ, so an order mismatch fails at compile time instead of silently swapping
     * values.
     */
    public static CmtCrashFactoryImpl newInstance(IdProvider idProvider, PushDispatcher pushDispatcher, RemoteLoggerFactory remoteLoggerFactory, InstallDto installDto, DiagnosticLogger diagnosticLogger, StatusFlowProvider statusFlowProvider, Context context, OkHttpClient okHttpClient, ServiceConfiguration serviceConfiguration) {
        return new CmtCrashFactoryImpl(idProvider, pushDispatcher, remoteLoggerFactory, installDto, diagnosticLogger, statusFlowProvider, context, okHttpClient, serviceConfiguration);
    }
}
