/*
 * Converts geofencing events both ways between the recorded playback data form and the
 * TripSnapshot model.
 */
package app.sensor;

import com.dratetec.mobilesdk.sensorengine.internal.playback.model.RecordedGeofencingEventData;

public interface GeofencingEventConverter {
  public abstract TripSnapshot toModel(RecordedGeofencingEventData data);

  public abstract RecordedGeofencingEventData toRecorded(TripSnapshot event);
}
