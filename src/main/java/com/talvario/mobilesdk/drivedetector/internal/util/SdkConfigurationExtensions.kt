/*
 * Turns the flat SDK configuration map into the typed Config objects of the monitors, requesters,
 * states and location thresholds. Each builder reads its keys with the lenient readers of
 * LenientValuesKt and with lenientDuration. Most values whose read comes back null are then
 * replaced, one by one, with the matching field of that Config's DEFAULT, so a partly filled map
 * gives a mix of set and default values. The extension properties are getters, so each access
 * reads the map again and builds a fresh Config. The two plain Duration readers at the end fall
 * back to literals instead of a DEFAULT object.
 */
package com.talvario.mobilesdk.drivedetector.internal.util

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceUpdater
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedState
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstState
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester
import com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration.LenientValuesKt
import com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration.lenientDuration

import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.seconds

/**
 * Reads twelve keys under udd.monitors.coarseSpeed: durations through lenientDuration, counts
 * through lenientInt, and speeds, degrees and accuracy through lenientFloat.
 */
internal fun Map<String, Any?>.getGlobalCoarseSpeedMonitorConfig(): CoarseSpeedMonitor.Config {
    val enabled = LenientValuesKt.lenientBoolean(get("udd.monitors.coarseSpeed.enabled"))
    val maxAge = lenientDuration(get("udd.monitors.coarseSpeed.maxAge"))
    val numEvents = LenientValuesKt.lenientInt(get("udd.monitors.coarseSpeed.numEvents"))
    val samplesToCalculateSpeed = LenientValuesKt.lenientInt(get("udd.monitors.coarseSpeed.samplesToCalculateSpeed"))
    val minTimeBetweenSamples = lenientDuration(get("udd.monitors.coarseSpeed.minTimeBetweenSamples"))
    val bearingFilteringThresholdDegrees = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.bearingFilteringThresholdDegrees"))
    val coarseLocationSpeedRequiredAccuracy = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.coarseLocationSpeedRequiredAccuracy"))
    val speedSampleConfidenceThreshold = LenientValuesKt.lenientInt(get("udd.monitors.coarseSpeed.speedSampleConfidenceThreshold"))
    val bikingOrSlowCarSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.bikingOrSlowCarSpeedMps"))
    val ambiguousSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.ambiguousSpeedMps"))
    val vehicleSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.vehicleSpeedMps"))
    val airplaneSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.coarseSpeed.airplaneSpeedMps"))
    // Arguments are positional and follow the order of the reads above, so a new field needs its
    // read and its argument at matching places. Example: a map holding only vehicleSpeedMps yields
    // that value plus DEFAULT for the other eleven.
    return CoarseSpeedMonitor.Config(enabled ?: CoarseSpeedMonitor.Config.DEFAULT.enabled, maxAge ?: CoarseSpeedMonitor.Config.DEFAULT.maxAge, numEvents ?: CoarseSpeedMonitor.Config.DEFAULT.numEvents, samplesToCalculateSpeed ?: CoarseSpeedMonitor.Config.DEFAULT.samplesToCalculateSpeed, minTimeBetweenSamples ?: CoarseSpeedMonitor.Config.DEFAULT.minTimeBetweenSamples, bearingFilteringThresholdDegrees ?: CoarseSpeedMonitor.Config.DEFAULT.bearingFilteringThresholdDegrees, coarseLocationSpeedRequiredAccuracy ?: CoarseSpeedMonitor.Config.DEFAULT.coarseLocationSpeedRequiredAccuracy, speedSampleConfidenceThreshold ?: CoarseSpeedMonitor.Config.DEFAULT.speedSampleConfidenceThreshold, bikingOrSlowCarSpeedMps ?: CoarseSpeedMonitor.Config.DEFAULT.bikingOrSlowCarSpeedMps, ambiguousSpeedMps ?: CoarseSpeedMonitor.Config.DEFAULT.ambiguousSpeedMps, vehicleSpeedMps ?: CoarseSpeedMonitor.Config.DEFAULT.vehicleSpeedMps, airplaneSpeedMps ?: CoarseSpeedMonitor.Config.DEFAULT.airplaneSpeedMps)
}

/**
 * Five keys under udd.monitors.speed; airplaneSpeedMps is read and passed before vehicleSpeedMps,
 * in the constructor order used here.
 */
