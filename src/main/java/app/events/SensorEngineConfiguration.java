/*
 * Immutable start-up settings that SensorEngine.start takes: a base URL, a playback mode, an
 * engine mode and an upload configuration. Equality and hashing use all four fields, so
 * configurations with equal parts are interchangeable as map keys.
 */
package app.events;

import com.dratetec.mobilesdk.sensorengineinterface.internal.SensorEnginePlaybackMode;

import kotlin.jvm.internal.Intrinsics;

public final class SensorEngineConfiguration {
    public final String baseUrl;
    public final SensorEnginePlaybackMode sensorEnginePlaybackMode;
    public final SensorEngineMode sensorEngineMode;
    public final UploadConfiguration sensorEngineUploadConfiguration;


    /**
     * The constructor accepts only OneCmtMode, though the field has the wider type
     * SensorEngineMode. Playback mode and upload configuration are checked; baseUrl and mode are
     * not.
     */
    public SensorEngineConfiguration(String baseUrl, SensorEnginePlaybackMode sensorEnginePlaybackMode, OneCmtMode sensorEngineMode, UploadConfiguration sensorEngineUploadConfiguration) {
        Intrinsics.checkNotNullParameter(sensorEnginePlaybackMode, "sensorEnginePlaybackMode");
        Intrinsics.checkNotNullParameter(sensorEngineUploadConfiguration, "sensorEngineUploadConfiguration");
        this.baseUrl = baseUrl;
        this.sensorEnginePlaybackMode = sensorEnginePlaybackMode;
        this.sensorEngineMode = sensorEngineMode;
        this.sensorEngineUploadConfiguration = sensorEngineUploadConfiguration;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SensorEngineConfiguration)) return false;
        SensorEngineConfiguration o = (SensorEngineConfiguration) other;
        // Playback mode is compared by reference with ==, while the other three fields use
        // null-tolerant areEqual, because base URL and mode may be null.
        return Intrinsics.areEqual(baseUrl, o.baseUrl) && sensorEnginePlaybackMode == o.sensorEnginePlaybackMode && Intrinsics.areEqual(sensorEngineMode, o.sensorEngineMode) && Intrinsics.areEqual(sensorEngineUploadConfiguration, o.sensorEngineUploadConfiguration);
    }

    @Override
    public final int hashCode() {
        // A null base URL or mode contributes 0, while playback mode and upload configuration are
        // dereferenced directly, relying on the constructor checks; an upload configuration of
        // 4096 adds its hash of 4096 as the last term.
        int out = baseUrl == null ? 0 : baseUrl.hashCode();
        out = 31 * out + sensorEnginePlaybackMode.hashCode();
        out = 31 * out + (sensorEngineMode == null ? 0 : sensorEngineMode.hashCode());
        return 31 * out + sensorEngineUploadConfiguration.hashCode();
    }

    @Override
    public final String toString() {
        return "SensorEngineConfiguration(baseUrl=" + baseUrl + ", sensorEnginePlaybackMode=" + sensorEnginePlaybackMode + ", sensorEngineMode=" + sensorEngineMode + ", sensorEngineUploadConfiguration=" + sensorEngineUploadConfiguration + ')';
    }
}
