package com.talvario.drivewell.features.crashAssist.di;

/**
 * Hilt's wrapper that installs CrashServiceModule in the singleton component; the component's builder
 * takes it only for compatibility.
 */
public final class HiltWrapper_CrashServiceModule {
}
