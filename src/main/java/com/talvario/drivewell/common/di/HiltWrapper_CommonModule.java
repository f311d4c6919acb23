package com.talvario.drivewell.common.di;

/**
 * Hilt's wrapper that installs CommonModule in the singleton component; the component's builder takes it
 * only for compatibility.
 */
public final class HiltWrapper_CommonModule {
}
