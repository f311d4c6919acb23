/*
 * Registers a main and a backup exit geofence around the stored location fix. Their monitoring
 * results are merged with a filtered stream of new locations into one collector flow. createFlow
 * casts params to GeofenceConfiguration and builds the flow with plantGeofence; any build failure
 * is logged as fatal and replaced by an empty flow, and CollectorFailureHandler is attached for
 * errors during collection. Monitoring is retried under a backoff policy, and LocationStartEmitter
 * runs before collection starts. createExitData assembles a GeofenceData exit record from two
 * fixes, the current time, the engine clock and the battery threshold.
 */
package app.sensor;

import app.work.state.EngineHelpers;
import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.BackoffPolicy;
import com.dratetec.mobilesdk.sensorengine.internal.CollectorFailureHandler;
import com.dratetec.mobilesdk.sensorengine.internal.GeofenceTransitionBlock;
import com.dratetec.mobilesdk.sensorengine.internal.LocationStartEmitter;
import com.dratetec.mobilesdk.sensorengine.internal.MissingLocationBlock;
import com.dratetec.mobilesdk.sensorengine.internal.RetryDelayHandler;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.GeofenceLocation;
import kotlinx.coroutines.flow.Flow;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import kotlin.Pair;
import kotlinx.coroutines.flow.FlowKt;

public final class GeofenceCollector extends Collector {

    public final LocationDataBuilder dataConverter;
    public final FlowSource locationProvider;
    /**
     * Source of the fix both geofences are centred on; it is read once per plantGeofence call.
     */
    public final LocationFixHolder geofenceLocationHolder;
    public final TimingSource timeProvider;
    public final TimedValue filterEngineTimeProvider;
    public final GeofenceMonitor client;
    /**
     * Its getThreshold value is stored as the battery level of exit records.
     */
    public final ThresholdProvider batteryInfo;

    public GeofenceCollector(LocationDataBuilder dataConverter, FlowSource locationProvider, LocationFixHolder geofenceLocationHolder, TimingSource timeProvider, TimedValue filterEngineTimeProvider, GeofenceMonitor client, ThresholdProvider batteryInfo) {
        SensorHelpers.checkParameterNotNull(dataConverter, "dataConverter");
        SensorHelpers.checkParameterNotNull(locationProvider, "locationProvider");
        SensorHelpers.checkParameterNotNull(geofenceLocationHolder, "geofenceLocationHolder");
        SensorHelpers.checkParameterNotNull(timeProvider, "timeProvider");
        SensorHelpers.checkParameterNotNull(filterEngineTimeProvider, "filterEngineTimeProvider");
        SensorHelpers.checkParameterNotNull(client, "client");
        SensorHelpers.checkParameterNotNull(batteryInfo, "batteryInfo");
        this.dataConverter = dataConverter;
        this.locationProvider = locationProvider;
        this.geofenceLocationHolder = geofenceLocationHolder;
        this.timeProvider = timeProvider;
        this.filterEngineTimeProvider = filterEngineTimeProvider;
        this.client = client;
        this.batteryInfo = batteryInfo;
    }

    @Override
    public final Flow createFlow(CollectorConfiguration params) {
        // The cast sits outside the try, so a params object of another type throws
        // ClassCastException instead of being logged and replaced.
        GeofenceConfiguration configuration = (GeofenceConfiguration) params;
        Flow collectorFlow;
        try {
            collectorFlow = plantGeofence(configuration);
        } catch (Throwable e) {
            Pair[] pairs = new Pair[]{new Pair<>("collector", GeofenceCollector.class.getSimpleName())};
            HashMap<String, String> metadata = kotlin.collections.MapsKt.hashMapOf(pairs);
            LoggerFacade.instance.logFatal(GeofenceCollector.class.getSimpleName(), "Collector failure", metadata, e);
            collectorFlow = kotlinx.coroutines.flow.FlowKt.emptyFlow();
        }

        // This handler covers errors raised while the returned flow is collected, which the try
        // above cannot catch.
        CollectorFailureHandler recoveryBlock = new CollectorFailureHandler(3, null);
        return FlowInterop.catchFlow(collectorFlow, recoveryBlock);
    }

    public final GeofenceData createExitData(String movementState, float threshold, LocationFix lastLocation, LocationFix location, String requestId, Float creepBarrierThreshold) {
        // A null fix gives a null location model instead of an exception.
        GeofenceLocation lastLocationModel = lastLocation != null ? new GeofenceLocation(lastLocation) : null;
        GeofenceLocation locationModel = location != null ? new GeofenceLocation(location) : null;
        // Two clocks are read: timeProvider for timeInMicros, and the filter engine, through
        // EngineHelpers, for timestamp.
        long timeInMicros = this.timeProvider.now();
        float batteryLevel = this.batteryInfo.getThreshold();
        long timestamp = EngineHelpers.engineClockMillis(this.filterEngineTimeProvider);

        // The strings "UNKNOWN" and "exit" and the trailing 0 are fixed, so every record built
        // here is labelled as an exit.
        return new GeofenceData(movementState, threshold, lastLocationModel, locationModel, timeInMicros, batteryLevel, requestId, creepBarrierThreshold, "UNKNOWN", "exit", timestamp, 0L);
    }

