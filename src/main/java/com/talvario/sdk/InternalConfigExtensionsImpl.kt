/*
 * Exposes InternalConfiguration values through the InternalConfigExtensions interface. The
 * configuration object is fetched from the context on first use and reused by every getter
 * afterwards, so constructing this class does no lookup. Each getter returns the matching field,
 * read at call time rather than copied at construction.
 */
package com.talvario.sdk

import android.content.Context

class InternalConfigExtensionsImpl(
    context: Context
) : InternalConfigExtensions {

    /**
     * Held as a Lazy so InternalConfiguration.get runs once, on the first getter call and never in
     * the constructor. In lazy's default synchronized mode, concurrent first calls still make a
     * single call.
     */
    private val internalConfigLazy = lazy {
        InternalConfiguration.get(context)
    }

    /**
     * Every access goes through the Lazy above and returns the cached instance.
     */
    private val internalConfig by internalConfigLazy

    override fun getAccelerometerSamplingRate(): Int =
        internalConfig.accelerometerSamplingRate

    override fun getBtAutoMacPrefixSet(): Set<String> =
        internalConfig.btAutoMacPrefixSet

    override fun getBtScanMinRestartIntervalMs(): Long =
        internalConfig.btScanMinRestartIntervalMs

    /**
     * May return null, so callers must handle a missing JSON tree; the same holds for
     * getSensorFlowConfigJson.
     */
    override fun getFilterEngineConfigJson(): String? =
        internalConfig.filterEngineConfigJsonTree

    /**
     * The stored value is converted with toInt() to match the interface's Int return type.
     */
    override fun getMaxTickUploadFileSize(): Int =
        internalConfig.maxTickUploadFileSize.toInt()

    /**
     * Returns tagConnectionDelayMuleModeMs, whose name differs from this getter's.
     */
    override fun getMuleConnectionDelayMs(): Long =
        internalConfig.tagConnectionDelayMuleModeMs

    override fun getMuleIgnoreReconnectMs(): Long =
        internalConfig.muleIgnoreReconnectMs

    override fun getMuleMaxBytesPerDay(): Long =
        internalConfig.muleMaxBytesPerDay

    override fun getRssiThresholdForWifiConnectionHealth(): Int =
        internalConfig.rssiThresholdForWifiConnectionHealth

    override fun getSensorFlowConfigJson(): String? =
        internalConfig.sensorFlowConfigJsonTree

    override fun isBAudioModeInfractionEnabled(): Boolean =
        internalConfig.isBAudioModeInfractionEnabled

    override fun isBInfractionEnabled(): Boolean =
        internalConfig.isBInfractionEnabled

    override fun isBluetoothConnectedDevicesLogged(): Boolean =
        internalConfig.isBluetoothConnectedDevicesLogged

    override fun isBluetoothDeviceNameHashed(): Boolean =
        internalConfig.isBluetoothDeviceNameHashed

    override fun isBtPersistentScanEnabled(): Boolean =
        internalConfig.isBtPersistentScanEnabled

    override fun isBtScanStopBeforeStartEnabled(): Boolean =
        internalConfig.isBtScanStopBeforeStartEnabled

    override fun isBtScanWhileConnectedEnabled(): Boolean =
        internalConfig.isBtScanWhileConnectedEnabled

    override fun isDuplicateServiceNotificationSkipped(): Boolean =
        internalConfig.isDuplicateServiceNotificationSkipped

    override fun isFilterEngineClockJumpControlEnabled(): Boolean =
        internalConfig.isFilterEngineClockJumpControlEnabled

    override fun isJavaSideSensorCollectionEnabled(): Boolean =
        internalConfig.isJavaSideSensorCollectionEnabled

    override fun isNullServiceNotificationAllowed(): Boolean =
        internalConfig.isNullServiceNotificationAllowed

    override fun isPhoneOnlySuppressOnWiFiEnabled(): Boolean =
        internalConfig.isPhoneOnlySuppressOnWiFiEnabled

    override fun isPhoneTelematicsLoggingEnabled(): Boolean =
        internalConfig.isPhoneTelematicsLoggingEnabled

    override fun isTagMuleBackgroundRestrictedEnabled(): Boolean =
        internalConfig.isTagMuleBackgroundRestrictedEnabled

    override fun isTagMuleModeEnabled(): Boolean =
        internalConfig.isTagMuleModeEnabled

    override fun isWiFiLoggingEnabled(): Boolean =
        internalConfig.isWiFiLoggingEnabled
}
