package com.talvario.sdk;

import android.os.Handler;
import android.os.Looper;

/**
 * Handles one remote action (push command) on the dispatcher's worker thread. execute runs work
 * on the main thread instead, where an exception it throws ends the app.
 */
public abstract class RemoteActionHandler {

    public abstract void handle(RemoteAction remoteAction);

    protected void execute(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
