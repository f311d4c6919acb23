/*
 * Builds the configured state for the PAUSED mode. It uses a fixed set of collector
 * configurations, narrowed to those the injected sensor checker allows, and a fixed set of filter
 * inputs. The caller's params pass into the state unchanged.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.NextState;
import kotlin.collections.SetsKt;

public final class PausedStateFactory implements ProcessorFactory {
    public final SensorChecker sensorChecker;

    public PausedStateFactory(SensorChecker sensorChecker2) {
        SensorHelpers.checkParameterNotNull(sensorChecker2, "sensorChecker");
        this.sensorChecker = sensorChecker2;
    }

    @Override
    public ConfiguredState create(StateConfigParams params) {
        SensorHelpers.checkParameterNotNull(params, "params");
        // setOf keeps insertion order and drops entries equal to earlier ones. The three false
        // flags and NextState.NONE are the same every time this state is built.
        return new ConfiguredState("PAUSED", SensorHelpers.filterByChecker(SetsKt.setOf(new CollectorConfiguration[]{DefaultSensorSource.instance, NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration()}), this.sensorChecker), SetsKt.setOf(new FilterInput[]{NullDataSource.INSTANCE, new PabloConfiguration(0.0d, false, false, 3839), new DataFinalizationConfiguration(false), DefaultCollectorConfig.INSTANCE, NoOpInstance.INSTANCE, SensorDefaults.instance, new FilterEngineConfiguration(0, true)}), params, false, false, false, NextState.NONE);
    }
}
