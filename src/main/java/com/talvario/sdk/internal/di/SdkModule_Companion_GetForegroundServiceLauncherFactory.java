/*
 * Wraps SdkModule.Companion.getForegroundServiceLauncher as a factory. get resolves the Context,
 * then hands both launcher providers over unresolved, so only the launcher matching the device and
 * target API levels is created.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.internal.service.ForegroundServiceLauncher;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_GetForegroundServiceLauncherFactory implements Factory {
    private final Provider alwaysLaunchingLauncherProvider;
    private final Provider android12LauncherProvider;
    private final Provider contextProvider;

    /**
     * The parameter order is context, then the Android 12 launcher, then the fallback launcher.
     * Swapping the last two at a call site would invert the API-level choice.
     */
    public SdkModule_Companion_GetForegroundServiceLauncherFactory(Provider contextProvider, Provider android12LauncherProvider, Provider alwaysLaunchingLauncherProvider) {
        this.contextProvider = contextProvider;
        this.android12LauncherProvider = android12LauncherProvider;
        this.alwaysLaunchingLauncherProvider = alwaysLaunchingLauncherProvider;
    }

    @Override
    public ForegroundServiceLauncher get() {
        // The choice is rerun on each get, since nothing here caches the launcher. The Context is
        // fetched from its provider every time.
        return getForegroundServiceLauncher((Context) contextProvider.get(), android12LauncherProvider, alwaysLaunchingLauncherProvider);
    }

    public static SdkModule_Companion_GetForegroundServiceLauncherFactory create(Provider contextProvider, Provider android12LauncherProvider, Provider alwaysLaunchingLauncherProvider) {
        return new SdkModule_Companion_GetForegroundServiceLauncherFactory(contextProvider, android12LauncherProvider, alwaysLaunchingLauncherProvider);
    }

    public static ForegroundServiceLauncher getForegroundServiceLauncher(Context context, Provider android12Launcher, Provider alwaysLaunchingLauncher) {
        ForegroundServiceLauncher foregroundServiceLauncher = SdkModule.companion.getForegroundServiceLauncher(context, android12Launcher, alwaysLaunchingLauncher);
        // A null launcher from the companion ends here with a NullPointerException instead of
        // reaching the caller.
        Preconditions.checkNotNull(foregroundServiceLauncher);
        return foregroundServiceLauncher;
    }
}
