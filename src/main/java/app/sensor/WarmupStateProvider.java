/*
 * Defines the UBI_WARMUP recording state. create assembles its sensor collectors and filter
 * inputs, and nextState decides from each incoming data item whether to move on. Sensor
 * configurations pass through SDK configuration, current recording configuration and
 * sensor-availability filters before use, while the ten filter inputs are used as listed.
 * nextStateFunction is handed to every ConfiguredState built here.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.UploaderSchedulerTrigger;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.ActivityRecognitionData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData;
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.StateTimeoutData;

import java.util.LinkedHashSet;
import java.util.Set;

import app.work.state.EngineHelpers;
import kotlin.collections.SetsKt;

public final class WarmupStateProvider implements ProcessorFactory {
    public final CurrentConfigProvider currentConfigProvider;
    public final SdkConfigurationSource sdkConfiguration;
    public final SensorChecker sensorChecker;
    /** One function object per provider, so the states it builds compare equal. */
    public final kotlin.jvm.functions.Function1<BaseData, StateTransition> nextStateFunction = this::nextState;

    public WarmupStateProvider(SensorChecker sensorChecker, CurrentConfigProvider currentConfigProvider, SdkConfigurationSource sdkConfiguration) {
        SensorHelpers.checkParameterNotNull(sensorChecker, "sensorChecker");
        SensorHelpers.checkParameterNotNull(currentConfigProvider, "currentConfigProvider");
        SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
        this.sensorChecker = sensorChecker;
        this.currentConfigProvider = currentConfigProvider;
        this.sdkConfiguration = sdkConfiguration;
    }

    @Override
    public final ConfiguredState create(StateConfigParams stateConfigParams) {
        SensorHelpers.checkParameterNotNull(stateConfigParams, "params");
        // The recording configuration is read once per create and used by both filterSensors and
        // applyRecordingConfig below.
        RecordingConfiguration currentConfig = this.currentConfigProvider.getCurrentConfig();
        // A LinkedHashSet keeps insertion order, with the accelerometer first when present, and
        // drops any configuration equal to one already added.
        LinkedHashSet linkedHashSet = new LinkedHashSet();
        if (EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams)) {
            // Accelerometer collection at 50.0 exists only with enhanced trip recording. Without
            // it, the set starts with the 16 fixed entries.
            linkedHashSet.add(new AccelerometerConfiguration(50.0d));
        }
        CollectorConfiguration[] flowConfigArr = new CollectorConfiguration[16];
        flowConfigArr[0] = new ActivityRecognitionConfig(false, 3);
        flowConfigArr[1] = new LocationConfiguration(0.0d, 0, 0.0d, 0.0d, 511);
        flowConfigArr[2] = new MagnetometerConfiguration(9.0d);
        flowConfigArr[3] = new PhoneConfiguration();
        flowConfigArr[4] = new PressureConfiguration(50.0d);
        flowConfigArr[5] = new QuaternionGameRotationConfiguration(9.0d);
        flowConfigArr[6] = new ScreenConfiguration(true, 6);
        flowConfigArr[7] = DefaultSensorSource.instance;
        flowConfigArr[8] = new UserAccelerationConfiguration(9.0d);
        flowConfigArr[9] = NoOpCollector.INSTANCE;
        flowConfigArr[10] = new StartStopTupleConfiguration();
        flowConfigArr[11] = new LocationTupleConfiguration(511);
        flowConfigArr[12] = new UserActivityTransitionTupleConfiguration();
        flowConfigArr[13] = new UserActivityTupleConfiguration(0.016667d);
        flowConfigArr[14] = new WifiInfoTupleConfig();
        flowConfigArr[15] = new WifiScanListTupleConfiguration();
        kotlin.collections.CollectionsKt.addAll(linkedHashSet, flowConfigArr);
        SdkConfigurationSource sdkConfiguration = this.sdkConfiguration;
        // Each filter works on the previous one's result. SDK configuration comes first, then
        // filterSensors and applyRecordingConfig with the current config, then the availability
        // check by sensorChecker.
        Set configured = SensorHelpers.filterBySdkConfiguration(linkedHashSet, sdkConfiguration);
        Set sensors = SensorHelpers.filterByChecker(RecordingConfigApplier.applyRecordingConfig(SensorHelpers.filterSensors(configured, currentConfig), currentConfig), this.sensorChecker);
        FilterInput[] detectedActivityTuples = new FilterInput[10];
        // Filter inputs go into setOf without the configuration or sensor-availability filters
        // applied above.
        detectedActivityTuples[0] = new StateTimeoutConfiguration(0.0f, false, false, 60L, 28);
        detectedActivityTuples[1] = NullDataSource.INSTANCE;
        // Pablo runs at 50.0 with enhanced trip recording and at 9.0 otherwise, matching the
        // accelerometer switch above.
        detectedActivityTuples[2] = new PabloConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams) ? 50.0d : 9.0d, true, true, 3326);
        detectedActivityTuples[3] = DefaultInstance.INSTANCE;
        detectedActivityTuples[4] = DisabledCollector.instance;
        detectedActivityTuples[5] = new DataFinalizationConfiguration(EngineHelpers.isEnhancedTripRecordingEnabled(stateConfigParams));
        detectedActivityTuples[6] = DefaultCollectorConfig.INSTANCE;
        detectedActivityTuples[7] = NoOpInstance.INSTANCE;
        detectedActivityTuples[8] = SensorDefaults.instance;
        detectedActivityTuples[9] = new FilterEngineConfiguration(1, true);
        // The params are passed on unchanged, alongside the filtered sensors and the filter
        // inputs.
        return new ConfiguredState("UBI_WARMUP", sensors, SetsKt.setOf(detectedActivityTuples), stateConfigParams, false, true, true, this.nextStateFunction);
    }

    /**
     * Warm-up ends in a drive once driving is seen with high confidence or at an accurate speed
     * above 9 mph (the thresholds of the other UBI states); its timeout sends it back to
     * requesting location. Any other data keeps the state.
     */
    public final StateTransition nextState(BaseData data) {
        SensorHelpers.checkParameterNotNull(data, "data");
        if (data instanceof ActivityRecognitionData) {
            java.util.List predictions = ((ActivityRecognitionData) data).getPredictions();
            if (!predictions.isEmpty()) {
                // Only the first prediction counts; a driving prediction later in the list does
                // not trigger a transition.
                ActivityRecognitionData.Predictions prediction = (ActivityRecognitionData.Predictions) predictions.get(0);
                // Confidence 85 passes and 84 does not. A first type other than AUTOMOTIVE, or low
                // confidence, falls through to null.
                if ("AUTOMOTIVE".equals(prediction.getType()) && prediction.getConfidence() >= 85) {
                    LoggerFacade.instance.logInfo(WarmupStateProvider.class.getSimpleName(), "High confidence driving activity received.", kotlin.collections.MapsKt.emptyMap(), null);
                    return new StateTransition(DrivingState2.UBI_DRIVING, "Driving with High Confidence", UploaderSchedulerTrigger.ResetViaPayloadManager);
                }
            }
        } else if (data instanceof LocationData) {
            LocationData location = (LocationData) data;
            // Both limits are inclusive: accuracy 50.0 with speed 4.02336 transitions, while
            // accuracy 50.1 at any speed does not.
            if (location.getHorizontalAccuracy() <= 50.0f && location.getSpeed() >= 4.02336f) {
                LoggerFacade.instance.logInfo(WarmupStateProvider.class.getSimpleName(), "Accurate speed threshold location received.", kotlin.collections.MapsKt.emptyMap(), null);
                return new StateTransition(DrivingState2.UBI_DRIVING, "Driving Speed Above Threshold", UploaderSchedulerTrigger.ResetViaPayloadManager);
            }
        } else if (data instanceof StateTimeoutData) {
            LoggerFacade.instance.logInfo(WarmupStateProvider.class.getSimpleName(), "State timeout received.", kotlin.collections.MapsKt.emptyMap(), null);
            // Unlike the driving transitions, the timeout uses the NONE uploader trigger.
            return new StateTransition(DrivingState2.UBI_REQUESTING, "Timeout", UploaderSchedulerTrigger.NONE);
        }
        // Null means no transition: empty predictions, failed thresholds and unhandled data types
        // all end here.
        return null;
    }
}
