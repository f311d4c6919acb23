/*
 * Fetches the remote SDK configuration, keeps the last raw response in private preferences, and
 * schedules the background work that repeats the fetch. fetch blocks on the server request, hands
 * the parsed map to the remote configuration sink, and compares the raw text with the cached copy.
 * Only a change replaces the server configuration, refreshes the upload and sensor-engine
 * consumers, restarts Bluetooth scanning and sends a local broadcast. Time stamps for the last
 * attempt and the last successful fetch, plus a restart flag, live in the shared SDK preferences
 * and drive shouldFetch and isRestartNeeded. getInstance builds one instance that is shared
 * process-wide.
 */
package com.talvario.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.WorkRequest;
import androidx.work.BackoffPolicy;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.ExistingWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Operation;
import androidx.work.PeriodicWorkRequest;

import com.talvario.sdk.internal.config.RemoteConfigurationSink;
import com.talvario.sdk.internal.onecmt.SensorEngineSdkConfigRefresher;
import com.talvario.sdk.internal.onecmt.SensorEngineUploadConfigProxy;
import com.talvario.sdk.internal.types.BtScanRestart;
import com.talvario.sdk.internal.types.EnqueuedWorkRequest;
import com.talvario.sdk.internal.types.NetworkResultStatus;
import com.talvario.sdk.types.Configuration;
import com.talvario.sdk.util.Sp;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.BuildersKt;

class ConfigFetcher {
    private static final String C = "ConfigFetcher";
    private static final String PREFS_NAME = "cmt_sdk_cached_config";
    private static final String CP_RAW_CONFIG_JSON = "RAW_CONFIG_JSON";
    private static final String SP_LAST_FETCH = "configuration_fetch_last_ms";
    private static final String SP_LAST_ATTEMPT = "configuration_fetch_last_attempt_ms";
    private static final String SP_RESTART = "RESTART_FLAG";

    private static ConfigFetcher instance;
    private final Context context;
    private final Configuration configuration;
    private final SensorEngineUploadConfigProxy uploadConfigProxy;
    private final SensorEngineSdkConfigRefresher configRefresher;
    private final RemoteConfigurationSink remoteConfigSink;

    /** The interval of the periodic fetch: a sync fetches again once it has passed. */
    static final long FETCH_INTERVAL_MS = TimeUnit.HOURS.toMillis(4);

    /** True when no config was fetched yet or the last successful fetch is FETCH_INTERVAL_MS old. */
    public boolean shouldFetch() {
        // A missing time stamp reads as 0, which counts as never fetched. Example: a last fetch
        // exactly 14,400,000 ms ago equals FETCH_INTERVAL_MS, so the result is true; 14,399,999 ms
        // ago gives false.
        long lastFetch = Sp.get(context).getLong(SP_LAST_FETCH, 0L);
        return lastFetch == 0L || System.currentTimeMillis() - lastFetch >= FETCH_INTERVAL_MS;
    }

    /**
     * Do not call on UI thread - this method blocks!
     */
    public ConfigFetchResult fetch() {

        AppServerTask task = new AppServerGetConfigTask(context);
        NetworkResultStatus status = task.makeRequest();

        long now = System.currentTimeMillis();
        // The attempt time stamp is staged on an editor that the finally block applies, so it is
        // saved on every return path, failures included.
        SharedPreferences.Editor sp = Sp.get(context).edit();
        sp.putLong(SP_LAST_ATTEMPT, now);

        try {
            CLog.v(C, "config fetch result=" + status);

            if (status != NetworkResultStatus.SUCCESS) {
                // A non-success with a 4xx code returns false as the first result value. Any other
                // code, for example 500 or 503, returns true so the caller retries. Neither path
                // writes SP_LAST_FETCH or the restart flag.
                if (task.getCode() >= 400 && task.getCode() < 500) {
                    // client error: retrying would give the same outcome
                    CLog.w(C, "server rejected get_config code=" + task.getCode());
                    return new ConfigFetchResult(false, null);
                } else {
                    //it was a server error so we should retry
                    CLog.v(C, "get_config failed code=" + task.getCode());
                    return new ConfigFetchResult(true, null);
                }
            } else {
                CLog.v(C, "raw config " + task.getRawResponse());
            }

            boolean configChanged;
            // The lock serialises concurrent fetches, so comparing with the cache, replacing the
            // configuration and saving the new cache happen as one step.
            synchronized (this) {
                final String rawConfig = task.getRawResponse();

                @SuppressWarnings("unchecked")
                final HashMap<String, Object> parsedConfig = (HashMap<String, Object>) task.getResponse();

                try {
                    // runBlocking waits for the sink's suspending call. It runs on every
                    // successful fetch, whether or not the config changed. An interruption is
                    // logged, and the fetch goes on to the comparison.
                    BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> setRemoteConfig(parsedConfig, scope, continuation));
                } catch (InterruptedException e) {
                    CLog.w(C, "Got " + e + " during config fetch");
                }
                configChanged = isConfigChanged(rawConfig);

                if (configChanged) {
                    // Clearing also removes SP_LAST_FETCH. The editor applied in the finally block
                    // writes the new time stamp later, so the time stamp ends up set.
                    clearCachedConfig();

                    configuration.setServerConfiguration(parsedConfig);

                    cacheConfig(rawConfig);
                } else {
                    CLog.v(C, "config unchanged");
                }
            } // end sync

            // These calls run outside the lock, so a second fetch waiting on it is not held up by
            // the refresh, the scan restart or the broadcast.
            if (configChanged) {
                CLog.i(C, "broadcasting ACTION_CONFIGURATION_CHANGED");
                uploadConfigProxy.refresh();
                configRefresher.publishChanges();

                BtScanBootstrapper.get().restart(BtScanRestart.CONFIG_CHANGE);

                Intent intent = new Intent("com.talvario.action.CONFIGURATION_CHANGED");
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
            sp.putBoolean(SP_RESTART, true); // even if we didn't get anything new, we got the latest
            sp.putLong(SP_LAST_FETCH, now);
            // A successful response always returns false first, with the change flag second; for
            // example, an identical response gives (false, false).
            return new ConfigFetchResult(false, configChanged);
        } finally {
            sp.apply();
        }


    }

