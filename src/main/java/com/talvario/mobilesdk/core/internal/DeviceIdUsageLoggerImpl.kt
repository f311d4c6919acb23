/*
 * Compares the device ID from the app info manager with the token fetched from the token source,
 * and only writes an info log when they differ.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager

internal class DeviceIdUsageLoggerImpl(
    private val deviceIdFactory: TokenSource,
    private val appInfoManager: AppInfoManager
) : SessionSyncer {

    companion object {
        const val TAG = "DeviceIdUsageLogger"
    }

    /**
     * Both lookups suspend and run in order, app info first. Nothing is returned or stored, so a
     * mismatch has no effect beyond the log line.
     */
    override suspend fun logLegacyDeviceIdUsage() {
        val newDeviceId = appInfoManager.deviceId()
        val storedDeviceId = deviceIdFactory.fetchToken()
        if (newDeviceId != storedDeviceId) {
            ApiLogFacade.logInfo(TAG, "Stored and generated device IDs do not match")
        }
    }
}
