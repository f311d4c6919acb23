package com.talvario.sdk.internal.service;

import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

/**
 * An {@link Intent} based launcher for starting foreground services.
 *
 * <p>Provides a single method that should be used for starting foreground services as
 * well as optional callbacks that allow the launcher to respond to service life cycle events such
 * as successful or unsuccessful starts.
 */
public interface ForegroundServiceLauncher {
    /**
     * Call when starting a foreground service has thrown a {@link Throwable}.
     *
     * @param throwable The throwable that was thrown.
     */
    void onStartForegroundError(Throwable throwable);

    /** Call when a service has successfully started as the result of an intent from this class. */
    void onStartForegroundSuccess();

    /** Run any retries for previous failed launch attempts in the given scope. */
    void runRetriesIn(CoroutineScope scope);

    /**
     * Starts a foreground service with {@code intent}.
     *
     * @param intent The intent to use to start the service.
     */
    void startForegroundService(Intent intent);

    /**
     * Unblock a previous {@link #startForegroundService(Intent)} that may have failed.
     */
    void unblockStartForegroundService(String from);
}