internal fun Map<String, Any?>.getGlobalSpeedMonitorConfig(): SpeedMonitor.Config {
    val enabled = LenientValuesKt.lenientBoolean(get("udd.monitors.speed.enabled"))
    val maxAge = lenientDuration(get("udd.monitors.speed.maxAge"))
    val numEvents = LenientValuesKt.lenientInt(get("udd.monitors.speed.numEvents"))
    val airplaneSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.speed.airplaneSpeedMps"))
    val vehicleSpeedMps = LenientValuesKt.lenientFloat(get("udd.monitors.speed.vehicleSpeedMps"))
    return SpeedMonitor.Config(enabled ?: SpeedMonitor.Config.DEFAULT.enabled, maxAge ?: SpeedMonitor.Config.DEFAULT.maxAge, numEvents ?: SpeedMonitor.Config.DEFAULT.numEvents, airplaneSpeedMps ?: SpeedMonitor.Config.DEFAULT.airplaneSpeedMps, vehicleSpeedMps ?: SpeedMonitor.Config.DEFAULT.vehicleSpeedMps)
}

/**
 * Three keys only: enabled, maxAge and numEvents, each falling back to
 * OnFootMonitor.Config.DEFAULT on its own.
 */
internal fun Map<String, Any?>.getGlobalOnFootMonitorConfig(): OnFootMonitor.Config {
    val enabled = LenientValuesKt.lenientBoolean(get("udd.monitors.onFoot.enabled"))
    val maxAge = lenientDuration(get("udd.monitors.onFoot.maxAge"))
    val numEvents = LenientValuesKt.lenientInt(get("udd.monitors.onFoot.numEvents"))
    return OnFootMonitor.Config(enabled ?: OnFootMonitor.Config.DEFAULT.enabled, maxAge ?: OnFootMonitor.Config.DEFAULT.maxAge, numEvents ?: OnFootMonitor.Config.DEFAULT.numEvents)
}

/**
 * Reads one top-level enabled flag plus one flag each for the nested car connection and Bluetooth
 * monitors. The three are read independently, so a nested flag can be true in the map while the
 * aggregate flag is false.
 */
internal fun Map<String, Any?>.getGlobalAggregateCarConnectionMonitorConfig(): AggregateCarConnectionMonitor.Config {
    val enabled = LenientValuesKt.lenientBoolean(get("udd.monitors.aggregateCarConnection.enabled"))
    val carConnectionEnabled = LenientValuesKt.lenientBoolean(get("udd.monitors.aggregateCarConnection.monitors.carConnection.enabled"))
    val bluetoothEnabled = LenientValuesKt.lenientBoolean(get("udd.monitors.aggregateCarConnection.monitors.bluetooth.enabled"))
    // The nested Configs fall back to the aggregate's DEFAULT.carConnectionMonitorConfig and
    // DEFAULT.bluetoothMonitorConfig, not to defaults of CarConnectionMonitor or BluetoothMonitor
    // themselves. Each is given only its enabled flag here.
    return AggregateCarConnectionMonitor.Config(enabled ?: AggregateCarConnectionMonitor.Config.DEFAULT.enabled, CarConnectionMonitor.Config(carConnectionEnabled ?: AggregateCarConnectionMonitor.Config.DEFAULT.carConnectionMonitorConfig.enabled), BluetoothMonitor.Config(bluetoothEnabled ?: AggregateCarConnectionMonitor.Config.DEFAULT.bluetoothMonitorConfig.enabled))
}

/**
 * Reads the enabled flag, minInVehicleCount and three integer tuning values: bias,
 * ambiguousThreshold and drivingThreshold.
 */
internal fun Map<String, Any?>.getGlobalDriveStartActivityMonitorConfig(): DriveStartActivityMonitor.Config {
    val enabled = LenientValuesKt.lenientBoolean(get("udd.monitors.driveStartActivity.enabled"))
    val minInVehicleCount = LenientValuesKt.lenientInt(get("udd.monitors.driveStartActivity.minInVehicleCount"))
    val bias = LenientValuesKt.lenientInt(get("udd.monitors.driveStartActivity.bias"))
    val ambiguousThreshold = LenientValuesKt.lenientInt(get("udd.monitors.driveStartActivity.ambiguousThreshold"))
    val drivingThreshold = LenientValuesKt.lenientInt(get("udd.monitors.driveStartActivity.drivingThreshold"))
    // When its read gives null, enabled falls back to the literal true, not to
    // DriveStartActivityMonitor.Config.DEFAULT.enabled, so it yields true whatever DEFAULT holds.
    // The other four values take DEFAULT.
    return DriveStartActivityMonitor.Config(enabled ?: true, minInVehicleCount ?: DriveStartActivityMonitor.Config.DEFAULT.minInVehicleCount, bias ?: DriveStartActivityMonitor.Config.DEFAULT.bias, ambiguousThreshold ?: DriveStartActivityMonitor.Config.DEFAULT.ambiguousThreshold, drivingThreshold ?: DriveStartActivityMonitor.Config.DEFAULT.drivingThreshold)
}

