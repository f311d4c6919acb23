/*
 * Contract for the core SDK's object graph. A Builder takes the Android context, the configuration
 * and an AuthInitializer. The built component then hands out managers, loggers, stores, flow
 * sources, identifiers and two differently configured OkHttpClient instances.
 */
package com.talvario.mobilesdk.core.internal;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.util.internal.ExposedApi;

import okhttp3.OkHttpClient;

public interface CoreComponent {

    public interface Builder {
        /**
         * All three arguments are required; the implementation shown rejects null for each before
         * building.
         */
        CoreComponent build(Context context, CmtCoreConfiguration configuration, AuthInitializer onInitialized);
    }

    AuthValidator getAuthValidator();

    @ExposedApi
    AppInfoManager getAppInfo();

    @ExposedApi
    AuthenticationManager getAuthenticationManager();

    Context getContext();

    ConfigStore getConfigStore();

    CmtCoreConfiguration getConfiguration();

    DiagnosticLogger getDiagnosticLogger();

    EventFlowSource getEventFlowSource();

    @ExposedApi
    EventSender getEventSender();

    ApiLoggerFactory getEventLogger();

    /**
     * Despite the name, this is an OkHttpClient; the implementation shown returns the client with
     * the server-error interceptor but without auth headers.
     */
    @FusedLocationClientProvider
    OkHttpClient getFusedLocationClient();

    IdProvider getIdProvider();

    InstallDto getInstallDto();

    /**
     * In the implementation shown, this client adds auth-header, server-error and server-time
     * interceptors on top of the shared base client.
     */
    @AuthenticatedClient
    OkHttpClient getOkHttpClient();

    RemoteLoggerFactory getRemoteLoggerFactory();

    SessionFlowSource getSessionFlowSource();

    SessionRepository getSessionRepository();
}