    /**
     * The first call fixes the application context and the collaborators; later calls return the
     * same instance and ignore their argument.
     */
    public static synchronized ConfigFetcher getInstance(Context context) {
        if (instance == null) {
            instance = new ConfigFetcher(context.getApplicationContext(),
                AppConfiguration.getConfiguration(context),
                SdkComponentImpl.getInstance().getSensorEngineUploadConfigProxy(),
                SdkComponentImpl.getInstance().getSensorEngineSdkConfigRefresher(),
                SdkComponentImpl.getInstance().getRemoteConfigurationSink());
        }
        return instance;
    }

    /**
     * Bridges the suspending setRemote into runBlocking by passing the continuation through; the
     * scope is not used.
     */
    private Object setRemoteConfig(HashMap parsedConfig, CoroutineScope scope, Continuation continuation) {
        return remoteConfigSink.setRemote((HashMap<String, Object>)parsedConfig, continuation);
    }

    public void clearCachedConfig() {
        // Removes the raw JSON from the private cache file and the last-fetch time stamp from the
        // shared preferences. As a result, the next isConfigChanged reports a change for any
        // non-null response and shouldFetch returns true.
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        if (prefs.contains(CP_RAW_CONFIG_JSON)) {
            prefs.edit().remove(CP_RAW_CONFIG_JSON).apply();
            CLog.i(C, "Cleared cached config");
        }
        Sp.get(context).edit().remove(SP_LAST_FETCH).apply();
    }

    /**
     * A null response counts as unchanged, so the current configuration stays. With no cached
     * copy, any non-null response counts as changed. The comparison is exact text equality, so the
     * same content with different spacing or key order counts as a change.
     */
    private boolean isConfigChanged(@Nullable String rawConfig) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String cached = prefs.getString(CP_RAW_CONFIG_JSON, null);

        if (rawConfig == null) {
            // nothing to apply; keep the current config
            CLog.w(C, "received empty config");
            return false;
        }

