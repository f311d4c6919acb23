/*
 * Converts geofencing events between the trip snapshot model and the recorded playback form.
 * toModel returns the recorded object itself, so the recorded type doubles as the model.
 * toRecorded copies the counts and the completion flag. It maps each segment to its request id and
 * converts the settings location through the shared location codec.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofenceData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class RecordedGeofenceConverter implements GeofencingEventConverter {
    public final LocationPlaybackCodec locationConverter;

    public RecordedGeofenceConverter(LocationPlaybackCodec recordedLocationConverter) {
        Intrinsics.checkNotNullParameter(recordedLocationConverter, "recordedLocationConverter");
        this.locationConverter = recordedLocationConverter;
    }

    @Override
    public final TripSnapshot toModel(RecordedGeofencingEventData recordedData) {
        Intrinsics.checkNotNullParameter(recordedData, "recordedData");
        // No copy is made; later changes to the returned snapshot are changes to recordedData.
        return recordedData;
    }

    @Override
    public final RecordedGeofencingEventData toRecorded(TripSnapshot event) {
        ArrayList arrayList;
        Intrinsics.checkNotNullParameter(event, "event");
        int segmentCount = event.getSegmentCount();
        Iterable segments = event.getSegments();
        if (segments != null) {
            // collectionSizeOrDefault presizes the list with the collection's size, or 10 when
            // segments is not a Collection. Two segments with request ids "a" and "b" become two
            // RecordedGeofenceData entries holding "a" and "b", in order.
            arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(segments, 10));
            for (RequestIdentifiable transition : (Iterable<RequestIdentifiable>) segments) {
                arrayList.add(new RecordedGeofenceData(transition.getRequestId()));
            }
        } else {
            // A null segment list stays null rather than becoming empty, so absence is kept
            // distinct from zero segments.
            arrayList = null;
        }
        LocationFix settings = event.getSettings();
        // Missing settings give a null location. Otherwise the fix is converted with stream B.
        RecordedLocationData recordedLocationData = settings != null ? this.locationConverter.createLocationData(settings, RecordedLocationStream.B) : null;
        int eventCount = event.getEventCount();
        boolean isComplete = event.isComplete();
        return new RecordedGeofencingEventData(segmentCount, recordedLocationData, arrayList, eventCount, isComplete);
    }
}
