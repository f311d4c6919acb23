/*
 * Converts activity recognition results between the recorded playback model and the domain type.
 * The recorded object is returned as the domain value, while the reverse direction builds a new
 * recorded object field by field.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedActivityRecognitionResultData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedDetectedActivityData;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class ActivityRecognitionConverter implements ActivityResultConverter {
    @Override public final EventSource3 toDomain(RecordedActivityRecognitionResultData recordedData) {
        SensorHelpers.checkParameterNotNull(recordedData, "recordedData");
        // No conversion happens here: the recorded object itself serves as the domain result.
        return recordedData;
    }

    @Override public final RecordedActivityRecognitionResultData toRecorded(EventSource3 result) {
        SensorHelpers.checkParameterNotNull(result, "result");
        long timestampMs = result.getTimestampMs();
        Iterable events = result.getEvents();
        // Presized to the events' size, or to 10 when the iterable is not a Collection.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
        for (IntervalSource intervalSource : (Iterable<IntervalSource>) events) {
            // Argument order matters here: getSecond is passed first and getFirst second.
            arrayList.add(new RecordedDetectedActivityData(intervalSource.getSecond(), intervalSource.getFirst()));
        }
        return new RecordedActivityRecognitionResultData(timestampMs, arrayList);
    }
}
