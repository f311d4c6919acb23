/*
 * Builds the not-driving ConfiguredState from StateConfigParams. The collector configurations are
 * a fixed list, whose location setup depends on whether location is requested, passed through the
 * sensor checker. The processor configurations are a fixed set of seven entries.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.BaseDataNullCheckLambdaAlt;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class NotDrivingStateFactory implements ProcessorFactory {
    public final SensorChecker sensorChecker;

    public NotDrivingStateFactory(SensorChecker sensorChecker) {
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        this.sensorChecker = sensorChecker;
    }

    @Override
    public final ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");
        Set set = new LinkedHashSet();


        // The location entry is chosen by params.locationRequest.isLocationRequested; either way
        // the elements go into the LinkedHashSet in array order.
        CollectorConfiguration[] elements = {new ActivityRecognitionConfig(true, 1), EmptyContextElement.INSTANCE, params.locationRequest.isLocationRequested ? new LocationConfiguration(0.0, 0, 0.0, 0.0, 511) : new LocationConfiguration(0.016667, 105, 0.1, 0.016667, 488), new ScreenConfiguration(false, 7), DefaultSensorSource.instance, NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration()};

        kotlin.collections.CollectionsKt.addAll(set, elements);

        if (params.locationRequest.isLocationRequested) {
            set.add(new LocationConfiguration(0.0, 0, 0.0, 0.0, 511));
        }

        // Only the collector set goes through filterByChecker with sensorChecker; the processor
        // set below is not filtered.
        Set collectorConfigurations = SensorHelpers.filterByChecker(set, sensorChecker);

        // These constructor arguments are fixed, so every state built by this factory gets the
        // same processor settings.
        FilterEngineConfiguration filterEngineConfiguration2 = new FilterEngineConfiguration(0, true);
        DataFinalizationConfiguration dataFinalizationConfiguration = new DataFinalizationConfiguration(false);

        PabloConfiguration processorConfiguration = new PabloConfiguration(0.0, false, false, 3327);

        // setOf keeps the given order and collapses any elements that compare equal.
        Set processors = SetsKt.setOf(new FilterInput[]{
                NullDataSource.INSTANCE,
                processorConfiguration,
                DefaultInstance.INSTANCE,
                dataFinalizationConfiguration,
                DefaultCollectorConfig.INSTANCE,
                SensorDefaults.instance,
                filterEngineConfiguration2
        });

        // The driving, wakeful and foreground flags are all false, and params is stored as given.
        return new ConfiguredState(
                "EXT_NOT_DRIVING",
                collectorConfigurations,
                processors,
                params,
                false,
                false,
                false,
                BaseDataNullCheckLambdaAlt.INSTANCE
        );
    }
}
