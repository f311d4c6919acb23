/*
 * Builds the UBI_MOVING state. A candidate set of collector settings is narrowed by the SDK
 * configuration, reshaped by the current recording config and then filtered by the sensor checker.
 * Separately, a fixed list of ten processor settings is tuned by two keys read from the SDK event
 * map. The finished ConfiguredState also carries the caller's params and this factory's nextState
 * function.
 */
package app.sensor;


import com.dratetec.mobilesdk.sensorengine.internal.DrivingEventMapperKt;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.Map;
import java.util.Set;
import kotlin.collections.SetsKt;

public final class UbiMovingStateFactory implements ProcessorFactory {

    public final SensorChecker sensorChecker;

    public final CurrentConfigProvider configProvider;

    public final SdkConfigurationSource sdkConfiguration;

    /** One function object per factory, so the states it builds compare equal. */
    public final kotlin.jvm.functions.Function1<BaseData, StateTransition> nextState = DrivingEventMapperKt::StateEventMapper;

    @Override
    public final ConfiguredState create(StateConfigParams stateConfigParams) {
        SensorHelpers.checkParameterNotNull(stateConfigParams, "params");
        // The first LocationConfiguration is used when the params request location, and the second
        // otherwise. setOf drops any entries that compare equal.
        Set collectorSet = SetsKt.setOf(new CollectorConfiguration[]{new AccelerometerConfiguration(50.0d), new ActivityRecognitionConfig(false, 3), EmptyContextElement.INSTANCE, new GeofenceConfiguration(), stateConfigParams.locationRequest.isLocationRequested ? new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511) : new LocationConfiguration(0.016667d, 105, 0.1d, 0.016667d, 488), new PhoneConfiguration(), new QuaternionGameRotationConfiguration(9.0d), new PressureConfiguration(50.0d), new ScreenConfiguration(true, 6), DefaultFilter.instance, DefaultSensorSource.instance, NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new UserActivityTransitionTupleConfiguration(), new UserActivityTupleConfiguration(0.016667d), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration(), new BatteryConfiguration()});
        SdkConfigurationSource sdkConfiguration = this.sdkConfiguration;
        // Order matters. SDK-configuration filtering runs first, then the current recording config
        // is applied, and the sensor checker sees only what survives both steps.
        Set collectorSet2 = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterBySdkConfiguration(collectorSet, sdkConfiguration), this.configProvider.getCurrentConfig()), this.sensorChecker);
        FilterInput[] processorSet = new FilterInput[10];
        Map events = (Map) sdkConfiguration.events().getValue();
        SensorHelpers.checkParameterNotNull(events, "<this>");
        // Example: if parseInt yields 240, the timeout is 240 seconds. If the key is missing or
        // parseInt yields null, 180 is used.
        Integer timeoutSeconds = BooleanParser.parseInt(events.get("ubi_moving_state_timeout_seconds"));
        long timeout = timeoutSeconds != null ? timeoutSeconds.intValue() : 180L;
        processorSet[0] = new StateTimeoutConfiguration(0.0F, false, true, timeout, 22);
        processorSet[1] = NullDataSource.INSTANCE;
        processorSet[2] = new PabloConfiguration(50.0d, false, true, 3326);
        processorSet[3] = DefaultInstance.INSTANCE;
        processorSet[4] = DisabledCollector.instance;
        processorSet[5] = new DataFinalizationConfiguration(true);
        processorSet[6] = DefaultCollectorConfig.INSTANCE;
        processorSet[7] = NoOpInstance.INSTANCE;
        processorSet[8] = SensorDefaults.instance;
        Map events2 = (Map) sdkConfiguration.events().getValue();
        SensorHelpers.checkParameterNotNull(events2, "<this>");
        Boolean parseBoolean = BooleanParser.toBooleanOrNull(events2.get("filterengine_sensor_collection_in_moving_enabled"));
        // Only a parsed true selects FilterEngineConfiguration(1, true). False or a null parse
        // result gives (0, true).
        processorSet[9] = parseBoolean != null && parseBoolean.booleanValue() ? new FilterEngineConfiguration(1, true) : new FilterEngineConfiguration(0, true);
        // Ten entries go in, but the set holds fewer if any two compare equal.
        Set processorSet2 = SetsKt.setOf(processorSet);
        kotlin.jvm.functions.Function1 nextStateFunction = this.nextState;
        return new ConfiguredState("UBI_MOVING", collectorSet2, processorSet2, stateConfigParams, false, true, true, nextStateFunction);
    }

    public UbiMovingStateFactory(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        SensorHelpers.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        this.sensorChecker = sensorChecker;
        this.configProvider = currentConfigProvider;
        this.sdkConfiguration = sdkConfiguration;
    }
}
