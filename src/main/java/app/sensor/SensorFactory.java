package app.sensor;

/**
 * Builds the geofence spy: each flow wraps the given geofence client and reports to the recorder
 * sink, converting events with the converter the holder supplies.
 */
public final class SensorFactory implements GeofenceFlowFactory {
    public final ProviderHolder holder;

    public SensorFactory(ProviderHolder holder) {
        this.holder = holder;
    }

    @Override
    public final GeofenceRequestFlow createFlow(GeofenceMonitor geofenceMonitor, PayloadListener payloadListener) {
        // holder.provider must supply a GeofencingEventConverter; any other type throws
        // ClassCastException on every createFlow call.
        GeofencingEventConverter converter = (GeofencingEventConverter) this.holder.provider.get();
        return new GeofenceRequestFlow(geofenceMonitor, payloadListener, converter);
    }
}
