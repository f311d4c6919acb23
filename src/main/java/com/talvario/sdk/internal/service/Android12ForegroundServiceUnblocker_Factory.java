/*
 * Creates Android12ForegroundServiceUnblocker objects, each tied to a Context and a
 * ForegroundLauncherTriggerReceiver resolved from the stored providers on every get call.
 * newInstance skips the providers when both are already available.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.ForegroundLauncherTriggerReceiver;

/**
 * A factory that can create instances of
 * {@link Android12ForegroundServiceUnblocker}
 */
public final class Android12ForegroundServiceUnblocker_Factory implements Factory {
    private final Provider contextProvider;

    private final Provider receiverProvider;

    /**
     * Argument order matters: the context provider comes first, then the receiver provider. Both
     * have the raw Provider type, so the compiler will not catch a swap.
     */
    public Android12ForegroundServiceUnblocker_Factory(
        Provider contextProvider, Provider receiverProvider
    ) {
        this.contextProvider = contextProvider;
        this.receiverProvider = receiverProvider;
    }

    @Override
    public Android12ForegroundServiceUnblocker get() {
        return newInstance((Context) contextProvider.get(), (ForegroundLauncherTriggerReceiver) receiverProvider.get());
    }

    public static Android12ForegroundServiceUnblocker_Factory create(
        Provider contextProvider, Provider receiverProvider
    ) {
        return new Android12ForegroundServiceUnblocker_Factory(contextProvider, receiverProvider);
    }

    public static Android12ForegroundServiceUnblocker newInstance(Context context,
            ForegroundLauncherTriggerReceiver receiver) {
        return new Android12ForegroundServiceUnblocker(context, receiver);
    }
}
