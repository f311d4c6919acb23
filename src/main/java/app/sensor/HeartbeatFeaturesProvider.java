/*
 * Reports which on-phone features are active for a heartbeat by reading the current values of
 * three injected state flows at the moment of the call.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData;

public final class HeartbeatFeaturesProvider implements HeartbeatFeatureSource {
    public final CrashDetectionState crashDetectionEnabler;
    public final Status2 etStateProvider;
    public final FlowProvider hardBrakeAlertSetting;

    public HeartbeatFeaturesProvider(final CrashDetectionState flowProvider, final Status2 status2, final FlowProvider hardBraking) {
        super();
        SensorHelpers.checkParameterNotNull(flowProvider, "crashDetectionEnabler");
        SensorHelpers.checkParameterNotNull(status2, "etStateProvider");
        SensorHelpers.checkParameterNotNull(hardBraking, "hardBrakeAlertSetting");
        this.crashDetectionEnabler = flowProvider;
        this.etStateProvider = status2;
        this.hardBrakeAlertSetting = hardBraking;
    }

    @Override
    public HeartbeatData.HeartbeatOnPhoneFeatures getPhoneFeatures() {
        // Crash detection becomes 1 when enabled and 0 otherwise.
        final int n = ((Boolean) this.crashDetectionEnabler.getFlow().getValue()).booleanValue() ? 1 : 0;
        Boolean hardBrakeValue;

        // An unset hard brake alert setting is reported as -1.
        return new HeartbeatData.HeartbeatOnPhoneFeatures(n, this.etStateProvider.getStatus(),
                (hardBrakeValue = (Boolean) this.hardBrakeAlertSetting.getFlow().getValue()) != null
                        ? (hardBrakeValue.booleanValue() ? 1 : 0)
                        : -1);
    }
}
