/*
 * Supplies a DeviceIdSource, typed as TokenSource, from a coroutine dispatcher, a SecureSettings
 * object and a string. get pulls all three values from providers each time. createSessionState
 * takes ready values and builds the same kind of object, so code that already holds them can skip
 * the providers.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;
import javax.inject.Provider;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Builds a new DeviceIdSource on every get() and caches nothing here. The three providers are read
 * in storage, observer, value order.
 */
public final class DeviceIdSourceFactory implements Factory {
    /**
     * Must yield a CoroutineDispatcher, which get casts to and passes as the first constructor
     * argument.
     */
    private final Provider storageProvider;
    /**
     * Must yield SecureSettings, and any other type fails with ClassCastException in get.
     */
    private final Provider observerProvider;
    /**
     * Must yield a String, and a null passes the cast and reaches the DeviceIdSource constructor
     * as is.
     */
    private final Provider valueProvider;

    @Override
    public final TokenSource get() {
        CoroutineDispatcher storage = (CoroutineDispatcher) storageProvider.get();
        SecureSettings observer = (SecureSettings) observerProvider.get();
        String value = (String) valueProvider.get();
        return new DeviceIdSource(storage, observer, value);
    }

    public DeviceIdSourceFactory(Provider storageProvider, Provider observerProvider, Provider valueProvider) {
        this.storageProvider = storageProvider;
        this.observerProvider = observerProvider;
        this.valueProvider = valueProvider;
    }

    public static DeviceIdSourceFactory create(Provider storageProvider, Provider observerProvider, Provider valueProvider) {
        return new DeviceIdSourceFactory(storageProvider, observerProvider, valueProvider);
    }

    public static TokenSource createSessionState(CoroutineDispatcher storage, SecureSettings observer, String value) {
        return new DeviceIdSource(storage, observer, value);
    }
}
