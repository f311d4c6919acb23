/*
 * Supplies a WindowManager by passing the Context from its provider to AndroidModule.Companion.
 * Nothing is cached: each get call resolves the Context and asks the module again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;
import android.view.WindowManager;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory implements Factory<WindowManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideWindowManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. checkNotNullFromProvides throws
     * NullPointerException if the module returns null.
     */
    public static WindowManager provideWindowManager$drive_detector_release(Context context) {
        WindowManager manager = AndroidModule.Companion.provideWindowManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public WindowManager get() {
        return provideWindowManager$drive_detector_release(contextProvider.get());
    }
}