/**
 * Reads ten keys under udd.geofence. The radius and accuracy keys carry a Meters suffix that the
 * Config fields drop, and the timeout key is named geofenceUpdateLocationRequestTimeout.
 */
internal val Map<String, Any?>.geofenceConfig: GeofenceUpdater.Config
    get() {
        val minRadius = LenientValuesKt.lenientFloat(get("udd.geofence.minRadiusMeters"))
        val maxRadius = LenientValuesKt.lenientFloat(get("udd.geofence.maxRadiusMeters"))
        val targetBreakPeriod = lenientDuration(get("udd.geofence.targetBreakPeriod"))
        val minRadiusDelta = LenientValuesKt.lenientFloat(get("udd.geofence.minRadiusDeltaMeters"))
        val minAccuracyDelta = LenientValuesKt.lenientFloat(get("udd.geofence.minAccuracyDeltaMeters"))
        val parkedFenceRadius = LenientValuesKt.lenientFloat(get("udd.geofence.parkedFenceRadiusMeters"))
        val parkedFencePlantingWindow = lenientDuration(get("udd.geofence.parkedFencePlantingWindow"))
        val cellAccuracyMeters = LenientValuesKt.lenientFloat(get("udd.geofence.cellAccuracyMeters"))
        val locationRequestTimeout = lenientDuration(get("udd.geofence.geofenceUpdateLocationRequestTimeout"))
        val gpsRequestInterval = lenientDuration(get("udd.geofence.gpsRequestInterval"))
        // Arguments follow the read order; locationRequestTimeout lands in the field that DEFAULT
        // calls geofenceUpdateLocationRequestTimeout.
        return GeofenceUpdater.Config(minRadius ?: GeofenceUpdater.Config.DEFAULT.minRadius, maxRadius ?: GeofenceUpdater.Config.DEFAULT.maxRadius, targetBreakPeriod ?: GeofenceUpdater.Config.DEFAULT.targetBreakPeriod, minRadiusDelta ?: GeofenceUpdater.Config.DEFAULT.minRadiusDelta, minAccuracyDelta ?: GeofenceUpdater.Config.DEFAULT.minAccuracyDelta, parkedFenceRadius ?: GeofenceUpdater.Config.DEFAULT.parkedFenceRadius, parkedFencePlantingWindow ?: GeofenceUpdater.Config.DEFAULT.parkedFencePlantingWindow, cellAccuracyMeters ?: GeofenceUpdater.Config.DEFAULT.cellAccuracyMeters, locationRequestTimeout ?: GeofenceUpdater.Config.DEFAULT.geofenceUpdateLocationRequestTimeout, gpsRequestInterval ?: GeofenceUpdater.Config.DEFAULT.gpsRequestInterval)
    }

/**
 * Reads whether the fused location provider is enabled and the debounce interval between GPS
 * requests; both fall back to GpsRequester.Config.DEFAULT.
 */
internal val Map<String, Any?>.gpsRequesterConfig: GpsRequester.Config
    get() {
        val fusedLocationProviderEnabled = LenientValuesKt.lenientBoolean(get("udd.gps.fusedLocationProviderEnabled"))
        val requestDebounceInterval = lenientDuration(get("udd.gps.requestDebounceInterval"))
        return GpsRequester.Config(fusedLocationProviderEnabled ?: GpsRequester.Config.DEFAULT.fusedLocationProviderEnabled, requestDebounceInterval ?: GpsRequester.Config.DEFAULT.requestDebounceInterval)
    }

/**
 * Builds DrivingState.Config in three parts. The first is the state's own timeouts and request
 * settings. The second is a DriveEndActivityMonitor.Config from
 * udd.states.driving.monitors.driveEndActivity, and the third a StationaryMonitor.Config from
 * udd.states.driving.monitors.stationary. The nested configs are read only from these driving
 * keys, never from a global monitor key.
 */
