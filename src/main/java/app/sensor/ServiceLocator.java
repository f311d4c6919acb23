package app.sensor;

/**
 * Single access point to the engine's sources and factories. Getter names don't always match their
 * types, e.g. getNetwork returns a AudioStateSource.
 */
public interface ServiceLocator {
    PhoneStateSource getAudio();

    StatusFlowProvider getCollection();

    FlowSource getDeviceState();

    SensorTypeFlowFactory getMetrics();

    AudioStateSource getNetwork();

    ActivityRecognitionSource getSensorSettings();

    TickSource getSettings();

    FlowFactory getStorage();

    GeofenceMonitor getTracker();
}
