/*
 * Produces a flow source and a Flusher from their respective Play Services helpers.
 */
package app.sensor;

public interface ProviderFactory3 {
    SensorFlowSource2 createFlowSource(PlayServicesAvailabilityMonitor playServicesAvailabilityMonitor);

    Flusher createFlusher(PlayServicesStatusLogger playServicesStatusLogger);
}