internal val Map<String, Any?>.drivingStateConfig: DrivingState.Config
    get() {
        val timeoutWithoutActiveConnection = lenientDuration(get("udd.states.driving.timeoutWithoutActiveConnection"))
        val timeoutWithActiveConnection = lenientDuration(get("udd.states.driving.timeoutWithActiveConnection"))
        val gpsRequestInterval = lenientDuration(get("udd.states.driving.gpsRequestInterval"))
        val gpsRequestActive = LenientValuesKt.lenientBoolean(get("udd.states.driving.gpsRequestActive"))
        val uaRequestInterval = lenientDuration(get("udd.states.driving.uaRequestInterval"))

        // Fourteen driveEndActivity keys. Duration and minDistance go through lenientDuration;
        // bias, the two thresholds and zStill are integers; the six weights and vehicleSpeedMps
        // are floats.
        val endEnabled = LenientValuesKt.lenientBoolean(get("udd.states.driving.monitors.driveEndActivity.enabled"))
        val endDuration = lenientDuration(get("udd.states.driving.monitors.driveEndActivity.duration"))
        val endMinDistance = lenientDuration(get("udd.states.driving.monitors.driveEndActivity.minDistance"))
        val endBias = LenientValuesKt.lenientInt(get("udd.states.driving.monitors.driveEndActivity.bias"))
        val endAmbiguousThreshold = LenientValuesKt.lenientInt(get("udd.states.driving.monitors.driveEndActivity.ambiguousThreshold"))
        val endNotDrivingThreshold = LenientValuesKt.lenientInt(get("udd.states.driving.monitors.driveEndActivity.notDrivingThreshold"))
        val endWStillU = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wStillU"))
        val endZStill = LenientValuesKt.lenientInt(get("udd.states.driving.monitors.driveEndActivity.zStill"))
        val endWStillD = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wStillD"))
        val endWOnFoot = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wOnFoot"))
        val endWOnBicycle = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wOnBicycle"))
        val endWTilting = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wTilting"))
        val endWUnknown = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.wUnknown"))
        val endVehicleSpeedMps = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.driveEndActivity.vehicleSpeedMps"))
        // Each nested field falls back to DriveEndActivityMonitor.Config.DEFAULT on its own, and
        // the arguments follow the read order.
        val driveEndActivityConfig = DriveEndActivityMonitor.Config(endEnabled ?: DriveEndActivityMonitor.Config.DEFAULT.enabled, endDuration ?: DriveEndActivityMonitor.Config.DEFAULT.duration, endMinDistance ?: DriveEndActivityMonitor.Config.DEFAULT.minDistance, endBias ?: DriveEndActivityMonitor.Config.DEFAULT.bias, endAmbiguousThreshold ?: DriveEndActivityMonitor.Config.DEFAULT.ambiguousThreshold, endNotDrivingThreshold ?: DriveEndActivityMonitor.Config.DEFAULT.notDrivingThreshold, endWStillU ?: DriveEndActivityMonitor.Config.DEFAULT.wStillU, endZStill ?: DriveEndActivityMonitor.Config.DEFAULT.zStill, endWStillD ?: DriveEndActivityMonitor.Config.DEFAULT.wStillD, endWOnFoot ?: DriveEndActivityMonitor.Config.DEFAULT.wOnFoot, endWOnBicycle ?: DriveEndActivityMonitor.Config.DEFAULT.wOnBicycle, endWTilting ?: DriveEndActivityMonitor.Config.DEFAULT.wTilting, endWUnknown ?: DriveEndActivityMonitor.Config.DEFAULT.wUnknown, endVehicleSpeedMps ?: DriveEndActivityMonitor.Config.DEFAULT.vehicleSpeedMps)

        // Five stationary keys; the maxSpeedMps key feeds the field DEFAULT names maxSpeed, and
        // maxDistance is read as a float.
        val stationaryEnabled = LenientValuesKt.lenientBoolean(get("udd.states.driving.monitors.stationary.enabled"))
        val stationaryMonitorWindow = lenientDuration(get("udd.states.driving.monitors.stationary.monitorWindow"))
        val stationaryMinDuration = lenientDuration(get("udd.states.driving.monitors.stationary.minDuration"))
        val stationaryMaxDistance = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.stationary.maxDistance"))
        val stationaryMaxSpeed = LenientValuesKt.lenientFloat(get("udd.states.driving.monitors.stationary.maxSpeedMps"))
        val stationaryConfig = StationaryMonitor.Config(stationaryEnabled ?: StationaryMonitor.Config.DEFAULT.enabled, stationaryMonitorWindow ?: StationaryMonitor.Config.DEFAULT.monitorWindow, stationaryMinDuration ?: StationaryMonitor.Config.DEFAULT.minDuration, stationaryMaxDistance ?: StationaryMonitor.Config.DEFAULT.maxDistance, stationaryMaxSpeed ?: StationaryMonitor.Config.DEFAULT.maxSpeed)

        // The driving state's own vehicleSpeedMps, a separate key from the driveEndActivity one
        // read above, so the two can hold different values.
        val vehicleSpeedMps = LenientValuesKt.lenientFloat(get("udd.states.driving.vehicleSpeedMps"))
        // Argument order differs from read order: timeoutWithActiveConnection comes before
        // timeoutWithoutActiveConnection, and uaRequestInterval before the GPS values, so edits
        // must follow the constructor. Example: with only
        // udd.states.driving.timeoutWithActiveConnection set, that value becomes the first
        // argument and everything else is default.
        return DrivingState.Config(timeoutWithActiveConnection ?: DrivingState.Config.DEFAULT.timeoutWithActiveConnection, timeoutWithoutActiveConnection ?: DrivingState.Config.DEFAULT.timeoutWithoutActiveConnection, uaRequestInterval ?: DrivingState.Config.DEFAULT.uaRequestInterval, gpsRequestInterval ?: DrivingState.Config.DEFAULT.gpsRequestInterval, gpsRequestActive ?: DrivingState.Config.DEFAULT.gpsRequestActive, stationaryConfig, driveEndActivityConfig, vehicleSpeedMps ?: DrivingState.Config.DEFAULT.vehicleSpeedMps)
    }

