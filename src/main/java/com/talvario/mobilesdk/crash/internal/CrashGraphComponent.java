/*
 * Describes the crash feature's dependency graph. A Factory takes the configuration, identity,
 * settings, logging, install, status, Android context and HTTP client inputs in one create call.
 * It returns a component whose getters hand out the public crash, roadside, settings and triage
 * managers and the internal sync, refresh, flush and recovery services.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager;
import com.talvario.mobilesdk.crash.api.crashtriage.CrashTriageManager;
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager;
import com.talvario.mobilesdk.crash.api.settings.CrashSettingsManager;

import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider;
import com.talvario.mobilesdk.internalcoreapi.internal.InstallDto;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;
import com.talvario.mobilesdk.internalcoreapi.internal.PushDispatcher;
import com.talvario.mobilesdk.util.internal.RuntimeMarker;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import app.events.StatusFlowProvider;

public interface CrashGraphComponent {

    /**
     * Holds an empty keep method marked with RuntimeMarker; the method has no behaviour of its
     * own.
     */
    final class KeepAnnotations {
        @RuntimeMarker
        public static void keep() {}
    }

    interface Factory {
        /**
         * All eight inputs are passed together, so a component cannot be created until every one
         * of them is available.
         */
        CrashGraphComponent create(
                CrashConfiguration config,
                IdProvider idProvider,
                PushDispatcher sdkSettings,
                RemoteLoggerFactory loggerFactory,
                InstallDto installDto,
                StatusFlowProvider statusFlowProvider,
                Context appContext,
                OkHttpClient okHttpClient);
    }

    CrashManager getCrashManager();

    RoadsideServiceManager getRoadsideServiceManager();

    CrashSettingsManager getCrashSettingsManager();

    CrashTriageManager getCrashTriageManager();

    CrashSettingsRefreshable getCrashSession();

    CrashSyncService getCrashConfig();

    CrashSyncAction getCrashReporter();

    CrashRefresher getCrashUploader();

    CrashFlushTask getCrashFlushTask();

    /**
     * Exposes the coroutine scope that the component provides, for callers that launch work tied
     * to it.
     */
    CoroutineScope getCoroutineScope();

    PendingCrashFlusher getCrashEventSink();

    CrashRefreshService getCrashNotifier();

    CrashStateRefresher getCrashScheduler();

    CrashRecoveryTask getCrashRecoveryTask();
}
