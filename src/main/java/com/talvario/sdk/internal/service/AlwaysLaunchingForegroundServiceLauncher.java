package com.talvario.sdk.internal.service;

import android.content.Intent;

import kotlinx.coroutines.CoroutineScope;

/**
 * An implementation of {@link ForegroundServiceLauncher} that always starts the service directly,
 * without any retry logic.
 */
public final class AlwaysLaunchingForegroundServiceLauncher implements ForegroundServiceLauncher {
    private final ServiceStarter serviceStarter;

    public AlwaysLaunchingForegroundServiceLauncher(ServiceStarter serviceStarter) {
        this.serviceStarter = serviceStarter;
    }

    @Override
    public void onStartForegroundError(Throwable throwable) {
        // The outer throw is never reached because rethrow throws first. The start error
        // propagates unchanged, since this launcher keeps no retry state.
        throw rethrow(throwable);
    }

    @Override
    public void onStartForegroundSuccess() { }

    @Override
    public void runRetriesIn(CoroutineScope scope) {
    }

    @Override
    public void startForegroundService(Intent intent) {
        // Starts at once on every call. Nothing is kept for runRetriesIn or
        // unblockStartForegroundService, which do nothing.
        serviceStarter.start(intent);
    }

    @Override
    public void unblockStartForegroundService(String from) {
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked throwables escape without
        // a throws clause.
        throw (T) thrown;
    }
}
