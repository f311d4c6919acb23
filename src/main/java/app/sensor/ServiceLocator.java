package app.sensor;

/**
 * Single access point to the engine's sources and factories. Getter names don't always match their
 * types, e.g. getNetwork returns a TimedFlowSource2.
 */
public interface ServiceLocator {
    FlowProvider2 getAudio();

    StatusFlowProvider getCollection();

    FlowSource getDeviceState();

    SensorTypeFlowFactory getMetrics();

    TimedFlowSource2 getNetwork();

    ActivityRecognitionSource getSensorSettings();

    TickSource getSettings();

    FlowFactory getStorage();

    GeofenceMonitor getTracker();
}
