/*
 * Creates the concrete sensor engine from an Android context, an OkHttp client, and adapters for
 * status, logging, error mapping, version settings and event flows. The constructor supplies all
 * of these once. Every call to createSensorEngine builds a new engine, and each engine shares
 * these same dependency objects.
 */
package com.talvario.sdk.internal.onecmt;

import android.content.Context;

import com.dratetec.mobilesdk.sensorengine.tminternal.SensorEngineImpl;

import okhttp3.OkHttpClient;

import app.events.ConfigStore;
import app.events.DiagnosticLogger;
import app.events.ErrorMapper;
import app.events.EventFlowProvider;
import app.events.SensorEngine;
import app.events.SensorEngineConfiguration;
import app.events.SensorStatusSource;

public final class SensorEngineFactoryImpl implements SensorEngineFactory {
    private final Context context;
    private final SensorStatusSource idProvider;
    private final OkHttpClient okHttpClient;
    private final ErrorMapper networkErrorExtractor;
    private final DiagnosticLogger logger;
    private final ConfigStore sdkVersions;
    private final EventFlowProvider sdkConfiguration;

    public SensorEngineFactoryImpl(Context context, SensorStatusSource idProvider, OkHttpClient okHttpClient,
            ErrorMapper networkErrorExtractor, DiagnosticLogger logger, ConfigStore sdkVersions,
            EventFlowProvider sdkConfiguration) {
        this.context = context;
        this.idProvider = idProvider;
        this.okHttpClient = okHttpClient;
        this.networkErrorExtractor = networkErrorExtractor;
        this.logger = logger;
        this.sdkVersions = sdkVersions;
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public SensorEngine createSensorEngine(SensorEngineConfiguration sensorEngineConfiguration) {
        // The arguments are positional and must follow the engine constructor's order: context,
        // HTTP client, idProvider, logger, a null slot, error mapper, sdkVersions, then
        // sdkConfiguration.
        return new SensorEngineImpl(
            context,
            okHttpClient,
            idProvider,
            logger,
            null,
            networkErrorExtractor,
            sdkVersions,
            sdkConfiguration
        );
    }
}
