/*
 * Holds the engine settings as an immutable value. The base URL, playback mode, engine mode and
 * upload configuration come from the caller, while two feature flags are fixed. equals and
 * toString cover all six fields.
 */
package app.sensor;

import app.events.OneCmtMode;
import app.events.SensorEngineMode;
import app.events.UploadConfiguration;
import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode;

public final class InternalEngineConfiguration {
    public final String baseUrl;
    public final boolean enableExperimentalSemlAlgorithms;
    public final boolean etEnabled;
    public final SensorEnginePlaybackMode playbackMode;
    public final SensorEngineMode sensorEngineMode;
    public final UploadConfiguration sensorEngineUploadConfiguration;

    public InternalEngineConfiguration(String baseUrl, SensorEnginePlaybackMode playbackMode,
            SensorEngineMode sensorEngineMode,
            UploadConfiguration sensorEngineUploadConfiguration) {
        SensorHelpers.checkParameterNotNull(baseUrl, "baseUrl");
        SensorHelpers.checkParameterNotNull(playbackMode, "playbackMode");
        SensorHelpers.checkParameterNotNull(sensorEngineMode, "sensorEngineMode");
        SensorHelpers.checkParameterNotNull(sensorEngineUploadConfiguration, "sensorEngineUploadConfiguration");
        this.baseUrl = baseUrl;
        // Both flags are set to false here and no constructor argument can set them, so every
        // instance reports them as disabled.
        this.etEnabled = false;
        this.enableExperimentalSemlAlgorithms = false;
        this.playbackMode = playbackMode;
        this.sensorEngineMode = sensorEngineMode;
        this.sensorEngineUploadConfiguration = sensorEngineUploadConfiguration;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InternalEngineConfiguration)) {
            return false;
        }
        InternalEngineConfiguration other = (InternalEngineConfiguration) obj;
        String otherBase = other.baseUrl;
        // Strings and the two configuration objects are compared with their own equals, while
        // playbackMode below is compared by reference.
        if (!SensorHelpers.equalsNullable(this.baseUrl, otherBase)) {
            return false;
        }
        if (this.etEnabled != other.etEnabled) {
            return false;
        }
        if (this.enableExperimentalSemlAlgorithms != other.enableExperimentalSemlAlgorithms) {
            return false;
        }
        if (this.playbackMode != other.playbackMode) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.sensorEngineMode, other.sensorEngineMode)) {
            return false;
        }
        if (!SensorHelpers.equalsNullable(this.sensorEngineUploadConfiguration, other.sensorEngineUploadConfiguration)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual multiply-by-31 chain: each step multiplies the running total by 31 and
        // adds the next field's hash, starting from the base URL.
        int result = ((this.baseUrl.hashCode() * 31 + Boolean.hashCode(this.etEnabled)) * 31 + Boolean.hashCode(this.enableExperimentalSemlAlgorithms)) * 31;
        int result2 = (this.playbackMode.hashCode() + result) * 31;
        // The cast requires the engine mode to be a OneCmtMode, or hashCode throws
        // ClassCastException; the mode then adds only the fixed hash of false, so all modes hash
        // alike.
        OneCmtMode mode = (OneCmtMode) this.sensorEngineMode;
        mode.getClass();
        int result3 = (Boolean.hashCode(false) + result2) * 31;
        // Of the upload configuration, only maxBytesHintForMerging enters the hash.
        return Integer.hashCode(this.sensorEngineUploadConfiguration.maxBytesHintForMerging) + result3;
    }

    public final String toString() {
        // The text lists every field, using each object's own toString.
        return "InternalEngineConfiguration(baseUrl=" + this.baseUrl + ", etEnabled=" + this.etEnabled + ", enableExperimentalSemlAlgorithms=" + this.enableExperimentalSemlAlgorithms + ", playbackMode=" + this.playbackMode + ", sensorEngineMode=" + this.sensorEngineMode + ", sensorEngineUploadConfiguration=" + this.sensorEngineUploadConfiguration + ")";
    }
}
