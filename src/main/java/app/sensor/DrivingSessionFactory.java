/*
 * Builds the "AAOS_DRIVING" ConfiguredState from the recording configuration that is current at
 * each create() call. Five fixed collector configurations are first filtered against that
 * configuration, then adjusted by it, then narrowed to those that sensorChecker accepts. The
 * remaining collectors are paired with four fixed processor entries and the caller's params.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.BaseDataIgnoringLambda;

import java.util.Set;
import kotlin.collections.SetsKt;

public final class DrivingSessionFactory implements ProcessorFactory {
    public final CurrentConfigProvider configProvider;
    public final SensorChecker sensorChecker;

    public DrivingSessionFactory(CurrentConfigProvider currentConfigProvider,
                                 SensorChecker sensorChecker) {
        SensorHelpers.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        this.configProvider = currentConfigProvider;
        this.sensorChecker = sensorChecker;
    }

    @Override
    public ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");
        RecordingConfiguration config = configProvider.getCurrentConfig();
        Set sensors = SetsKt.setOf(new CollectorConfiguration[]{
                new BatteryConfiguration(),
                new LocationTupleConfiguration(319),
                new QuaternionGameRotationConfiguration(100.0),
                new StartStopTupleConfiguration(),
                new UserAccelerationConfiguration(100.0)
        });
        // Filtering runs before applyRecordingConfig, so the configuration is applied only to
        // collectors that the filter has already kept.
        Set enabled = RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(sensors, config), config);
        // create() does not check whether this set is empty before building the state.
        Set available = SensorHelpers.filterByChecker(enabled, sensorChecker);
        Set processors = SetsKt.setOf(new FilterInput[]{
                new FilterEngineConfiguration(1, true),
                NullDataSource.instance,
                DisabledCollector.instance,
                DefaultInstance.INSTANCE
        });
        BaseDataIgnoringLambda dataModeLambda = BaseDataIgnoringLambda.INSTANCE;
        return new ConfiguredState("AAOS_DRIVING",
                available,
                processors,
                params,
                true,
                false,
                false,
                dataModeLambda);
    }
}
