/*
 * Static provider methods for the crash component: the process-wide lifecycle, a location source
 * bound to a Context, and a WorkManager for that Context.
 */
package com.talvario.mobilesdk.crash.internal;

import android.content.Context;

import androidx.lifecycle.ProcessLifecycleOwner;

import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import kotlin.jvm.internal.Intrinsics;

public final class CrashModule {
    public static final CrashModule INSTANCE = new CrashModule();

    private CrashModule() {
    }

    public final androidx.lifecycle.Lifecycle provideLifecycle() {
        return ProcessLifecycleOwner.get().getLifecycle();
    }

    public final LocationClientSource provideLocationClientSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Returns a new FusedLocationClientProvider on every call; a null context fails the check
        // above first.
        return new FusedLocationClientProvider(context);
    }

    public final WorkManager provideWorkManager(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // Hands back WorkManager's process-wide instance for this context rather than creating
        // one.
        return WorkManagerImpl.getInstance(context);
    }
}
