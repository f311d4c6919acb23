package com.talvario.mobilesdk.drivedetector.internal.util;

import com.talvario.mobilesdk.drivedetector.internal.datasources.activity.UaRequester;
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester;
import com.talvario.mobilesdk.drivedetector.internal.geofence.GeofenceUpdater;
import com.talvario.mobilesdk.drivedetector.internal.monitors.aggregatecarconnection.AggregateCarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.bluetooth.BluetoothMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.carconnection.CarConnectionMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.coarselocation.CoarseSpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.endactivity.DriveEndActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.onfoot.OnFootMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.speed.SpeedMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.startactivity.DriveStartActivityMonitor;
import com.talvario.mobilesdk.drivedetector.internal.monitors.stationary.StationaryMonitor;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.DrivingState;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.FlyingState;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.GpsBurstState;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.IdleState;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.SuspendedState;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.states.UaBurstState;
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakelockRequester;
import com.talvario.mobilesdk.drivedetector.util.tminternal.sdkconfiguration.LenientValuesKt;

import java.util.Map;

import kotlin.time.DurationUnit;

import kotlinruntime.Duration2;

import kotlinhelpers.DurationConversions;

/**
 * Turns the flat SDK configuration map into typed config objects for the drive detector, one
 * static method per target. Every key sits under the "udd." prefix. Each value goes through the
 * matching LenientValuesKt reader, so the map may hold values of any type. Any field whose reader
 * returns null falls back to that field alone in the target's DEFAULT. A map that sets only
 * "udd.monitors.onFoot.numEvents" therefore yields OnFootMonitor's DEFAULT with just numEvents
 * replaced. An empty map yields the defaults throughout. No range or cross-field check is made
 * anywhere in this class.
 */
public final class SdkConfigurationExtensionsKt {
    /**
     * The coarse-speed monitor reads twelve keys. The four speed bands (bikingOrSlowCar,
     * ambiguous, vehicle, airplane) are separate floats in metres per second and are not checked
     * against each other here.
     */
    public static final CoarseSpeedMonitor.Config getGlobalCoarseSpeedMonitorConfig(Map<String, ? extends Object> map) {
        Boolean enabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.coarseSpeed.enabled"));
        Duration2 maxAge = LenientValuesKt.lenientDuration(map.get("udd.monitors.coarseSpeed.maxAge"));
        Integer numEvents = LenientValuesKt.lenientInt(map.get("udd.monitors.coarseSpeed.numEvents"));
        Integer samplesToCalculateSpeed = LenientValuesKt.lenientInt(map.get("udd.monitors.coarseSpeed.samplesToCalculateSpeed"));
        Duration2 minTimeBetweenSamples = LenientValuesKt.lenientDuration(map.get("udd.monitors.coarseSpeed.minTimeBetweenSamples"));
        Float bearingFilteringThresholdDegrees = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.bearingFilteringThresholdDegrees"));
        Float coarseLocationSpeedRequiredAccuracy = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.coarseLocationSpeedRequiredAccuracy"));
        Integer speedSampleConfidenceThreshold = LenientValuesKt.lenientInt(map.get("udd.monitors.coarseSpeed.speedSampleConfidenceThreshold"));
        Float bikingOrSlowCarSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.bikingOrSlowCarSpeedMps"));
        Float ambiguousSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.ambiguousSpeedMps"));
        Float vehicleSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.vehicleSpeedMps"));
        Float airplaneSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.coarseSpeed.airplaneSpeedMps"));
        // Every argument is positional, and several neighbours share a type. Swapping two floats
        // or two durations still compiles, so keep this order in step with the Config constructor.
        // The DEFAULT lookup is repeated for each field rather than held in a local.
        return new CoarseSpeedMonitor.Config(enabled != null ? enabled.booleanValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getEnabled(), maxAge != null ? maxAge.value : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getMaxAge_UwyO8pc(), numEvents != null ? numEvents.intValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getNumEvents(), samplesToCalculateSpeed != null ? samplesToCalculateSpeed.intValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getSamplesToCalculateSpeed(), minTimeBetweenSamples != null ? minTimeBetweenSamples.value : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getMinTimeBetweenSamples_UwyO8pc(), bearingFilteringThresholdDegrees != null ? bearingFilteringThresholdDegrees.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getBearingFilteringThresholdDegrees(), coarseLocationSpeedRequiredAccuracy != null ? coarseLocationSpeedRequiredAccuracy.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getCoarseLocationSpeedRequiredAccuracy(), speedSampleConfidenceThreshold != null ? speedSampleConfidenceThreshold.intValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getSpeedSampleConfidenceThreshold(), bikingOrSlowCarSpeedMps != null ? bikingOrSlowCarSpeedMps.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getBikingOrSlowCarSpeedMps(), ambiguousSpeedMps != null ? ambiguousSpeedMps.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getAmbiguousSpeedMps(), vehicleSpeedMps != null ? vehicleSpeedMps.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getVehicleSpeedMps(), airplaneSpeedMps != null ? airplaneSpeedMps.floatValue() : CoarseSpeedMonitor.Config.Companion.getDEFAULT().getAirplaneSpeedMps(), null);
    }

