/*
 * Declares the objects the core module hands to the rest of the SDK, together with a Factory that
 * builds the component from eleven supplied objects. In the implementation in this package, some
 * getters return those supplied objects unchanged and others return objects assembled from them.
 */
package com.talvario.mobilesdk.core.internal.di;

import android.content.Context;

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration;
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager;
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager;
import com.talvario.mobilesdk.core.internal.ApiLoggerFactory;
import com.talvario.mobilesdk.core.internal.AuthUserProfile;
import com.talvario.mobilesdk.core.internal.AuthValidator;
import com.talvario.mobilesdk.core.internal.ConfigStore;
import com.talvario.mobilesdk.core.internal.DefaultHttpClient;
import com.talvario.mobilesdk.core.internal.EventFlowSource;
import com.talvario.mobilesdk.core.internal.EventSender;
import com.talvario.mobilesdk.core.internal.FusedLocationClientProvider;
import com.talvario.mobilesdk.core.internal.SessionClearer;
import com.talvario.mobilesdk.core.internal.SessionFlowSource;
import com.talvario.mobilesdk.core.internal.SessionRepository;
import com.talvario.mobilesdk.core.internal.SessionSyncer;
import com.talvario.mobilesdk.internalcoreapi.internal.DiagnosticLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

import okhttp3.OkHttpClient;

public interface CoreComponent {
    /**
     * The two OkHttpClient parameters share a type and are told apart only by their qualifier
     * annotations and their position, so swapping them at a call site still compiles.
     */
    public static interface Factory {
        public abstract CoreComponent create(CmtCoreConfiguration cmtCoreConfiguration, Context context, @FusedLocationClientProvider() OkHttpClient primaryHttpClient, @DefaultHttpClient() OkHttpClient defaultHttpClient, ApiLoggerFactory apiLoggerFactory, ConfigStore configStore, SessionFlowSource sessionFlowSource, RemoteLoggerFactory remoteLoggerFactory, DiagnosticLogger diagnosticLogger, InstallDto installDto, AuthValidator authValidator);
    }

    ApiLoggerFactory getEventLogger();

    ConfigStore getConfigStore();

    /**
     * The implementation returns the default client, passed through
     * ClientValidatorProvider.checkClient, not the primary client given to the factory.
     */
    OkHttpClient getOkHttpClient();

    CmtCoreConfiguration getConfiguration();

    EventSender getSessionStateManager();

    Context getContext();

    /**
     * The implementation returns one shared instance of this flow for the whole component.
     */
    EventFlowSource<AuthUserProfile> getLocationSettings();

    SessionFlowSource getAppLifecycle();

    RemoteLoggerFactory getInternalApi();

    DiagnosticLogger getTaskDispatcher();

    IdProvider getCoreApiBridge();

    InstallDto getSdkSettings();

    /**
     * The implementation builds a new object on each call, so repeated calls do not return the
     * same instance.
     */
    SessionRepository getSessionManager();

    SessionSyncer getSettingsManager();

    AppInfoManager getAppInfo();

    SessionClearer getSessionMigrator();

    AuthenticationManager getAuthenticationManager();
}
