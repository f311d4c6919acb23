/*
 * Captures one point-in-time snapshot of the SDK's device and app state: store-services
 * availability, foreground status, power and battery restrictions, location permissions and
 * sensorflow config, stamped with a timestamp taken at construction.
 */
package com.talvario.sdk.tuple

import com.talvario.sdk.Clock
import com.talvario.sdk.types.AppImportance
import com.talvario.sdk.types.Device

data class SdkConfigTuple @JvmOverloads constructor(
    val googlePlayServicesVersion: Int?,
    val googlePlayStatus: String?,
    val huaweiMobileServicesVersion: Int?,
    val huaweiMobileServicesStatus: String?,
    val fgPref: Boolean,
    val appImportance: AppImportance,
    val inFg: Boolean,
    val uaReceivedTs: Long,
    val locReceivedTs: Long,
    val svcRunning: Boolean,
    val deviceStill: Boolean,
    val phoneLowBattery: Boolean,
    val ignBatteryOpt: Boolean?,
    val doze: Boolean?,
    val appStandbyBucket: String?,
    val appInactive: Boolean?,
    val bgRestricted: Boolean?,
    val powerSave: Boolean,
    val netloc: Device.LocationPermissionState,
    val gps: Device.LocationPermissionState,
    val activityRecognitionPermission: Boolean,
    val autoRevokeWhitelisted: Boolean?,
    val persistentTagScanning: Boolean,
    val sensorflowConfigSha256: String?,
    val sensorflowVersion: String?,
    // the current timestamp of this tuple.
    val ts: Long = Clock.now()
) : Tuple