        if (cached != null && cached.equals(rawConfig)) {
            CLog.v(C, "cached config unchanged");
            return false;
        } else {
            CLog.v(C, "cached config changed old=" + cached + " new=" + rawConfig);
            return true;
        }
    }

    /**
     * Schedules a background fetch of the latest configuration from the backend.
     *
     * @param isRepeating    If true, schedules a repeating fetch, else a one-off
     * @param clearBeforeFetch If true, clears the cached config and the last-fetched time stamp first.
     */
    public EnqueuedWorkRequest scheduleFetch(boolean isRepeating, boolean clearBeforeFetch) {
        // Clearing happens before scheduling, so shouldFetch reports true at once, even before the
        // work runs.
        if (clearBeforeFetch) {
            clearCachedConfig();
        }

        int RETRY_SECONDS = 30;
        UUID id;
        Operation operation;
        if (isRepeating) {
            CLog.i(C, "scheduleRecurring. clearBeforeFetch=" + clearBeforeFetch);

            WorkRequest.Builder builder = new PeriodicWorkRequest.Builder(ConfigFetchWorker.class,
                4L, TimeUnit.HOURS);
            // Exponential backoff starting at 30 seconds applies when the worker returns a retry
            // result.
            builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_SECONDS, TimeUnit.SECONDS);
            builder.addTag("ConfigFetcher");

            // The input carries CONFIG_FETCH_IS_REPEATING_KEY so the worker can tell the repeating
            // job from a one-off.
            Map<String, Object> args = new HashMap();
            args.put("CONFIG_FETCH_IS_REPEATING_KEY", true);
            Data args2 = new Data(args);
            Data.toByteArrayInternal(args2);
            builder.setInputData(args2);

            NetworkType networkType = NetworkType.NOT_REQUIRED;
            // only run when a network connection is available
            builder.setConstraints(new Constraints(NetworkType.CONNECTED, false, false, false, false, -1, -1, CollectionsKt.toSet(new LinkedHashSet())));
            PeriodicWorkRequest request = (PeriodicWorkRequest) builder.build();
            id = request.getId();
            // REPLACE cancels any existing periodic fetch under this unique name and starts the
            // 4-hour period afresh.
            operation = WorkManager.getInstance(context).enqueueUniquePeriodicWork("ConfigFetcher", ExistingPeriodicWorkPolicy.REPLACE, request);
        } else {
            // schedule a one-off, retried with exponential backoff on failure
            CLog.i(C, "schedule. clearBeforeFetch=" + clearBeforeFetch);

            WorkRequest.Builder builder = new OneTimeWorkRequest.Builder(ConfigFetchWorker.class);
            builder.setBackoffCriteria(BackoffPolicy.EXPONENTIAL, RETRY_SECONDS, TimeUnit.SECONDS);
            builder.addTag(C + "-once");

            Map<String, Object> args = new HashMap();
            args.put("CONFIG_FETCH_IS_REPEATING_KEY", false);
            Data args2 = new Data(args);
            Data.toByteArrayInternal(args2);
            builder.setInputData(args2);

            NetworkType networkType = NetworkType.NOT_REQUIRED;
            // only run when a network connection is available
            builder.setConstraints(new Constraints(NetworkType.CONNECTED, false, false, false, false, -1, -1, CollectionsKt.toSet(new LinkedHashSet())));
            OneTimeWorkRequest request = (OneTimeWorkRequest) builder.build();
            id = request.getId();
            // KEEP leaves an already pending or running one-off in place, so repeated calls do not
            // queue extra fetches.
            operation = WorkManager.getInstance(context).enqueueUniqueWork("ConfigFetcher-once", ExistingWorkPolicy.KEEP, request);
        }
        return new EnqueuedWorkRequest(id, operation);
    }

    /**
     * Saves a config or clears out the current config.
     *
     * @param rawConfig if null, the cached config is cleared, else saved.
     */
    private void cacheConfig(@Nullable String rawConfig) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // fetch passes only non-null text here, because isConfigChanged returns false for null.
        if (rawConfig == null) {
            prefs.edit().remove(CP_RAW_CONFIG_JSON).apply();
            CLog.i(C, "Saved cached config (clear)");
        } else {
            prefs.edit().putString(CP_RAW_CONFIG_JSON, rawConfig).apply();
            CLog.i(C, "Saved cached config");
        }
    }

    public ConfigFetcher(Context context,
                         Configuration configuration,
                         SensorEngineUploadConfigProxy uploadConfigProxy,
                         SensorEngineSdkConfigRefresher configRefresher,
                         RemoteConfigurationSink remoteConfigurationSink) {
        this.context = context;
        this.configuration = configuration;
        this.uploadConfigProxy = uploadConfigProxy;
        this.configRefresher = configRefresher;
        remoteConfigSink = remoteConfigurationSink;
    }

    /**
     * With the flag removed, isRestartNeeded returns true until the next successful fetch sets it
     * again.
     */
    public void clearRestartFlag() {
        Sp.get(context).edit().remove(SP_RESTART).apply();
    }

    // true if the restart flag is not set, or the last completed fetch is more than 3 hours old
    public boolean isRestartNeeded() {
        // Math.abs makes a last-fetch time in the future count as old too. Example: with the flag
        // set and the last fetch 2 hours ago the result is false; 3 hours and 1 ms ago gives true.
        // A missing time stamp reads as 0, so the difference is large and the result is true.
        return !Sp.get(context).contains(SP_RESTART) ||
                Math.abs(System.currentTimeMillis() - Sp.get(context).getLong(SP_LAST_FETCH, 0))
                        > TimeUnit.HOURS.toMillis(3L);
    }
}
