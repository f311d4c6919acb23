package com.talvario.drivewell.features.crashAssist.di;

/**
 * Hilt's wrapper that installs CrashModule in the singleton component; the component's builder takes it
 * only for compatibility.
 */
public final class HiltWrapper_CrashModule {
}