/**
 * Two request intervals for the idle state. Example: if only udd.states.idle.uaRequestInterval
 * reads non-null, the result is IdleState.Config(thatValue, DEFAULT.gpsRequestInterval).
 */
internal val Map<String, Any?>.idleStateConfig: IdleState.Config
    get() {
        val uaRequestInterval = lenientDuration(get("udd.states.idle.uaRequestInterval"))
        val gpsRequestInterval = lenientDuration(get("udd.states.idle.gpsRequestInterval"))
        return IdleState.Config(uaRequestInterval ?: IdleState.Config.DEFAULT.uaRequestInterval, gpsRequestInterval ?: IdleState.Config.DEFAULT.gpsRequestInterval)
    }

/**
 * The timeout read here is the limit isRecentHighSpeed compares a High speed reading's age
 * against; the GPS request interval is read alongside it.
 */
internal fun Map<String, Any?>.getFlyingStateConfig(): FlyingState.Config {
    val gpsRequestInterval = lenientDuration(get("udd.states.flying.gpsRequestInterval"))
    val timeout = lenientDuration(get("udd.states.flying.timeout"))
    return FlyingState.Config(gpsRequestInterval ?: FlyingState.Config.DEFAULT.gpsRequestInterval, timeout ?: FlyingState.Config.DEFAULT.timeout)
}

/**
 * Five gpsBurst keys, all read as durations, including activityLockout.
 */
internal fun Map<String, Any?>.getGpsBurstStateConfig(): GpsBurstState.Config {
    val timeoutWithoutActiveConnection = lenientDuration(get("udd.states.gpsBurst.timeoutWithoutActiveConnection"))
    val timeoutWithActiveConnection = lenientDuration(get("udd.states.gpsBurst.timeoutWithActiveConnection"))
    val uaRequestInterval = lenientDuration(get("udd.states.gpsBurst.uaRequestInterval"))
    val gpsRequestInterval = lenientDuration(get("udd.states.gpsBurst.gpsRequestInterval"))
    val activityLockout = lenientDuration(get("udd.states.gpsBurst.activityLockout"))
    // As in the driving config, the with-connection timeout is passed before the
    // without-connection one, the reverse of the read order.
    return GpsBurstState.Config(timeoutWithActiveConnection ?: GpsBurstState.Config.DEFAULT.timeoutWithActiveConnection, timeoutWithoutActiveConnection ?: GpsBurstState.Config.DEFAULT.timeoutWithoutActiveConnection, uaRequestInterval ?: GpsBurstState.Config.DEFAULT.uaRequestInterval, gpsRequestInterval ?: GpsBurstState.Config.DEFAULT.gpsRequestInterval, activityLockout ?: GpsBurstState.Config.DEFAULT.activityLockout)
}

