/*
 * Supplies a PowerManager by passing the Context from its provider to AndroidModule.Companion. The
 * factory keeps no manager; each get call resolves the Context and asks the module again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.os.PowerManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvidePowerManager$drive_detector_releaseFactory implements Factory<PowerManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvidePowerManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvidePowerManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvidePowerManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. checkNotNullFromProvides throws
     * NullPointerException if the module returns null, so the result is never null.
     */
    public static PowerManager providePowerManager$drive_detector_release(Context context) {
        PowerManager manager = AndroidModule.Companion.providePowerManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public PowerManager get() {
        return providePowerManager$drive_detector_release(contextProvider.get());
    }
}
