/*
 * Builds the "UBI_GEOFENCING" engine state from the request parameters. It gathers collector
 * configurations in a fixed order and keeps those the sensor checker allows. These are paired with
 * a fixed set of filter inputs and a transition classifier bound to this factory, and the params
 * object is passed into the state as well.
 */
package app.sensor;

import app.work.state.EngineHelpers;
import com.dratetec.mobilesdk.sensorengine.internal.BaseDataClassifier;
import kotlin.collections.CollectionsKt;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.ArraysKt;

public final class GeofencingStateFactory implements ProcessorFactory {
    public final SensorChecker sensorChecker;

    public GeofencingStateFactory(SensorChecker sensorChecker) {
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        this.sensorChecker = sensorChecker;
    }

    @Override public final ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");

        // Insertion-ordered and free of duplicates by equals, so an optional DefaultFilter stays
        // ahead of the collectors added below.
        LinkedHashSet sensorSet = new LinkedHashSet();
        // When isEnhancedTripRecordingEnabled(params) is true, DefaultFilter is inserted first and
        // DataFinalizationConfiguration below gets true. Both read the same predicate.
        if (EngineHelpers.isEnhancedTripRecordingEnabled(params)) {
            sensorSet.add(DefaultFilter.instance);
        }

        CollectorConfiguration activityRecognitionConfig =
                new ActivityRecognitionConfig(true, 1);

        LocationConfiguration locationConfig;
        // A requested location (isLocationRequested) chooses the first configuration. Any other request
        // chooses the second.
        if (params.locationRequest.isLocationRequested) {
            locationConfig = new LocationConfiguration(0.0, 0, 0.0, 0.0, 511);
        } else {
            locationConfig = new LocationConfiguration(0.016667, 105, 0.1, 0.016667, 488);
        }

        // These are appended after any DefaultFilter, and an entry equal to one already present is
        // dropped rather than stored twice.
        CollectionsKt.addAll(sensorSet, new CollectorConfiguration[]{
                activityRecognitionConfig,
                EmptyContextElement.INSTANCE,
                new GeofenceConfiguration(),
                locationConfig,
                new ScreenConfiguration(false, 7),
                DefaultSensorSource.instance,
                NoOpCollector.INSTANCE,
                new StartStopTupleConfiguration(),
                new WifiInfoTupleConfig(),
                new WifiScanListTupleConfiguration()
        });

        // Only this filtered set reaches the state; sensorSet itself is not passed on.
        Set activeSensors = SensorHelpers.filterByChecker(sensorSet, sensorChecker);

        PabloConfiguration pabloConfig = new PabloConfiguration(0.0, false, false, 3327);
        DataFinalizationConfiguration dataFinalizationConfig = new DataFinalizationConfiguration(
                EngineHelpers.isEnhancedTripRecordingEnabled(params));
        FilterEngineConfiguration filterEngineConfig = new FilterEngineConfiguration(0, true);

        // toSet keeps the array order and collapses any entries that are equal to each other.
        Set configSet = ArraysKt.toSet(new FilterInput[]{
                NullDataSource.INSTANCE,
                pabloConfig,
                DefaultInstance.INSTANCE,
                dataFinalizationConfig,
                DefaultCollectorConfig.INSTANCE,
                NoOpInstance.INSTANCE,
                SensorDefaults.instance,
                filterEngineConfig
        });

        // The transition is described by this receiver plus a method name and a JVM descriptor
        // string. The compiler does not check these strings, so a rename or signature change must
        // be mirrored here by hand.
        BaseDataClassifier transitionFunction = new BaseDataClassifier(1, this,
                GeofencingStateFactory.class, "nextState",
                "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;",
                0);

        // The three false flags and the classifier are passed positionally, in the order the
        // ConfiguredState constructor takes them.
        return new ConfiguredState("UBI_GEOFENCING", activeSensors, configSet, params, false,
                false, false, transitionFunction);
    }
}
