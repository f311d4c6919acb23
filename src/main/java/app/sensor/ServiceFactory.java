package app.sensor;

/**
 * Hands all 28 providers to a new CollectorManager on each get(). It does not resolve any of them
 * itself, so CollectorManager decides when each dependency is created.
 */
public final class ServiceFactory implements dagger.internal.Factory {
    public final ServiceFactory6 primaryServiceFactory;
    public final javax.inject.Provider eventSourceFactoryAccelerometer;
    public final javax.inject.Provider eventSourceFactoryStills;
    public final javax.inject.Provider secondaryServiceFactory;
    public final javax.inject.Provider tertiaryServiceFactory;
    public final javax.inject.Provider eventSourceFactoryBattery;
    public final javax.inject.Provider aggregateFactoryAccelerometer;
    public final javax.inject.Provider aggregateFactoryAudioEvent;
    public final javax.inject.Provider aggregateFactoryBattery;
    public final javax.inject.Provider aggregateFactoryBatteryEvent;
    public final javax.inject.Provider eventSourceFactoryTelephony;
    public final javax.inject.Provider eventSourceFactoryLocation;
    public final javax.inject.Provider eventSourceFactoryConnectivity;
    public final javax.inject.Provider aggregateFactoryDSTObserver;
    public final javax.inject.Provider aggregateFactoryGyroscope;
    public final javax.inject.Provider eventSourceFactoryGpsOdometer;
    public final javax.inject.Provider eventSourceFactoryActivityRecognition;
    public final javax.inject.Provider aggregateFactoryGravityEvent;
    public final javax.inject.Provider aggregateFactoryLight;
    public final javax.inject.Provider aggregateFactoryCrashEvent;
    public final javax.inject.Provider aggregateFactoryGyroscopeUncalibrated;
    public final javax.inject.Provider aggregateFactoryLinearAccelerationEvent;
    public final javax.inject.Provider aggregateFactoryTiltTriggerDetector;
    public final javax.inject.Provider aggregateFactoryLinearAcceleration;
    public final javax.inject.Provider aggregateFactoryLabels;
    public final javax.inject.Provider aggregateFactoryBacklogEvent;
    public final javax.inject.Provider aggregateFactoryLogEvent;
    public final javax.inject.Provider eventSourceFactoryFusedLocationManager;

