/*
 * Converts activity recognition results both ways between the recorded playback form and
 * EventSource3.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;

public interface ActivityResultConverter {
    EventSource3 toDomain(RecordedActivityRecognitionResultData recordedData);

    RecordedActivityRecognitionResultData toRecorded(EventSource3 model);
}
