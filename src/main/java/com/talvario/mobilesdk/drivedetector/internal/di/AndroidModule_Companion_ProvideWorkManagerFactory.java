package com.talvario.mobilesdk.drivedetector.internal.di;

import F4.c_2;

import T4.a_2;

import android.content.Context;

import androidx.work.WorkManager;

import app.work.state.f_2;

/**
 * This method name has no $drive_detector_release suffix. get() still resolves the Context on each
 * call and delegates to AndroidModule.Companion.
 */
public final class AndroidModule_Companion_ProvideWorkManagerFactory implements c_2<WorkManager> {
    private final a_2<Context> contextProvider;

    public AndroidModule_Companion_ProvideWorkManagerFactory(a_2<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideWorkManagerFactory create(
            a_2<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideWorkManagerFactory(contextProvider);
    }

    public static WorkManager provideWorkManager(Context context) {
        WorkManager workManager = AndroidModule.Companion.provideWorkManager(context);
        f_2.y(workManager);
        return workManager;
    }

    @Override
    public WorkManager get() {
        return provideWorkManager(contextProvider.get());
    }
}
