package com.talvario.mobilesdk.drivedetector.internal.di;

import F4.c_2;

import T4.a_2;

import android.app.ActivityManager;
import android.content.Context;

import app.work.state.f_2;

/**
 * Each get() reads the Context from contextProvider and asks AndroidModule.Companion again. This
 * class keeps no instance, so any reuse depends on the module or its caller.
 */
public final class AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory implements c_2<ActivityManager> {
    private final a_2<Context> contextProvider;

    public AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory(
            a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory create(
            a_2<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideActivityManager$drive_detector_releaseFactory(contextProvider);
    }

    public static ActivityManager provideActivityManager$drive_detector_release(Context context) {
        ActivityManager manager = AndroidModule.Companion.provideActivityManager$drive_detector_release(context);
        f_2.y(manager);
        return manager;
    }

    @Override
    public ActivityManager get() {
        return provideActivityManager$drive_detector_release(contextProvider.get());
    }
}
