/*
 * Immutable set of recording options: the pipeline config, Java-side sensor collection,
 * sensor-flow use, the external diagnostic sink mode, high-sampling-rate availability and the
 * accelerometer sampling rate. Two more flags, externalDetector and isAaos, take part in equals,
 * hashCode and toString but are set only by the constructor, which fixes them at false.
 * RecordingConfigHolder stores and serves instances of this class.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.SinkMode;
import com.dratetec.mobilesdk.sensorengine.internal.PipelineConfig;

import app.compose.support.CommonUtils;

public final class RecordingConfiguration {
    public static final EngineConfigBuilder Companion = new EngineConfigBuilder();
    public final PipelineConfig pipelineConfig;
    public final boolean javaSideFeSensorCollection;
    public final boolean externalDetector;

    public final boolean useSensorFlow;
    public final SinkMode externalDiagnosticTarget;
    public final boolean isAaos;
    public final boolean highSamplingRateAvailable;
    public final int accelerometerSamplingRate;

    public RecordingConfiguration(PipelineConfig pipelineConfig, boolean javaSideFeSensorCollection, boolean useSensorFlow, SinkMode externalDiagnosticTarget, boolean highSamplingRateAvailable, int accelerometerSamplingRate) {
        // equals compares pipelineConfig and externalDiagnosticTarget with ==, so two configs are
        // equal only when they share the same instances of these values.
        SensorHelpers.parameterNotNull(pipelineConfig, "pipelineConfig");
        SensorHelpers.parameterNotNull(externalDiagnosticTarget, "externalDiagnosticTarget");
        this.pipelineConfig = pipelineConfig;
        this.javaSideFeSensorCollection = javaSideFeSensorCollection;
        // External detection and AAOS mode are always off here.
        this.externalDetector = false;
        this.useSensorFlow = useSensorFlow;
        this.externalDiagnosticTarget = externalDiagnosticTarget;
        this.isAaos = false;
        this.highSamplingRateAvailable = highSamplingRateAvailable;
        // DEFAULT_CONFIG passes -1 here, and no range check is applied.
        this.accelerometerSamplingRate = accelerometerSamplingRate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RecordingConfiguration)) {
            return false;
        }
        RecordingConfiguration recordingConfiguration = (RecordingConfiguration) obj;
        // Equality covers all eight fields. Because two flags are fixed, any two instances built
        // from the same six arguments are equal.
        return this.pipelineConfig == recordingConfiguration.pipelineConfig && this.javaSideFeSensorCollection == recordingConfiguration.javaSideFeSensorCollection && this.externalDetector == recordingConfiguration.externalDetector && this.useSensorFlow == recordingConfiguration.useSensorFlow && this.externalDiagnosticTarget == recordingConfiguration.externalDiagnosticTarget && this.isAaos == recordingConfiguration.isAaos && this.highSamplingRateAvailable == recordingConfiguration.highSamplingRateAvailable && this.accelerometerSamplingRate == recordingConfiguration.accelerometerSamplingRate;
    }

    @Override
    public final int hashCode() {
        // Applies the multiply-by-31 fold in field order: pipelineConfig,
        // javaSideFeSensorCollection, externalDetector, useSensorFlow, externalDiagnosticTarget,
        // isAaos and highSamplingRateAvailable, with accelerometerSamplingRate added last.
        return Integer.hashCode(this.accelerometerSamplingRate) + (((this.externalDiagnosticTarget.hashCode() + (((this.pipelineConfig.hashCode() * 31 + Boolean.hashCode(this.javaSideFeSensorCollection)) * 31 + Boolean.hashCode(this.externalDetector)) * 31 + Boolean.hashCode(this.useSensorFlow)) * 31) * 31 + Boolean.hashCode(this.isAaos)) * 31 + Boolean.hashCode(this.highSamplingRateAvailable)) * 31;
    }

    @Override
    public final String toString() {
        return CommonUtils.endWithInt(new StringBuilder("RecordingConfiguration(pipelineConfig=").append(this.pipelineConfig).append(", javaSideFeSensorCollection=").append(this.javaSideFeSensorCollection).append(", externalDetector=").append(this.externalDetector).append(", useSensorFlow=").append(this.useSensorFlow).append(", externalDiagnosticTarget=").append(this.externalDiagnosticTarget).append(", isAaos=").append(this.isAaos).append(", highSamplingRateAvailable=").append(this.highSamplingRateAvailable).append(", accelerometerSamplingRate="), this.accelerometerSamplingRate, ')');
    }
}
