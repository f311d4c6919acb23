/*
 * Builds a GeofenceRequestFlow from a monitor and a payload listener.
 */
package app.sensor;

public interface GeofenceFlowFactory {
    GeofenceRequestFlow createFlow(GeofenceMonitor geofenceMonitor, PayloadListener payloadListener);
}
