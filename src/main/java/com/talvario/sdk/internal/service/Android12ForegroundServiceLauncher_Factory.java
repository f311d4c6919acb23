/*
 * Creates Android12ForegroundServiceLauncher objects from six injected dependencies. The
 * constructor and create only store providers, and nothing is resolved until get. get asks every
 * provider for a value, casts each to its expected type and hands them to newInstance, so each get
 * call builds a new launcher. newInstance can also be called directly when the dependencies are
 * already at hand.
 */
package com.talvario.sdk.internal.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.internal.util.TimeProvider;
import com.talvario.sdk.util.Dispatchers;

/**
 * A factory that can create instances of
 * {@link Android12ForegroundServiceLauncher}
 */
public final class Android12ForegroundServiceLauncher_Factory implements Factory {
    private final Provider contextProvider;

    private final Provider unblockerProvider;

    private final Provider starterProvider;

    private final Provider intentFactoryProvider;

    private final Provider dispatchersProvider;

    private final Provider timeSourceProvider;

    /**
     * Providers must come in the launcher constructor's order: context, unblocker, starter, intent
     * factory, dispatchers, time source. All share the raw Provider type, so a swapped pair still
     * compiles and fails only when get casts it.
     */
    public Android12ForegroundServiceLauncher_Factory(
        Provider contextProvider,
        Provider unblockerProvider,
        Provider starterProvider,
        Provider intentFactoryProvider,
        Provider dispatchersProvider,
        Provider timeSourceProvider
    ) {
        this.contextProvider = contextProvider;
        this.unblockerProvider = unblockerProvider;
        this.starterProvider = starterProvider;
        this.intentFactoryProvider = intentFactoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.timeSourceProvider = timeSourceProvider;
    }

    @Override
    public Android12ForegroundServiceLauncher get() {
        // Each cast throws ClassCastException if its provider returns the wrong type.
        // timeSourceProvider must yield a TimeProvider, which the launcher receives as timeSource.
        return newInstance(
            (Context) contextProvider.get(),
            (ForegroundServiceUnblocker) unblockerProvider.get(),
            (ServiceStarter) starterProvider.get(),
            (ServiceIntentFactory) intentFactoryProvider.get(),
            (Dispatchers) dispatchersProvider.get(),
            (TimeProvider) timeSourceProvider.get()
        );
    }

    public static Android12ForegroundServiceLauncher_Factory create(
        Provider contextProvider,
        Provider unblockerProvider,
        Provider starterProvider,
        Provider intentFactoryProvider,
        Provider dispatchersProvider,
        Provider timeSourceProvider
    ) {
        return new Android12ForegroundServiceLauncher_Factory(
            contextProvider,
            unblockerProvider,
            starterProvider,
            intentFactoryProvider,
            dispatchersProvider,
            timeSourceProvider
        );
    }

    public static Android12ForegroundServiceLauncher newInstance(
        Context context,
        ForegroundServiceUnblocker unblocker,
        ServiceStarter starter,
        ServiceIntentFactory intentFactory,
        Dispatchers dispatchers,
        TimeProvider timeSource
    ) {
        return new Android12ForegroundServiceLauncher(
            context,
            unblocker,
            starter,
            intentFactory,
            dispatchers,
            timeSource
        );
    }
}
