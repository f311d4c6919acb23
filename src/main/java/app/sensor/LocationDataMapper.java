/*
 * Converts between a location fix and the recorded location record used for playback, tagging each
 * record with its stream. Converting back needs no work because the record type is itself a
 * location fix.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationData;
import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedLocationStream;

public final class LocationDataMapper implements LocationPlaybackCodec {

    public final BuildInfo buildMaster;

    public LocationDataMapper(BuildInfo buildMaster) {
        SensorHelpers.checkParameterNotNull(buildMaster, "buildMaster");
        this.buildMaster = buildMaster;
    }

    @Override
    public RecordedLocationData createLocationData(LocationFix location, RecordedLocationStream stream) {
        SensorHelpers.checkParameterNotNull(location, "location");
        SensorHelpers.checkParameterNotNull(stream, "stream");
        // Packs four booleans into bit flags: GPS 1, stale 2, mock 4, valid 8. For example, a
        // stale, valid GPS fix gives 1|2|8 = 11; the "| 0" adds no bit.
        int dataFlags = (location.isFromGps() ? 1 : 0) | 0 | (location.isStale() ? 2 : 0) | (location.isMock() ? 4 : 0) | (location.isValid() ? 8 : 0);
        double mslAltitude = location.getAltitude();
        float altitude = location.getVerticalAccuracy();
        float altitudeAccuracy = location.getSpeedAccuracy();
        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        float bearing = location.getDistance();
        String str = location.getProvider();
        long elapsedNanos = location.getElapsedNanos();
        long timestamp = location.getTimestamp();
        float speed = location.getSpeed();
        // Arguments are positional and follow the order of the reads above; the two floats before
        // the stream are always written as zero.
        return new RecordedLocationData(dataFlags, mslAltitude, altitude, altitudeAccuracy, latitude, longitude, bearing, str, elapsedNanos, timestamp, speed, 0.0f, 0.0f, stream);
    }

    @Override
    public LocationFix extractState(RecordedLocationData recordedData) {
        SensorHelpers.checkParameterNotNull(recordedData, "recordedData");
        return recordedData;
    }
}