    /**
     * The parameters arrive as concrete factory types but are stored as di.Provider. Code reading
     * the fields therefore sees only the provider interface. Adding a collector means adding a
     * parameter, a field and an argument in matching positions.
     */
    public ServiceFactory(ServiceFactory6 primaryServiceFactory, SystemServiceFactory eventSourceFactoryAccelerometer, ServiceFactory7 eventSourceFactoryStills, ServiceFactory6 secondaryServiceFactory, ServiceFactory7 tertiaryServiceFactory, CollectorFactory eventSourceFactoryBattery, ComponentFactory aggregateFactoryAccelerometer, DependencyFactory aggregateFactoryAudioEvent, DependencyFactory aggregateFactoryBattery, ServiceFactory6 aggregateFactoryBatteryEvent, ServiceFactory6 eventSourceFactoryTelephony, ServiceFactory6 eventSourceFactoryLocation, DependencyFactory eventSourceFactoryConnectivity, DependencyFactory aggregateFactoryDSTObserver, ServiceFactory6 aggregateFactoryGyroscope, ServiceFactory6 eventSourceFactoryGpsOdometer, DependencyFactory eventSourceFactoryActivityRecognition, ProviderFactory2 aggregateFactoryGravityEvent, SensorComponentProvider aggregateFactoryLight, CollectorFactory aggregateFactoryCrashEvent, ServiceProvider aggregateFactoryGyroscopeUncalibrated, DependencyFactory aggregateFactoryLinearAccelerationEvent, ServiceFactory7 aggregateFactoryTiltTriggerDetector, DependencyFactory aggregateFactoryLinearAcceleration, ServiceFactory7 aggregateFactoryLabels, ProviderFactory2 aggregateFactoryBacklogEvent, ServiceFactory6 aggregateFactoryLogEvent, ServiceFactory7 eventSourceFactoryFusedLocationManager) {
        this.primaryServiceFactory = primaryServiceFactory;
        this.eventSourceFactoryAccelerometer = eventSourceFactoryAccelerometer;
        this.eventSourceFactoryStills = eventSourceFactoryStills;
        this.secondaryServiceFactory = secondaryServiceFactory;
        this.tertiaryServiceFactory = tertiaryServiceFactory;
        this.eventSourceFactoryBattery = eventSourceFactoryBattery;
        this.aggregateFactoryAccelerometer = aggregateFactoryAccelerometer;
        this.aggregateFactoryAudioEvent = aggregateFactoryAudioEvent;
        this.aggregateFactoryBattery = aggregateFactoryBattery;
        this.aggregateFactoryBatteryEvent = aggregateFactoryBatteryEvent;
        this.eventSourceFactoryTelephony = eventSourceFactoryTelephony;
        this.eventSourceFactoryLocation = eventSourceFactoryLocation;
        this.eventSourceFactoryConnectivity = eventSourceFactoryConnectivity;
        this.aggregateFactoryDSTObserver = aggregateFactoryDSTObserver;
        this.aggregateFactoryGyroscope = aggregateFactoryGyroscope;
        this.eventSourceFactoryGpsOdometer = eventSourceFactoryGpsOdometer;
        this.eventSourceFactoryActivityRecognition = eventSourceFactoryActivityRecognition;
        this.aggregateFactoryGravityEvent = aggregateFactoryGravityEvent;
        this.aggregateFactoryLight = aggregateFactoryLight;
        this.aggregateFactoryCrashEvent = aggregateFactoryCrashEvent;
        this.aggregateFactoryGyroscopeUncalibrated = aggregateFactoryGyroscopeUncalibrated;
        this.aggregateFactoryLinearAccelerationEvent = aggregateFactoryLinearAccelerationEvent;
        this.aggregateFactoryTiltTriggerDetector = aggregateFactoryTiltTriggerDetector;
        this.aggregateFactoryLinearAcceleration = aggregateFactoryLinearAcceleration;
        this.aggregateFactoryLabels = aggregateFactoryLabels;
        this.aggregateFactoryBacklogEvent = aggregateFactoryBacklogEvent;
        this.aggregateFactoryLogEvent = aggregateFactoryLogEvent;
        this.eventSourceFactoryFusedLocationManager = eventSourceFactoryFusedLocationManager;
    }

    @Override
    public final Object get() {
        // The argument order must match the CollectorManager constructor exactly. Most of these
        // share the type di.Provider, so swapping two of them still compiles but wires the wrong
        // source or aggregate into a slot, and the mismatch only shows up at run time as a cast
        // failure or wrong data.
        return new CollectorManager(this.primaryServiceFactory, this.eventSourceFactoryAccelerometer, this.eventSourceFactoryStills, this.secondaryServiceFactory, this.tertiaryServiceFactory, this.eventSourceFactoryBattery, this.aggregateFactoryAccelerometer, this.aggregateFactoryAudioEvent, this.aggregateFactoryBattery, this.aggregateFactoryBatteryEvent, this.eventSourceFactoryTelephony, this.eventSourceFactoryLocation, this.eventSourceFactoryConnectivity, this.aggregateFactoryDSTObserver, this.aggregateFactoryGyroscope, this.eventSourceFactoryGpsOdometer, this.eventSourceFactoryActivityRecognition, this.aggregateFactoryGravityEvent, this.aggregateFactoryLight, this.aggregateFactoryCrashEvent, this.aggregateFactoryGyroscopeUncalibrated, this.aggregateFactoryLinearAccelerationEvent, this.aggregateFactoryTiltTriggerDetector, this.aggregateFactoryLinearAcceleration, this.aggregateFactoryLabels, this.aggregateFactoryBacklogEvent, this.aggregateFactoryLogEvent, this.eventSourceFactoryFusedLocationManager);
    }
}
