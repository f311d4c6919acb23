/*
 * Declares one call that monitors the geofences of a GeofencingRequest as a flow.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;

import kotlinx.coroutines.flow.Flow;

public interface GeofenceMonitor {
    Flow monitorGeofences(GeofencingRequest geofencingRequest);
}
