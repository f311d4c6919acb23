/*
 * Supplies FeConfigFactoryImpl to dependency injection: get() takes the SharedPreferences from the
 * provider on each call and hands them to newInstance, which builds a new factory every time.
 */
package com.talvario.sdk;

import android.content.SharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class FeConfigFactoryImpl_Factory implements Factory<FeConfigFactoryImpl> {
    private final Provider<SharedPreferences> prefsProvider;

    public FeConfigFactoryImpl_Factory(Provider<SharedPreferences> prefsProvider) {
        this.prefsProvider = prefsProvider;
    }

    /**
     * Only wraps the provider; nothing is read from it until get().
     */
    public static FeConfigFactoryImpl_Factory create(Provider<SharedPreferences> prefsProvider) {
        return new FeConfigFactoryImpl_Factory(prefsProvider);
    }

    public static FeConfigFactoryImpl newInstance(SharedPreferences prefs) {
        return new FeConfigFactoryImpl(prefs);
    }

    @Override
    public FeConfigFactoryImpl get() {
        return newInstance(prefsProvider.get());
    }
}
