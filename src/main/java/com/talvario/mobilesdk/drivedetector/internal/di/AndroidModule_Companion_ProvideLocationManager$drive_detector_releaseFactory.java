package com.talvario.mobilesdk.drivedetector.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.location.LocationManager;

import app.work.state.f_2;

/**
 * Delegates to AndroidModule.Companion each time get() runs, passing whatever Context
 * contextProvider gives then. Holding on to the result is up to the caller.
 */
public final class AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory implements c_2<LocationManager> {
    private final a_2<Context> contextProvider;

    public AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory(
            a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory create(
            a_2<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideLocationManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static variant for when the Context is already resolved.
     */
    public static LocationManager provideLocationManager$drive_detector_release(Context context) {
        LocationManager manager = AndroidModule.Companion.provideLocationManager$drive_detector_release(context);
        f_2.y(manager);
        return manager;
    }

    @Override
    public LocationManager get() {
        return provideLocationManager$drive_detector_release(contextProvider.get());
    }
}
