/*
 * Builds a GeofenceRequestFlow from a monitor, a listener and an event converter taken from the
 * holder's provider.
 */
package app.sensor;

public final class SessionFactory6 implements GeofenceFlowFactory {
    public final ProviderHolder converterProvider;

    public SessionFactory6(ProviderHolder providerHolder) {
        this.converterProvider = providerHolder;
    }

    @Override // app.sensor.GeofenceFlowFactory
    public GeofenceRequestFlow createFlow(GeofenceMonitor monitor, PayloadListener listener) {
        // The provider is queried on every call, so whether flows share a converter is up to it.
        GeofencingEventConverter geofencingEventConverter = (GeofencingEventConverter) this.converterProvider.provider.get();
        return new GeofenceRequestFlow(monitor, listener, geofencingEventConverter);
    }
}
