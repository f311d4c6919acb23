/*
 * Receives Payload objects one at a time through deliver.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.Payload;

public interface PayloadListener {
    void deliver(Payload payload);
}
