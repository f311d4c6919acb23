/*
 * Supplies an ActivityRecognitionClient from the Play services location API by passing the Context
 * from its provider to AndroidModule.Companion. The factory stores only that provider, so every
 * get call resolves a Context and requests a client again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.google.android.gms.location.ActivityRecognitionClient;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideActivityRecognitionClient$drive_detector_releaseFactory implements Factory<ActivityRecognitionClient> {
    /**
     * Resolved in get, not at construction, so a Context is needed only once get runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideActivityRecognitionClient$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideActivityRecognitionClient$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideActivityRecognitionClient$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * If the module returns null, checkNotNullFromProvides throws NullPointerException instead of
     * handing null on.
     */
    public static ActivityRecognitionClient provideActivityRecognitionClient$drive_detector_release(
            Context context) {
        ActivityRecognitionClient client =
                AndroidModule.Companion.provideActivityRecognitionClient$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(client);
        return client;
    }

    @Override
    public ActivityRecognitionClient get() {
        return provideActivityRecognitionClient$drive_detector_release(contextProvider.get());
    }
}
