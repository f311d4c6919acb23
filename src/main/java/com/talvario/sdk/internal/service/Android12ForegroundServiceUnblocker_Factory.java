package com.talvario.sdk.internal.service;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import com.talvario.sdk.ForegroundLauncherTriggerReceiver;

/**
 * A factory that can create instances of
 * {@link Android12ForegroundServiceUnblocker}
 */
public final class Android12ForegroundServiceUnblocker_Factory implements c_2 {
    private final a_2 contextProvider;

    private final a_2 receiverProvider;

    /**
     * Both parameters share one type, so passing them swapped compiles and fails only when get()
     * casts.
     */
    public Android12ForegroundServiceUnblocker_Factory(
        a_2 contextProvider, a_2 receiverProvider
    ) {
        this.contextProvider = contextProvider;
        this.receiverProvider = receiverProvider;
    }

    @Override
    public Android12ForegroundServiceUnblocker get() {
        // Builds a new unblocker per call. The fetched values must cast to Context and
        // ForegroundLauncherTriggerReceiver.
        return newInstance((Context) contextProvider.get(), (ForegroundLauncherTriggerReceiver) receiverProvider.get());
    }

    public static Android12ForegroundServiceUnblocker_Factory create(
        a_2 contextProvider, a_2 receiverProvider
    ) {
        return new Android12ForegroundServiceUnblocker_Factory(contextProvider, receiverProvider);
    }

    public static Android12ForegroundServiceUnblocker newInstance(Context context,
            ForegroundLauncherTriggerReceiver receiver) {
        return new Android12ForegroundServiceUnblocker(context, receiver);
    }
}
