/*
 * Exposes readings from an AudioManager as a cold flow whose body is a ModePollingCollector.
 */
package app.sensor;

import android.media.AudioManager;

import com.dratetec.mobilesdk.sensorengine.internal.ModePollingCollector;

import kotlinx.coroutines.flow.Flow;

public final class AudioVolumeSource implements Observable {
    public final AudioManager audioManager;

    public AudioVolumeSource(AudioManager audioManager) {
        SensorHelpers.checkParameterNotNull(audioManager, "audioManager");
        this.audioManager = audioManager;
    }

    @Override // app.sensor.Observable
    public final Flow observe(long j) {
        // Nothing polls until the flow is collected, and each collection starts its own
        // ModePollingCollector with interval j.
        return kotlinx.coroutines.flow.FlowKt.flow(new ModePollingCollector(this, j, null));
    }
}