    /**
     * These keys mirror names used by the coarse-speed monitor but sit under their own prefix.
     * Setting udd.monitors.coarseSpeed.vehicleSpeedMps does not change this monitor, and the
     * reverse also holds.
     */
    public static final SpeedMonitor.Config getGlobalSpeedMonitorConfig(Map<String, ? extends Object> map) {
        Boolean enabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.speed.enabled"));
        Duration2 maxAge = LenientValuesKt.lenientDuration(map.get("udd.monitors.speed.maxAge"));
        Integer numEvents = LenientValuesKt.lenientInt(map.get("udd.monitors.speed.numEvents"));
        Float airplaneSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.speed.airplaneSpeedMps"));
        Float vehicleSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.monitors.speed.vehicleSpeedMps"));
        return new SpeedMonitor.Config(enabled != null ? enabled.booleanValue() : SpeedMonitor.Config.Companion.getDEFAULT().getEnabled(), maxAge != null ? maxAge.value : SpeedMonitor.Config.Companion.getDEFAULT().getMaxAge_UwyO8pc(), numEvents != null ? numEvents.intValue() : SpeedMonitor.Config.Companion.getDEFAULT().getNumEvents(), airplaneSpeedMps != null ? airplaneSpeedMps.floatValue() : SpeedMonitor.Config.Companion.getDEFAULT().getAirplaneSpeedMps(), vehicleSpeedMps != null ? vehicleSpeedMps.floatValue() : SpeedMonitor.Config.Companion.getDEFAULT().getVehicleSpeedMps(), null);
    }

    public static final OnFootMonitor.Config getGlobalOnFootMonitorConfig(Map<String, ? extends Object> map) {
        Boolean enabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.onFoot.enabled"));
        Duration2 maxAge = LenientValuesKt.lenientDuration(map.get("udd.monitors.onFoot.maxAge"));
        Integer numEvents = LenientValuesKt.lenientInt(map.get("udd.monitors.onFoot.numEvents"));
        return new OnFootMonitor.Config(enabled != null ? enabled.booleanValue() : OnFootMonitor.Config.Companion.getDEFAULT().getEnabled(), maxAge != null ? maxAge.value : OnFootMonitor.Config.Companion.getDEFAULT().getMaxAge_UwyO8pc(), numEvents != null ? numEvents.intValue() : OnFootMonitor.Config.Companion.getDEFAULT().getNumEvents(), null);
    }

    /**
     * There are three independent switches: the aggregate monitor and each of its two child
     * monitors. Disabling the aggregate does not rewrite the child flags here.
     */
    public static final AggregateCarConnectionMonitor.Config getGlobalAggregateCarConnectionMonitorConfig(Map<String, ? extends Object> map) {
        Boolean enabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.aggregateCarConnection.enabled"));
        Boolean carConnectionEnabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.aggregateCarConnection.monitors.carConnection.enabled"));
        Boolean bluetoothEnabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.aggregateCarConnection.monitors.bluetooth.enabled"));
        // The child configs are built from their enabled flag alone. When a child flag is absent,
        // it falls back to the child config held inside the aggregate's DEFAULT, not to a default
        // of the child class itself.
        return new AggregateCarConnectionMonitor.Config(enabled != null ? enabled.booleanValue() : AggregateCarConnectionMonitor.Config.Companion.getDEFAULT().getEnabled(), new CarConnectionMonitor.Config(carConnectionEnabled != null ? carConnectionEnabled.booleanValue() : AggregateCarConnectionMonitor.Config.Companion.getDEFAULT().getCarConnectionMonitorConfig().getEnabled()), new BluetoothMonitor.Config(bluetoothEnabled != null ? bluetoothEnabled.booleanValue() : AggregateCarConnectionMonitor.Config.Companion.getDEFAULT().getBluetoothMonitorConfig().getEnabled()));
    }

