/*
 * Makes a ContentResolver injectable by getting it from AndroidModule.Companion for a Context. The
 * class holds only the Context provider and keeps no resolver between calls.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.ContentResolver;
import android.content.Context;

import dagger.internal.Preconditions;

/**
 * Each get() fetches the Context from contextProvider and delegates to AndroidModule.Companion.
 * The result passes through Preconditions.checkNotNullFromProvides before the caller sees it.
 */
public final class AndroidModule_Companion_ProvideContentResolver$drive_detector_releaseFactory implements Factory<ContentResolver> {
    /**
     * Stored at construction and read only in get, so a Context is not needed until get runs.
     */
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideContentResolver$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideContentResolver$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideContentResolver$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException.
     */
    public static ContentResolver provideContentResolver$drive_detector_release(Context context) {
        ContentResolver resolver = AndroidModule.Companion.provideContentResolver$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(resolver);
        return resolver;
    }

    @Override
    public ContentResolver get() {
        return provideContentResolver$drive_detector_release(contextProvider.get());
    }
}
