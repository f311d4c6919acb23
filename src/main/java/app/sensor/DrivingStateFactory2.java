/*
 * Builds the UBI_DRIVING state: which collectors run, which processing inputs apply and how the
 * state is left. create starts from a fixed set of collector settings, puts the accelerometer
 * first when enhanced trip recording is on, then narrows the set through SDK, recording
 * configuration and sensor checks. The ConfiguredState it returns also holds the processing inputs
 * and a reference to nextState, which maps data to a transition; only a state timeout produces
 * one, to UBI_COOLDOWN.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.StateFunctionReference;
import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData;

import java.util.LinkedHashSet;
import java.util.Set;

import app.work.state.EngineHelpers;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.SetsKt;

public final class DrivingStateFactory2 implements ProcessorFactory {
    /**
     * Used in the last filter stage, on what the two configuration filters left.
     */
    public final SensorChecker sensorChecker;
    public final CurrentConfigProvider configProvider;
    public final SdkConfigurationSource sdkConfig;

    public DrivingStateFactory2(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
        Intrinsics.checkNotNullParameter(sensorChecker, "sensorChecker");
        Intrinsics.checkNotNullParameter(currentConfigProvider, "currentConfigProvider");
        Intrinsics.checkNotNullParameter(sdkConfiguration, "sdkConfiguration");
        this.sensorChecker = sensorChecker;
        this.configProvider = currentConfigProvider;
        this.sdkConfig = sdkConfiguration;
    }

    @Override // app.sensor.ProcessorFactory
    public ConfiguredState create(StateConfigParams params) {
        Set collectorConfigurations;
        Intrinsics.checkNotNullParameter(params, "params");
        // Read once per call, so every stage of this call sees one configuration even if the
        // provider's answer changes meanwhile.
        RecordingConfiguration currentConfig = this.configProvider.getCurrentConfig();
        // Keeps insertion order and drops entries equal to one already present, so an added
        // accelerometer stays ahead of the fixed collectors.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (EngineHelpers.isEnhancedTripRecordingEnabled(params)) {
            // Its 50.0 equals the value PabloConfiguration gets in the enhanced case.
            linkedHashSet.add(new AccelerometerConfiguration(50.0d));
        }
        // Every candidate here may still be removed: the set goes through
        // filterBySdkConfiguration, then filterSensors and applyRecordingConfig with the
        // configuration read above, and filterByChecker last, so availability is checked only on
        // what the configurations kept.
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, new CollectorConfiguration[]{new ActivityRecognitionConfig(false, 3), new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511), new MagnetometerConfiguration(9.0d), new PhoneConfiguration(), new PressureConfiguration(50.0d), new QuaternionGameRotationConfiguration(9.0d), new ScreenConfiguration(true, 6), DefaultSensorSource.instance, new UserAccelerationConfiguration(9.0d), new TelephoneTupleConfiguration(), new UiTupleConfig(), new AudioStateConfiguration(), new BatteryConfiguration(), NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new LocationTupleConfiguration(511), new UserActivityTransitionTupleConfiguration(), new UserActivityTupleConfiguration(0.1d), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration()});
        // narrow by SDK configuration and current recording configuration, then by available sensors
        collectorConfigurations = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(SensorHelpers.filterBySdkConfiguration(linkedHashSet, this.sdkConfig), currentConfig), currentConfig), this.sensorChecker);
        // isEnhancedTripRecordingEnabled is read again here. The motion sampling value (50.0 or 9.0) and data
        // finalization match the accelerometer choice only if params answers the same each time.
        // State transitions go to this instance's nextState, passed by reference.
        return new ConfiguredState("UBI_DRIVING", collectorConfigurations, SetsKt.setOf(new FilterInput[]{new StateTimeoutConfiguration(50.0f, true, false, 60L, 28), NullDataSource.INSTANCE, new PabloConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(params) ? 50.0d : 9.0d, true, true, 3326), DisabledCollector.instance, DefaultInstance.INSTANCE, new DataFinalizationConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(params)), DefaultCollectorConfig.INSTANCE, NoOpInstance.INSTANCE, SensorDefaults.instance, new FilterEngineConfiguration(1, true)}), params, true, true, true, new StateFunctionReference(1, this, DrivingStateFactory2.class, "nextState", "nextState(Lcom/dratetec/mobilesdk/sensorengine/internal/collectors/model/BaseData;)Lcom/dratetec/mobilesdk/sensorengine/internal/coordinator/StateTransition;", 0));
    }

    /**
     * The drive ends when the state's timeout fires (60 s without an accurate location, see its
     * StateTimeoutConfiguration): the state moves to UBI_COOLDOWN, whose own transitions resume the
     * drive or end it. Any other data keeps the state.
     */
    public final StateTransition nextState(BaseData data) {
        // Null data throws here, before the type test.
        Intrinsics.checkNotNullParameter(data, "data");
        if (data instanceof StateTimeoutData) {
            LoggerFacade.instance.logInfo(DrivingStateFactory2.class.getSimpleName(), "State timeout received.", kotlin.collections.MapsKt.emptyMap(), null);
            // The transition carries the reason "Timeout" and the NONE uploader trigger.
            return new StateTransition(DrivingState2.UBI_COOLDOWN, "Timeout", UploaderSchedulerTrigger.NONE);
        }
        return null;
    }
}