    /**
     * The thresholds and bias are ints; nothing here relates drivingThreshold to
     * ambiguousThreshold.
     */
    public static final DriveStartActivityMonitor.Config getGlobalDriveStartActivityMonitorConfig(Map<String, ? extends Object> map) {
        Boolean enabled = LenientValuesKt.lenientBoolean(map.get("udd.monitors.driveStartActivity.enabled"));
        Integer minInVehicleCount = LenientValuesKt.lenientInt(map.get("udd.monitors.driveStartActivity.minInVehicleCount"));
        Integer bias = LenientValuesKt.lenientInt(map.get("udd.monitors.driveStartActivity.bias"));
        Integer ambiguousThreshold = LenientValuesKt.lenientInt(map.get("udd.monitors.driveStartActivity.ambiguousThreshold"));
        Integer drivingThreshold = LenientValuesKt.lenientInt(map.get("udd.monitors.driveStartActivity.drivingThreshold"));
        // Unlike every other enabled flag in this class, a missing or null flag falls back to the
        // literal true rather than to DEFAULT.getEnabled(). Changing the enabled value in
        // DriveStartActivityMonitor's DEFAULT has no effect on the result here.
        return new DriveStartActivityMonitor.Config(enabled != null ? enabled.booleanValue() : true, minInVehicleCount != null ? minInVehicleCount.intValue() : DriveStartActivityMonitor.Config.Companion.getDEFAULT().getMinInVehicleCount(), bias != null ? bias.intValue() : DriveStartActivityMonitor.Config.Companion.getDEFAULT().getBias(), ambiguousThreshold != null ? ambiguousThreshold.intValue() : DriveStartActivityMonitor.Config.Companion.getDEFAULT().getAmbiguousThreshold(), drivingThreshold != null ? drivingThreshold.intValue() : DriveStartActivityMonitor.Config.Companion.getDEFAULT().getDrivingThreshold());
    }

