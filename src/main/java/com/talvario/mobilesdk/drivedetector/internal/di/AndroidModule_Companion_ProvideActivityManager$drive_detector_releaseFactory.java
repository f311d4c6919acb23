/*
 * Supplies an ActivityManager by passing the Context from its provider to AndroidModule.Companion.
 * Each get call resolves the Context again and asks the module anew, and the factory caches no
 * instance.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.ActivityManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory implements Factory<ActivityManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. checkNotNullFromProvides throws
     * NullPointerException if the module returns null, so no caller receives null.
     */
    public static ActivityManager provideActivityManager$drive_detector_release(Context context) {
        ActivityManager manager = AndroidModule.Companion.provideActivityManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public ActivityManager get() {
        return provideActivityManager$drive_detector_release(contextProvider.get());
    }
}
