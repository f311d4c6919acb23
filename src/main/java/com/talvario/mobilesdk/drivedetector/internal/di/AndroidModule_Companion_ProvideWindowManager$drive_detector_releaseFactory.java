package com.talvario.mobilesdk.drivedetector.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;
import android.view.WindowManager;

import app.work.state.f_2;

/**
 * Each get() delegates to AndroidModule.Companion with the Context contextProvider returns at that
 * moment. Nothing is cached in this class.
 */
public final class AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory implements c_2<WindowManager> {
    private final a_2<Context> contextProvider;

    public AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory(
            a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory create(
            a_2<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static variant for an already resolved Context.
     */
    public static WindowManager provideWindowManager$drive_detector_release(Context context) {
        WindowManager manager = AndroidModule.Companion.provideWindowManager$drive_detector_release(context);
        f_2.y(manager);
        return manager;
    }

    @Override
    public WindowManager get() {
        return provideWindowManager$drive_detector_release(contextProvider.get());
    }
}