    /**
     * Radii, deltas and cell accuracy are floats in metres, going by their key names.
     * minRadiusMeters and maxRadiusMeters are passed through unchecked, so a minimum above the
     * maximum reaches GeofenceUpdater as given.
     */
    public static final GeofenceUpdater.Config getGeofenceConfig(Map<String, ? extends Object> map) {
        Float minRadius = LenientValuesKt.lenientFloat(map.get("udd.geofence.minRadiusMeters"));
        Float maxRadius = LenientValuesKt.lenientFloat(map.get("udd.geofence.maxRadiusMeters"));
        Duration2 targetBreakPeriod = LenientValuesKt.lenientDuration(map.get("udd.geofence.targetBreakPeriod"));
        Float minRadiusDelta = LenientValuesKt.lenientFloat(map.get("udd.geofence.minRadiusDeltaMeters"));
        Float minAccuracyDelta = LenientValuesKt.lenientFloat(map.get("udd.geofence.minAccuracyDeltaMeters"));
        Float parkedFenceRadius = LenientValuesKt.lenientFloat(map.get("udd.geofence.parkedFenceRadiusMeters"));
        Duration2 parkedFencePlantingWindow = LenientValuesKt.lenientDuration(map.get("udd.geofence.parkedFencePlantingWindow"));
        Float cellAccuracyMeters = LenientValuesKt.lenientFloat(map.get("udd.geofence.cellAccuracyMeters"));
        // The key name is longer than the local name: the map key is
        // geofenceUpdateLocationRequestTimeout, not locationRequestTimeout.
        Duration2 locationRequestTimeout = LenientValuesKt.lenientDuration(map.get("udd.geofence.geofenceUpdateLocationRequestTimeout"));
        // This interval is separate from the per-state gpsRequestInterval keys read further down.
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.geofence.gpsRequestInterval"));
        return new GeofenceUpdater.Config(minRadius != null ? minRadius.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getMinRadius(), maxRadius != null ? maxRadius.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getMaxRadius(), targetBreakPeriod != null ? targetBreakPeriod.value : GeofenceUpdater.Config.Companion.getDEFAULT().getTargetBreakPeriod_UwyO8pc(), minRadiusDelta != null ? minRadiusDelta.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getMinRadiusDelta(), minAccuracyDelta != null ? minAccuracyDelta.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getMinAccuracyDelta(), parkedFenceRadius != null ? parkedFenceRadius.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getParkedFenceRadius(), parkedFencePlantingWindow != null ? parkedFencePlantingWindow.value : GeofenceUpdater.Config.Companion.getDEFAULT().getParkedFencePlantingWindow_UwyO8pc(), cellAccuracyMeters != null ? cellAccuracyMeters.floatValue() : GeofenceUpdater.Config.Companion.getDEFAULT().getCellAccuracyMeters(), locationRequestTimeout != null ? locationRequestTimeout.value : GeofenceUpdater.Config.Companion.getDEFAULT().getGeofenceUpdateLocationRequestTimeout_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : GeofenceUpdater.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), null);
    }

    public static final GpsRequester.Config getGpsRequesterConfig(Map<String, ? extends Object> map) {
        Boolean fusedLocationProviderEnabled = LenientValuesKt.lenientBoolean(map.get("udd.gps.fusedLocationProviderEnabled"));
        Duration2 requestDebounceInterval = LenientValuesKt.lenientDuration(map.get("udd.gps.requestDebounceInterval"));
        return new GpsRequester.Config(fusedLocationProviderEnabled != null ? fusedLocationProviderEnabled.booleanValue() : GpsRequester.Config.Companion.getDEFAULT().getFusedLocationProviderEnabled(), requestDebounceInterval != null ? requestDebounceInterval.value : GpsRequester.Config.Companion.getDEFAULT().getRequestDebounceInterval_UwyO8pc(), null);
    }

    /**
     * The driving state carries two nested monitor configs. Their keys live under
     * udd.states.driving.monitors rather than udd.monitors, so the global monitor settings above
     * do not feed into them.
     */
    public static final DrivingState.Config getDrivingStateConfig(Map<String, ? extends Object> map) {
        // Keys are read in one order, but the constructor takes the two timeouts the other way
        // round, and uaRequestInterval ahead of gpsRequestInterval. Match by name, not by
        // position, when adding a field.
        Duration2 timeoutWithoutActiveConnection = LenientValuesKt.lenientDuration(map.get("udd.states.driving.timeoutWithoutActiveConnection"));
        Duration2 timeoutWithActiveConnection = LenientValuesKt.lenientDuration(map.get("udd.states.driving.timeoutWithActiveConnection"));
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.driving.gpsRequestInterval"));
        Boolean gpsRequestActive = LenientValuesKt.lenientBoolean(map.get("udd.states.driving.gpsRequestActive"));
        Duration2 uaRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.driving.uaRequestInterval"));

        // Fourteen settings for the drive-end monitor. The w* values are floats and zStill is an
        // int. Each one falls back separately to DriveEndActivityMonitor's DEFAULT.
        Boolean endEnabled = LenientValuesKt.lenientBoolean(map.get("udd.states.driving.monitors.driveEndActivity.enabled"));
        Duration2 endDuration = LenientValuesKt.lenientDuration(map.get("udd.states.driving.monitors.driveEndActivity.duration"));
        Duration2 endMinDistance = LenientValuesKt.lenientDuration(map.get("udd.states.driving.monitors.driveEndActivity.minDistance"));
        Integer endBias = LenientValuesKt.lenientInt(map.get("udd.states.driving.monitors.driveEndActivity.bias"));
        Integer endAmbiguousThreshold = LenientValuesKt.lenientInt(map.get("udd.states.driving.monitors.driveEndActivity.ambiguousThreshold"));
        Integer endNotDrivingThreshold = LenientValuesKt.lenientInt(map.get("udd.states.driving.monitors.driveEndActivity.notDrivingThreshold"));
        Float endWStillU = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wStillU"));
        Integer endZStill = LenientValuesKt.lenientInt(map.get("udd.states.driving.monitors.driveEndActivity.zStill"));
        Float endWStillD = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wStillD"));
        Float endWOnFoot = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wOnFoot"));
        Float endWOnBicycle = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wOnBicycle"));
        Float endWTilting = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wTilting"));
        Float endWUnknown = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.wUnknown"));
        // This is independent of udd.states.driving.vehicleSpeedMps read below and of the
        // monitors.* vehicle speed keys.
        Float endVehicleSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.driveEndActivity.vehicleSpeedMps"));
        // The argument order follows the reads above. Many of these are adjacent floats, so a
        // reordering would go unnoticed by the compiler.
        DriveEndActivityMonitor.Config driveEndActivityConfig = new DriveEndActivityMonitor.Config(endEnabled != null ? endEnabled.booleanValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getEnabled(), endDuration != null ? endDuration.value : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getDuration_UwyO8pc(), endMinDistance != null ? endMinDistance.value : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getMinDistance_UwyO8pc(), endBias != null ? endBias.intValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getBias(), endAmbiguousThreshold != null ? endAmbiguousThreshold.intValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getAmbiguousThreshold(), endNotDrivingThreshold != null ? endNotDrivingThreshold.intValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getNotDrivingThreshold(), endWStillU != null ? endWStillU.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWStillU(), endZStill != null ? endZStill.intValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getZStill(), endWStillD != null ? endWStillD.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWStillD(), endWOnFoot != null ? endWOnFoot.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWOnFoot(), endWOnBicycle != null ? endWOnBicycle.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWOnBicycle(), endWTilting != null ? endWTilting.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWTilting(), endWUnknown != null ? endWUnknown.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getWUnknown(), endVehicleSpeedMps != null ? endVehicleSpeedMps.floatValue() : DriveEndActivityMonitor.Config.Companion.getDEFAULT().getVehicleSpeedMps(), null);

        // The stationary monitor exists only inside the driving state config; there is no
        // udd.monitors.stationary key set.
        Boolean stationaryEnabled = LenientValuesKt.lenientBoolean(map.get("udd.states.driving.monitors.stationary.enabled"));
        Duration2 stationaryMonitorWindow = LenientValuesKt.lenientDuration(map.get("udd.states.driving.monitors.stationary.monitorWindow"));
        Duration2 stationaryMinDuration = LenientValuesKt.lenientDuration(map.get("udd.states.driving.monitors.stationary.minDuration"));
        Float stationaryMaxDistance = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.stationary.maxDistance"));
        Float stationaryMaxSpeed = LenientValuesKt.lenientFloat(map.get("udd.states.driving.monitors.stationary.maxSpeedMps"));
        StationaryMonitor.Config stationaryConfig = new StationaryMonitor.Config(stationaryEnabled != null ? stationaryEnabled.booleanValue() : StationaryMonitor.Config.Companion.getDEFAULT().getEnabled(), stationaryMonitorWindow != null ? stationaryMonitorWindow.value : StationaryMonitor.Config.Companion.getDEFAULT().getMonitorWindow_UwyO8pc(), stationaryMinDuration != null ? stationaryMinDuration.value : StationaryMonitor.Config.Companion.getDEFAULT().getMinDuration_UwyO8pc(), stationaryMaxDistance != null ? stationaryMaxDistance.floatValue() : StationaryMonitor.Config.Companion.getDEFAULT().getMaxDistance(), stationaryMaxSpeed != null ? stationaryMaxSpeed.floatValue() : StationaryMonitor.Config.Companion.getDEFAULT().getMaxSpeed(), null);

        // This is the driving state's own vehicle speed, distinct from the copy inside its
        // drive-end monitor config.
        Float vehicleSpeedMps = LenientValuesKt.lenientFloat(map.get("udd.states.driving.vehicleSpeedMps"));
        // Both nested configs are passed after gpsRequestActive and before vehicleSpeedMps, with
        // stationary first. Each has already been defaulted field by field above.
        return new DrivingState.Config(timeoutWithActiveConnection != null ? timeoutWithActiveConnection.value : DrivingState.Config.Companion.getDEFAULT().getTimeoutWithActiveConnection_UwyO8pc(), timeoutWithoutActiveConnection != null ? timeoutWithoutActiveConnection.value : DrivingState.Config.Companion.getDEFAULT().getTimeoutWithoutActiveConnection_UwyO8pc(), uaRequestInterval != null ? uaRequestInterval.value : DrivingState.Config.Companion.getDEFAULT().getUaRequestInterval_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : DrivingState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), gpsRequestActive != null ? gpsRequestActive.booleanValue() : DrivingState.Config.Companion.getDEFAULT().getGpsRequestActive(), stationaryConfig, driveEndActivityConfig, vehicleSpeedMps != null ? vehicleSpeedMps.floatValue() : DrivingState.Config.Companion.getDEFAULT().getVehicleSpeedMps(), null);
    }

    /**
     * Idle, suspended and other states each read their own request intervals. Nothing is shared
     * between states, so tuning one state leaves the others on their defaults.
     */
    public static final IdleState.Config getIdleStateConfig(Map<String, ? extends Object> map) {
        Duration2 uaRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.idle.uaRequestInterval"));
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.idle.gpsRequestInterval"));
        return new IdleState.Config(uaRequestInterval != null ? uaRequestInterval.value : IdleState.Config.Companion.getDEFAULT().getUaRequestInterval_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : IdleState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), null);
    }

    /**
     * The flying state has a timeout as well as a GPS interval. Like the other timeouts, it falls
     * back to DEFAULT when unset.
     */
    public static final FlyingState.Config getFlyingStateConfig(Map<String, ? extends Object> map) {
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.flying.gpsRequestInterval"));
        Duration2 timeout = LenientValuesKt.lenientDuration(map.get("udd.states.flying.timeout"));
        return new FlyingState.Config(gpsRequestInterval != null ? gpsRequestInterval.value : FlyingState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), timeout != null ? timeout.value : FlyingState.Config.Companion.getDEFAULT().getTimeout_UwyO8pc(), null);
    }

    /**
     * activityLockout exists only for the GPS burst state.
     */
    public static final GpsBurstState.Config getGpsBurstStateConfig(Map<String, ? extends Object> map) {
        Duration2 timeoutWithoutActiveConnection = LenientValuesKt.lenientDuration(map.get("udd.states.gpsBurst.timeoutWithoutActiveConnection"));
        Duration2 timeoutWithActiveConnection = LenientValuesKt.lenientDuration(map.get("udd.states.gpsBurst.timeoutWithActiveConnection"));
        Duration2 uaRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.gpsBurst.uaRequestInterval"));
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.gpsBurst.gpsRequestInterval"));
        Duration2 activityLockout = LenientValuesKt.lenientDuration(map.get("udd.states.gpsBurst.activityLockout"));
        // As with the driving state, the constructor takes timeoutWithActiveConnection ahead of
        // timeoutWithoutActiveConnection. This is the opposite of the order the locals are read
        // in.
        return new GpsBurstState.Config(timeoutWithActiveConnection != null ? timeoutWithActiveConnection.value : GpsBurstState.Config.Companion.getDEFAULT().getTimeoutWithActiveConnection_UwyO8pc(), timeoutWithoutActiveConnection != null ? timeoutWithoutActiveConnection.value : GpsBurstState.Config.Companion.getDEFAULT().getTimeoutWithoutActiveConnection_UwyO8pc(), uaRequestInterval != null ? uaRequestInterval.value : GpsBurstState.Config.Companion.getDEFAULT().getUaRequestInterval_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : GpsBurstState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), activityLockout != null ? activityLockout.value : GpsBurstState.Config.Companion.getDEFAULT().getActivityLockout_UwyO8pc(), null);
    }

    public static final SuspendedState.Config getSuspendedStateConfig(Map<String, ? extends Object> map) {
        Duration2 uaRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.suspended.uaRequestInterval"));
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.suspended.gpsRequestInterval"));
        return new SuspendedState.Config(uaRequestInterval != null ? uaRequestInterval.value : SuspendedState.Config.Companion.getDEFAULT().getUaRequestInterval_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : SuspendedState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), null);
    }

    /**
     * The UA burst state has a single timeout, not the with/without-connection pair used by the
     * driving and GPS burst states.
     */
    public static final UaBurstState.Config getUaBurstStateConfig(Map<String, ? extends Object> map) {
        Duration2 uaRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.uaBurst.uaRequestInterval"));
        Duration2 gpsRequestInterval = LenientValuesKt.lenientDuration(map.get("udd.states.uaBurst.gpsRequestInterval"));
        Duration2 timeout = LenientValuesKt.lenientDuration(map.get("udd.states.uaBurst.timeout"));
        // The timeout comes first in this constructor, ahead of both request intervals.
        return new UaBurstState.Config(timeout != null ? timeout.value : UaBurstState.Config.Companion.getDEFAULT().getTimeout_UwyO8pc(), uaRequestInterval != null ? uaRequestInterval.value : UaBurstState.Config.Companion.getDEFAULT().getUaRequestInterval_UwyO8pc(), gpsRequestInterval != null ? gpsRequestInterval.value : UaBurstState.Config.Companion.getDEFAULT().getGpsRequestInterval_UwyO8pc(), null);
    }

    /**
     * The UA requester's debounce key is independent of udd.gps.requestDebounceInterval.
     */
    public static final UaRequester.Config getUaRequesterConfig(Map<String, ? extends Object> map) {
        Duration2 requestDebounceInterval = LenientValuesKt.lenientDuration(map.get("udd.ua.requestDebounceInterval"));
        return new UaRequester.Config(requestDebounceInterval != null ? requestDebounceInterval.value : UaRequester.Config.Companion.getDEFAULT().getRequestDebounceInterval_UwyO8pc(), null);
    }

    /**
     * The three wakelock timings are read separately. Nothing here requires wakelockRenewPeriod to
     * be shorter than wakelockExpiry.
     */
    public static final WakelockRequester.Config getWakelockConfig(Map<String, ? extends Object> map) {
        Duration2 lazyStopDelay = LenientValuesKt.lenientDuration(map.get("udd.wakelock.lazyStopDelay"));
        Duration2 wakelockExpiry = LenientValuesKt.lenientDuration(map.get("udd.wakelock.wakelockExpiry"));
        Duration2 wakelockRenewPeriod = LenientValuesKt.lenientDuration(map.get("udd.wakelock.wakelockRenewPeriod"));
        return new WakelockRequester.Config(lazyStopDelay != null ? lazyStopDelay.value : WakelockRequester.Config.Companion.getDEFAULT().getLazyStopDelay_UwyO8pc(), wakelockExpiry != null ? wakelockExpiry.value : WakelockRequester.Config.Companion.getDEFAULT().getWakelockExpiry_UwyO8pc(), wakelockRenewPeriod != null ? wakelockRenewPeriod.value : WakelockRequester.Config.Companion.getDEFAULT().getWakelockRenewPeriod_UwyO8pc(), null);
    }

    /**
     * Only the high-accuracy threshold is configurable. A null from the reader takes DEFAULT's
     * highAccuracyM.
     */
    public static final LocationThresholds getLocationThresholds(Map<String, ? extends Object> map) {
        Float highAccuracyMeters = LenientValuesKt.lenientFloat(map.get("udd.locationThresholds.highAccuracyMeters"));
        return new LocationThresholds(highAccuracyMeters != null ? highAccuracyMeters.floatValue() : LocationThresholds.Companion.getDEFAULT().getHighAccuracyM());
    }

    /**
     * Returns the duration as the raw long it is carried in, not a wrapper. This is the same
     * representation as the .value used for durations elsewhere in this class.
     */
    public static final long getStateChangeOverlap(Map<String, ? extends Object> map) {
        Duration2 stateChangeOverlap = LenientValuesKt.lenientDuration(map.get("udd.stateChangeOverlap"));
        // When the key is absent or unreadable, the fallback is a literal 500 milliseconds, not a
        // value from a DEFAULT object.
        return stateChangeOverlap != null ? stateChangeOverlap.value : DurationConversions.toDuration(500, DurationUnit.MILLISECONDS);
    }

    /**
     * Like the state-change overlap, this returns a raw long duration with a fixed fallback.
     */
    public static final long getRestartDelay(Map<String, ? extends Object> map) {
        Duration2 restartDelay = LenientValuesKt.lenientDuration(map.get("udd.restartDelay"));
        // The fallback of 10 seconds is written inline here, so changing it means editing this
        // line.
        return restartDelay != null ? restartDelay.value : DurationConversions.toDuration(10, DurationUnit.SECONDS);
    }
}
