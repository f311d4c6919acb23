package com.talvario.sdk

import android.content.Context

/**
 * Read-only view over InternalConfiguration. Each getter reads the configuration object again on
 * every access; only the object itself is kept here.
 */
class InternalConfigExtensionsImpl(
    context: Context
) : InternalConfigExtensions {

    /**
     * InternalConfiguration.get runs on first property access, not at construction. The default
     * lazy mode is synchronized, so concurrent first reads share one instance.
     */
    private val internalConfigLazy = lazy {
        InternalConfiguration.get(context)
    }

    private val internalConfig by internalConfigLazy

    override val accelerometerSamplingRate: Int
        get() = internalConfig.accelerometerSamplingRate

    override val btAutoMacPrefixSet: Set<String>
        get() = internalConfig.btAutoMacPrefixSet

    override val btScanMinRestartIntervalMs: Long
        get() = internalConfig.btScanMinRestartIntervalMs

    override val filterEngineConfigJson: String?
        get() = internalConfig.filterEngineConfigJsonTree

    /**
     * The stored value is converted with toInt() to fit the Int this interface declares.
     */
    override val maxTickUploadFileSize: Int
        get() = internalConfig.maxTickUploadFileSize.toInt()

    /**
     * The name differs from the source: muleConnectionDelayMs reads tagConnectionDelayMuleModeMs.
     */
    override val muleConnectionDelayMs: Long
        get() = internalConfig.tagConnectionDelayMuleModeMs

    override val muleIgnoreReconnectMs: Long
        get() = internalConfig.muleIgnoreReconnectMs

    override val muleMaxBytesPerDay: Long
        get() = internalConfig.muleMaxBytesPerDay

    override val rssiThresholdForWifiConnectionHealth: Int
        get() = internalConfig.rssiThresholdForWifiConnectionHealth

    override val sensorFlowConfigJson: String?
        get() = internalConfig.sensorFlowConfigJsonTree

    override val isBAudioModeInfractionEnabled: Boolean
        get() = internalConfig.isBAudioModeInfractionEnabled

    override val isBInfractionEnabled: Boolean
        get() = internalConfig.isBInfractionEnabled

    override val isBluetoothConnectedDevicesLogged: Boolean
        get() = internalConfig.isBluetoothConnectedDevicesLogged

    override val isBluetoothDeviceNameHashed: Boolean
        get() = internalConfig.isBluetoothDeviceNameHashed

    override val isBtPersistentScanEnabled: Boolean
        get() = internalConfig.isBtPersistentScanEnabled

    override val isBtScanStopBeforeStartEnabled: Boolean
        get() = internalConfig.isBtScanStopBeforeStartEnabled

    override val isBtScanWhileConnectedEnabled: Boolean
        get() = internalConfig.isBtScanWhileConnectedEnabled

    override val isDuplicateServiceNotificationSkipped: Boolean
        get() = internalConfig.isDuplicateServiceNotificationSkipped

    override val isFilterEngineClockJumpControlEnabled: Boolean
        get() = internalConfig.isFilterEngineClockJumpControlEnabled

    override val isJavaSideSensorCollectionEnabled: Boolean
        get() = internalConfig.isJavaSideSensorCollectionEnabled

    override val isNullServiceNotificationAllowed: Boolean
        get() = internalConfig.isNullServiceNotificationAllowed

    override val isPhoneOnlySuppressOnWiFiEnabled: Boolean
        get() = internalConfig.isPhoneOnlySuppressOnWiFiEnabled

    override val isPhoneTelematicsLoggingEnabled: Boolean
        get() = internalConfig.isPhoneTelematicsLoggingEnabled

    override val isTagMuleBackgroundRestrictedEnabled: Boolean
        get() = internalConfig.isTagMuleBackgroundRestrictedEnabled

    override val isTagMuleModeEnabled: Boolean
        get() = internalConfig.isTagMuleModeEnabled

    override val isWiFiLoggingEnabled: Boolean
        get() = internalConfig.isWiFiLoggingEnabled
}
