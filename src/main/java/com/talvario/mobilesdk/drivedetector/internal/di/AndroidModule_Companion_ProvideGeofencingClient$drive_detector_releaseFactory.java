/*
 * Supplies a GeofencingClient by passing the Context from its provider to AndroidModule.Companion.
 * create and the constructor only store that provider. Each get call resolves the Context again
 * and asks the module for a client again, so this factory caches nothing.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.GeofencingClient;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideGeofencingClient$drive_detector_releaseFactory implements Factory<GeofencingClient> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideGeofencingClient$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideGeofencingClient$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideGeofencingClient$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * The module result goes through Preconditions.checkNotNullFromProvides and is then returned unchanged.
     */
    public static GeofencingClient provideGeofencingClient$drive_detector_release(Context context) {
        GeofencingClient client = AndroidModule.Companion.provideGeofencingClient$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public GeofencingClient get() {
        // Two get calls make two module calls, each with a Context resolved at that moment.
        return provideGeofencingClient$drive_detector_release(contextProvider.get());
    }
}
