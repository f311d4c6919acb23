package app.sensor;

/**
 * Single access point to the engine's sources and factories. Getter names don't always match their
 * types, e.g. getNetwork returns a GeofenceMonitor.
 */
public interface ServiceLocator {
    UtilBFactory getAudio();

    FlowSource getCollection();

    TimedFlowSource2 getDeviceState();

    SensorFlowFactory2 getMetrics();

    GeofenceMonitor getNetwork();

    SensorSettingsFlowFactory getSensorSettings();

    FlowProvider2 getSettings();

    StatusFlowProvider getStorage();

    FlowProvider3 getTracker();
}
