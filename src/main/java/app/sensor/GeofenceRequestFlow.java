/*
 * Decorates another geofence monitor: it asks the delegate for its geofence flow and returns that
 * flow with a ResultForwarder step attached, built with this instance, so each emitted item passes
 * through that step before it reaches the collector.
 */
package app.sensor;

import com.google.android.gms.location.GeofencingRequest;
import com.dratetec.mobilesdk.sensorengine.internal.ResultForwarder;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

public final class GeofenceRequestFlow implements GeofenceMonitor {
    public final GeofenceMonitor delegate;
    public final PayloadListener recorderSink;
    public final GeofencingEventConverter converter;

    public GeofenceRequestFlow(GeofenceMonitor delegate, PayloadListener recorderSink, GeofencingEventConverter converter) {
        SensorHelpers.checkParameterNotNull(delegate, "delegate");
        SensorHelpers.checkParameterNotNull(recorderSink, "recorderSink");
        SensorHelpers.checkParameterNotNull(converter, "converter");
        this.delegate = delegate;
        this.recorderSink = recorderSink;
        this.converter = converter;
    }

    @Override
    public final Flow monitorGeofences(GeofencingRequest requests) {
        SensorHelpers.checkParameterNotNull(requests, "requests");
        Flow flow = this.delegate.monitorGeofences(requests);
        // The delegate is called at once, but onEach runs only while the returned flow is
        // collected, and the step finishes for an item before that item is emitted downstream.
        return FlowKt.onEach(flow, new ResultForwarder(this, null));
    }
}
