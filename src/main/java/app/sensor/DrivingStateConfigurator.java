/*
 * Builds the driving recording state. It starts from a fixed set of collectors, widens it with
 * phone and screen collectors when infraction events are enabled, narrows it through four
 * filtering steps, and wraps the result in a ConfiguredState named ONE_CMT_DRIVING with fixed
 * filter inputs.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.BaseDataIgnoringLambda2;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.collections.SetsKt;


public final class DrivingStateConfigurator implements ProcessorFactory {
    public final CurrentConfigProvider currentConfigProvider;
    public final SensorChecker sensorChecker;
    public final SdkConfigurationSource sdkConfiguration;

    @Override
    public final ConfiguredState create(StateConfigParams params) {
        Set sensors;
        // The config is read once per create call and used by both recording-config steps.
        final RecordingConfiguration config = this.currentConfigProvider.getCurrentConfig();
        // A LinkedHashSet keeps insertion order and drops duplicate configurations.
        final LinkedHashSet configuration = new LinkedHashSet<>();
        kotlin.collections.CollectionsKt.addAll(configuration, new CollectorConfiguration[]{new BatteryConfiguration(), new LocationTupleConfiguration(511), new QuaternionGameRotationConfiguration(100.0d), new UserAccelerationConfiguration(100.0d)});
        Map eventsPreference = (Map) this.sdkConfiguration.events().getValue();
        // A missing or unparsable value gives null and leaves the extra collectors out; only a
        // parsed true adds them.
        Boolean infractionEnabled = BooleanParser.toBooleanOrNull(eventsPreference.get("b_infraction_enabled"));
        if (infractionEnabled != null && infractionEnabled) {
            kotlin.collections.CollectionsKt.addAll(configuration, new CollectorConfiguration[]{new PhoneConfiguration(), new ScreenConfiguration(true, 6)});
        }
        // Filters run innermost first: SDK configuration, then filterSensors with the current
        // recording config, then applyRecordingConfig with that config, and the sensor checker
        // last.
        sensors = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(SensorHelpers.filterBySdkConfiguration(configuration, this.sdkConfiguration), config), config), this.sensorChecker);
        return new ConfiguredState("ONE_CMT_DRIVING", sensors, SetsKt.setOf(new FilterInput[]{new FilterEngineConfiguration(1, false), NullDataSource.INSTANCE, DisabledCollector.instance, DefaultInstance.INSTANCE}), params, true, false, false, BaseDataIgnoringLambda2.INSTANCE);
    }

    public DrivingStateConfigurator(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
        this.currentConfigProvider = currentConfigProvider;
        this.sensorChecker = sensorChecker;
        this.sdkConfiguration = sdkConfiguration;
    }
}
