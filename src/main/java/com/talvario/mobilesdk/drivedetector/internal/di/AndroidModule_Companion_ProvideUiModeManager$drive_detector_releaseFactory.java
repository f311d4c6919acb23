/*
 * Supplies a UiModeManager by passing the Context from its provider to AndroidModule.Companion.
 * The constructor and create only store that provider, and each get call resolves the Context and
 * asks the module again.
 */
package com.talvario.mobilesdk.drivedetector.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.app.UiModeManager;
import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_Companion_ProvideUiModeManager$drive_detector_releaseFactory implements Factory<UiModeManager> {
    private final Provider<Context> contextProvider;

    public AndroidModule_Companion_ProvideUiModeManager$drive_detector_releaseFactory(
            Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static AndroidModule_Companion_ProvideUiModeManager$drive_detector_releaseFactory create(
            Provider<Context> contextProvider) {
        return new AndroidModule_Companion_ProvideUiModeManager$drive_detector_releaseFactory(contextProvider);
    }

    /**
     * Static path for callers that already hold a Context. If the module returns null,
     * checkNotNullFromProvides throws NullPointerException.
     */
    public static UiModeManager provideUiModeManager$drive_detector_release(Context context) {
        UiModeManager manager = AndroidModule.Companion.provideUiModeManager$drive_detector_release(context);
        Preconditions.checkNotNullFromProvides(manager);
        return manager;
    }

    @Override
    public UiModeManager get() {
        return provideUiModeManager$drive_detector_release(contextProvider.get());
    }
}
