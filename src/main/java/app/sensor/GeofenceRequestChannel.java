/*
 * Geofence monitor that checks the request only for null and hands every caller the same shared
 * flow.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;

public final class GeofenceRequestChannel implements GeofenceMonitor {
  public final GeofencingEventConverter converter;
  public final kotlinx.coroutines.flow.MutableSharedFlow requestFlow;

  public GeofenceRequestChannel(GeofencingEventConverter converter) {
    SensorHelpers.checkParameterNotNull(converter, "converter");
    this.converter = converter;
    // With no replay and one extra buffer slot, new collectors see only later values, and emit
    // suspends when the slot is full and a collector lags behind.
    this.requestFlow = kotlinx.coroutines.flow.SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.SUSPEND);
  }

  @Override
  public final Flow monitorGeofences(GeofencingRequest requests) {
    SensorHelpers.checkParameterNotNull(requests, "requests");
    return this.requestFlow;
  }
}