/**
 * Two intervals for the suspended state, each falling back to SuspendedState.Config.DEFAULT.
 */
internal fun Map<String, Any?>.getSuspendedStateConfig(): SuspendedState.Config {
    val uaRequestInterval = lenientDuration(get("udd.states.suspended.uaRequestInterval"))
    val gpsRequestInterval = lenientDuration(get("udd.states.suspended.gpsRequestInterval"))
    return SuspendedState.Config(uaRequestInterval ?: SuspendedState.Config.DEFAULT.uaRequestInterval, gpsRequestInterval ?: SuspendedState.Config.DEFAULT.gpsRequestInterval)
}

/**
 * Three uaBurst durations: the UA and GPS request intervals and a timeout.
 */
internal fun Map<String, Any?>.getUaBurstStateConfig(): UaBurstState.Config {
    val uaRequestInterval = lenientDuration(get("udd.states.uaBurst.uaRequestInterval"))
    val gpsRequestInterval = lenientDuration(get("udd.states.uaBurst.gpsRequestInterval"))
    val timeout = lenientDuration(get("udd.states.uaBurst.timeout"))
    // timeout is read last but passed first, followed by the UA and then the GPS interval.
    return UaBurstState.Config(timeout ?: UaBurstState.Config.DEFAULT.timeout, uaRequestInterval ?: UaBurstState.Config.DEFAULT.uaRequestInterval, gpsRequestInterval ?: UaBurstState.Config.DEFAULT.gpsRequestInterval)
}

/**
 * Only the UA request debounce interval, defaulting to UaRequester.Config.DEFAULT.
 */
internal val Map<String, Any?>.uaRequesterConfig: UaRequester.Config
    get() {
        val requestDebounceInterval = lenientDuration(get("udd.ua.requestDebounceInterval"))
        return UaRequester.Config(requestDebounceInterval ?: UaRequester.Config.DEFAULT.requestDebounceInterval)
    }

/**
 * Three wakelock durations, the lazy stop delay, the expiry and the renew period, passed in that
 * order.
 */
internal fun Map<String, Any?>.getWakelockConfig(): WakelockRequester.Config {
    val lazyStopDelay = lenientDuration(get("udd.wakelock.lazyStopDelay"))
    val wakelockExpiry = lenientDuration(get("udd.wakelock.wakelockExpiry"))
    val wakelockRenewPeriod = lenientDuration(get("udd.wakelock.wakelockRenewPeriod"))
    return WakelockRequester.Config(lazyStopDelay ?: WakelockRequester.Config.DEFAULT.lazyStopDelay, wakelockExpiry ?: WakelockRequester.Config.DEFAULT.wakelockExpiry, wakelockRenewPeriod ?: WakelockRequester.Config.DEFAULT.wakelockRenewPeriod)
}

/**
 * One key, highAccuracyMeters, feeding the LocationThresholds field highAccuracyM that
 * isHighAccuracy receives.
 */
internal val Map<String, Any?>.locationThresholds: LocationThresholds
    get() {
        val highAccuracyMeters = LenientValuesKt.lenientFloat(get("udd.locationThresholds.highAccuracyMeters"))
        return LocationThresholds(highAccuracyMeters ?: LocationThresholds.DEFAULT.highAccuracyM)
    }

/**
 * Falls back to the literal 500 ms rather than a DEFAULT object. RunnableState's stateChange
 * helpers use this as their default overlap. State changes made through them therefore get 500 ms
 * when the key reads null, unless the caller passes an overlap.
 */
internal fun Map<String, Any?>.getStateChangeOverlap(): Duration {
    val stateChangeOverlap = lenientDuration(get("udd.stateChangeOverlap"))
    return stateChangeOverlap ?: 500.milliseconds
}

/**
 * Falls back to a literal 10 seconds when the udd.restartDelay read gives null.
 */
internal fun Map<String, Any?>.getRestartDelay(): Duration {
    val restartDelay = lenientDuration(get("udd.restartDelay"))
    return restartDelay ?: 10.seconds
}
