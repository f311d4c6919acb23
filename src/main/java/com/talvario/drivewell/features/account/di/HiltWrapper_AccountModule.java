package com.talvario.drivewell.features.account.di;

/**
 * Hilt's wrapper that installs AccountModule in its component; the component's builder takes it only for
 * compatibility.
 */
public final class HiltWrapper_AccountModule {
}
