package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import javax.inject.Inject

/**
 * An [AppInfoManager] that waits until the Core SDK is initialized and then delegates
 * to the [AppInfoManager] of the initialized component.
 */
internal class InitAwaitAppInfoManager @Inject constructor(
    private val initializer: AuthInitializer
) : AppInfoManager {
    /**
     * Suspends until the Core SDK publishes its component, indefinitely if initialization fails.
     * Each call asks the initializer again instead of caching the delegate.
     */
    private suspend fun delegate(): AppInfoManager {
        return initializer.awaitComponent().appInfo
    }

    override suspend fun deviceId(): String {
        val delegate = delegate()
        return delegate.deviceId()
    }

    override suspend fun installId(): String {
        val delegate = delegate()
        return delegate.installId()
    }

    override suspend fun regenerateInstallId() {
        val delegate = delegate()
        return delegate.regenerateInstallId()
    }
}
