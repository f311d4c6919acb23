/*
 * Converts trigger events into recorded form by copying two fields, and converts them back with no
 * copy at all.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedTriggerEventData;

public final class TriggerEventMapperImpl implements TriggerEventMapper {
    @Override // app.sensor.TriggerEventMapper
    public final RecordedTriggerEventData toRecordedEvent(TimestampedCounter timestampedCounter) {
        SensorHelpers.checkParameterNotNull(timestampedCounter, "triggerEvent");
        // Builds a new record from getTimestampMillis and getSequence, in that order.
        return new RecordedTriggerEventData(timestampedCounter.getTimestampMillis(), timestampedCounter.getSequence());
    }

    @Override // app.sensor.TriggerEventMapper
    public final TimestampedCounter fromRecordedEvent(RecordedTriggerEventData recordedTriggerEventData) {
        SensorHelpers.checkParameterNotNull(recordedTriggerEventData, "recordedData");
        // RecordedTriggerEventData is already a TimestampedCounter, so the same object comes back
        // and changes to it show through both references.
        return recordedTriggerEventData;
    }
}