    public final Flow plantGeofence(GeofenceConfiguration configuration) {
        LocationFix location = this.geofenceLocationHolder.getState();
        // Without a fix no geofence is registered. The failure is logged at debug level and the
        // returned flow runs MissingLocationBlock.
        if (location == null) {
            HashMap<String, String> infraction = kotlin.collections.MapsKt.hashMapOf(new Pair<>("reason", "No location to plant a geofence"));
            LoggerFacade.instance.logDebug(GeofenceCollector.class.getSimpleName(), "Failed to plant geofence", infraction, null);
            MissingLocationBlock failureBlock = new MissingLocationBlock(2, null);
            return kotlinx.coroutines.flow.FlowKt.flow(failureBlock);
        }

        // Arguments are 1000 ms, 2.0 and one hour in milliseconds, which is 3,600,000.
        BackoffPolicy backoffPolicy = SensorHelpers.createBackoffPolicy(1000L, 2.0, TimeUnit.HOURS.toMillis(1L));
        com.google.android.gms.location.Geofence.Builder geofenceBuilder = new com.google.android.gms.location.Geofence.Builder();
        // In the Play Services location API, -1 is NEVER_EXPIRE and transition type 2 is
        // GEOFENCE_TRANSITION_EXIT, so this fence reports exits only.
        geofenceBuilder.setExpirationDuration(-1L);
        geofenceBuilder.setTransitionTypes(2);
        geofenceBuilder.setCircularRegion(location.getLatitude(), location.getLongitude(), configuration.circularRadiusMeters);
        geofenceBuilder.setNotificationResponsiveness(configuration.notificationResponseTimeMs);
        geofenceBuilder.setRequestId(configuration.requestId);

        // The backup geofence shares the centre, expiry and exit-only transition. Its radius,
        // responsiveness and request id come from the backup fields of the configuration.
        com.google.android.gms.location.Geofence.Builder backupGeofenceBuilder = new com.google.android.gms.location.Geofence.Builder();
        backupGeofenceBuilder.setExpirationDuration(-1L);
        backupGeofenceBuilder.setTransitionTypes(2);
        backupGeofenceBuilder.setCircularRegion(location.getLatitude(), location.getLongitude(), configuration.backupCircularRadiusMeters);
        backupGeofenceBuilder.setNotificationResponsiveness(configuration.backupNotificationResponseTimeMs);
        backupGeofenceBuilder.setRequestId(configuration.backupRequestId);

        ArrayList geofences = new ArrayList<>();
        geofences.add(geofenceBuilder.build());
        geofences.add(backupGeofenceBuilder.build());
        // Two geofences were just added, so the builder's check that the request holds a geofence
        // passes here.
        GeofencingRequest geofencingRequest = new GeofencingRequest.Builder().setInitialTrigger(2).addGeofences(geofences).build();

        // Initial trigger 2 on the request is INITIAL_TRIGGER_EXIT in the same API. Monitoring
        // results feed GeofenceTransitionBlock together with this collector, the configuration and
        // the planting fix.
        GeofenceTransitionBlock monitorCollector = new GeofenceTransitionBlock(this.client.monitorGeofences(geofencingRequest), null, this, configuration, location);
        Flow monitorFlow = kotlinx.coroutines.flow.FlowKt.flow(monitorCollector);

        RetryDelayHandler retryHandler = new RetryDelayHandler(backoffPolicy, null);
        // RetryDelayHandler, given backoffPolicy, decides whether and when the monitoring flow is
        // collected again after a failure.
        Flow retryFlow = kotlinx.coroutines.flow.FlowKt.retryWhen(monitorFlow, retryHandler);

        Flow locationFlow = this.locationProvider.observe();
        // Location updates are filtered against the planting fix and the configuration, with this
        // collector passed in as well.
        FilteredFlow filteredLocationFlow = new FilteredFlow(locationFlow, location, configuration, this);

        // merge collects both flows concurrently, so transition and location results interleave in
        // arrival order.
        Flow combinedFlow = FlowKt.merge(retryFlow, filteredLocationFlow);
        LocationStartEmitter emitterLambda = new LocationStartEmitter(this, null);

        // onStart runs LocationStartEmitter before the merged flows are collected.
        return kotlinx.coroutines.flow.FlowKt.onStart(combinedFlow, emitterLambda);
    }
}
