/*
 * Maps a TimestampedCounter to and from its recorded playback form.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;

public interface TriggerEventMapper {
    RecordedTriggerEventData toRecordedEvent(TimestampedCounter timestampedCounter);

    TimestampedCounter fromRecordedEvent(RecordedTriggerEventData recordedTriggerEventData);
}
