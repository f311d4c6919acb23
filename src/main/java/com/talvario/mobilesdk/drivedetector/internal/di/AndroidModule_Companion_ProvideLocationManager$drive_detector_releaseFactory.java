/*
 * Supplies a LocationManager by passing the Context from its provider to AndroidModule.Companion.
 * No manager is kept: each get call resolves the Context and asks the module again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.location.LocationManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory implements Factory<LocationManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. checkNotNullFromProvides throws
     * NullPointerException if the module returns null, so no caller receives null.
     */
    public static LocationManager provideLocationManager$drive_detector_release(Context context) {
        LocationManager manager = AndroidModule.Companion.provideLocationManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager$drive_detector_release(contextProvider.get());
    }
}
