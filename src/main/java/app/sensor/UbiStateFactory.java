/*
 * Creates the UBI_REQUESTING ConfiguredState from the state parameters. The collector set
 * (activity recognition, location, screen, start-stop and Wi-Fi tuple configurations, among
 * others) is passed through SensorHelpers.filterByChecker with the factory's SensorChecker. The
 * filter-input set is used as built, and its data-finalization entry follows the
 * enhanced-trip-recording setting read from the params. Every state this factory builds receives
 * the same nextState function object.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.LocationAccuracyFilter;

import app.work.state.EngineHelpers;
import kotlin.collections.SetsKt;

public final class UbiStateFactory implements ProcessorFactory {
    public final SensorChecker sensorChecker;
    public final LocationFixHolder geofenceLocationHolder;
    /** One function object per factory, so the states it builds compare equal. */
    public final kotlin.jvm.functions.Function1 nextState = new LocationAccuracyFilter(this);

    public UbiStateFactory(SensorChecker sensorChecker, LocationFixHolder locationFixHolder) {
        SensorHelpers.parameterNotNull(sensorChecker, "sensorChecker");
        SensorHelpers.parameterNotNull(locationFixHolder, "geofenceLocationHolder");
        this.sensorChecker = sensorChecker;
        this.geofenceLocationHolder = locationFixHolder;
    }

    @Override
    public final ConfiguredState create(StateConfigParams stateConfigParams) {
        // params must be non-null, because it is both read for the enhanced-trip-recording flag
        // and stored in the new state.
        SensorHelpers.parameterNotNull(stateConfigParams, "params");
        // Each call builds a new state and new configuration sets, and the three boolean arguments
        // passed to ConfiguredState are false, true and true.
        return new ConfiguredState("UBI_REQUESTING", SensorHelpers.filterByChecker(SetsKt.setOf(new CollectorConfiguration[]{new ActivityRecognitionConfig(true, 1), new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511), new ScreenConfiguration(false, 7), DefaultSensorSource.instance, NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration()}), this.sensorChecker), SetsKt.setOf(new FilterInput[]{NullDataSource.INSTANCE, new PabloConfiguration(0.0d, false, false, 3327), DefaultInstance.INSTANCE, new DataFinalizationConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams)), DefaultCollectorConfig.INSTANCE, NoOpInstance.INSTANCE, SensorDefaults.instance, new FilterEngineConfiguration(0, true)}), stateConfigParams, false, true, true, this.nextState);
    }
}
