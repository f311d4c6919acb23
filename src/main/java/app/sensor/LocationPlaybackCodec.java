/*
 * Converts between live location fixes and recorded playback data. One method builds record data
 * for a stream, and the other reads a fix back.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

public interface LocationPlaybackCodec {
    RecordedLocationData createLocationData(LocationFix locationFix, RecordedLocationStream recordedLocationStream);

    LocationFix extractState(RecordedLocationData recordedLocationData);
}
