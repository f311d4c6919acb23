/*
 * Builds the UBI_COOLDOWN ConfiguredState. create() starts from a fixed list of collector
 * configurations and narrows it through the SDK configuration, the current recording configuration
 * and the sensor checker. It then pairs the survivors with ten fixed processor inputs and the
 * nextState function. Enhanced trip recording, read from the params, adds a 50.0 accelerometer
 * collector, raises the Pablo input from 9.0 to 50.0 and is passed into
 * DataFinalizationConfiguration.
 */
package app.sensor;

import app.work.state.EngineHelpers;

import com.dratetec.mobilesdk.sensorengine.internal.DriveEventEvaluator;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

public final class UbiCooldownStateFactory implements ProcessorFactory {
    public final CurrentConfigProvider currentConfigProvider;
    public final SdkConfigurationSource sdkConfiguration;
    public final SensorChecker sensorChecker;
    /** One function object per factory, so the states it builds compare equal. */
    public final kotlin.jvm.functions.Function1<BaseData, StateTransition> nextState = new DriveEventEvaluator(this)::invoke;

    public UbiCooldownStateFactory(SensorChecker sensorChecker, CurrentConfigProvider configProvider2, SdkConfigurationSource sdkConfigurationSource) {
        Intrinsics.checkNotNullParameter(sensorChecker, "sensorChecker");
        Intrinsics.checkNotNullParameter(configProvider2, "currentConfigProvider");
        Intrinsics.checkNotNullParameter(sdkConfigurationSource, "sdkConfiguration");
        this.sensorChecker = sensorChecker;
        this.currentConfigProvider = configProvider2;
        this.sdkConfiguration = sdkConfigurationSource;
    }

    @Override
    public final ConfiguredState create(StateConfigParams stateConfigParams) {
        Intrinsics.checkNotNullParameter(stateConfigParams, "params");
        // Read once per call, so filterSensors and applyRecordingConfig both see the same
        // configuration snapshot.
        RecordingConfiguration currentConfig = this.currentConfigProvider.getCurrentConfig();
        // LinkedHashSet keeps insertion order and drops entries equal to ones already present.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams)) {
            linkedHashSet.add(new AccelerometerConfiguration(50.0d));
        }
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, new CollectorConfiguration[]{new ActivityRecognitionConfig(false, 3), new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511), new MagnetometerConfiguration(9.0d), new PhoneConfiguration(), new PressureConfiguration(50.0d), new QuaternionGameRotationConfiguration(9.0d), new ScreenConfiguration(true, 6), DefaultSensorSource.instance, new UserAccelerationConfiguration(9.0d), new TelephoneTupleConfiguration(), new UiTupleConfig(), new AudioStateConfiguration(), new BatteryConfiguration(), NoOpCollector.INSTANCE, new StartStopTupleConfiguration(), new LocationTupleConfiguration(511), new UserActivityTransitionTupleConfiguration(), new UserActivityTupleConfiguration(0.1d), new WifiInfoTupleConfig(), new WifiScanListTupleConfiguration()});
        // The filters run innermost first: the SDK configuration, then filterSensors with the
        // current config, then applyRecordingConfig, then the sensor checker on what is left.
        Set filterTo = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(SensorHelpers.filterBySdkConfiguration(linkedHashSet, this.sdkConfiguration), currentConfig), currentConfig), this.sensorChecker);
        // All ten slots are filled below; toSet then keeps their order and collapses any equal
        // entries.
        FilterInput[] filterInputs = new FilterInput[10];
        // Default sampling value for the Pablo input, replaced by 50.0 when enhanced recording is
        // on.
        double d = 9.0d;
        filterInputs[0] = new StateTimeoutConfiguration(0.0f, false, false, 180L, 30);
        filterInputs[1] = NullDataSource.INSTANCE;
        if (EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams)) {
            d = 50.0d;
        }
        filterInputs[2] = new PabloConfiguration(d, true, true, 3326);
        filterInputs[3] = DisabledCollector.instance;
        filterInputs[4] = DefaultInstance.INSTANCE;
        // The flag matches the accelerometer decision above, since both call
        // isEnhancedTripRecordingEnabled on the same params.
        filterInputs[5] = new DataFinalizationConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams));
        filterInputs[6] = DefaultCollectorConfig.INSTANCE;
        filterInputs[7] = NoOpInstance.INSTANCE;
        filterInputs[8] = SensorDefaults.instance;
        filterInputs[9] = new FilterEngineConfiguration(1, true);
        Set set = ArraysKt.toSet(filterInputs);
        kotlin.jvm.functions.Function1 driveEventEvaluator = this.nextState;
        // The params object is handed to the state unchanged, along with the filtered collectors
        // and the processor input set.
        return new ConfiguredState("UBI_COOLDOWN", filterTo, set, stateConfigParams, true, true, true, driveEventEvaluator);
    }
}
