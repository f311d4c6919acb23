/*
 * Dagger factory that builds a CollectorManager from twenty-eight stored providers. get() passes
 * the providers themselves, not values taken from them, so CollectorManager decides when and how
 * often each one is asked for an instance. Each call makes a new CollectorManager over the same
 * providers, and the factory keeps no other state.
 */
package app.sensor;

public final class ServiceFactory implements dagger.internal.Factory {
    /**
     * The only field typed as ServiceFactory6 itself; the other fields are held as
     * dagger.internal.Provider, although the constructor takes concrete factory types.
     */
    public final ServiceFactory6 primaryServiceFactory;
    /**
     * The field names point to a sensor or event per slot, but the constructor types show that the
     * slots hold general factories such as ServiceFactory6, DependencyFactory and
     * ComponentFactory; what each produces depends on how those factories were built.
     */
    public final dagger.internal.Provider eventSourceFactoryAccelerometer;
    public final dagger.internal.Provider eventSourceFactoryStills;
    public final dagger.internal.Provider secondaryServiceFactory;
    public final dagger.internal.Provider tertiaryServiceFactory;
    public final dagger.internal.Provider eventSourceFactoryBattery;
    public final dagger.internal.Provider aggregateFactoryAccelerometer;
    public final dagger.internal.Provider aggregateFactoryAudioEvent;
    public final dagger.internal.Provider aggregateFactoryBattery;
    public final dagger.internal.Provider aggregateFactoryBatteryEvent;
    public final dagger.internal.Provider eventSourceFactoryTelephony;
    public final dagger.internal.Provider eventSourceFactoryLocation;
    public final dagger.internal.Provider eventSourceFactoryConnectivity;
    public final dagger.internal.Provider aggregateFactoryDSTObserver;
    public final dagger.internal.Provider aggregateFactoryGyroscope;
    public final dagger.internal.Provider eventSourceFactoryGpsOdometer;
    public final dagger.internal.Provider eventSourceFactoryActivityRecognition;
    public final dagger.internal.Provider aggregateFactoryGravityEvent;
    public final dagger.internal.Provider aggregateFactoryLight;
    public final dagger.internal.Provider aggregateFactoryCrashEvent;
    public final dagger.internal.Provider aggregateFactoryGyroscopeUncalibrated;
    public final dagger.internal.Provider aggregateFactoryLinearAccelerationEvent;
    public final dagger.internal.Provider aggregateFactoryTiltTriggerDetector;
    public final dagger.internal.Provider aggregateFactoryLinearAcceleration;
    public final dagger.internal.Provider aggregateFactoryLabels;
    public final dagger.internal.Provider aggregateFactoryBacklogEvent;
    public final dagger.internal.Provider aggregateFactoryLogEvent;
    public final dagger.internal.Provider eventSourceFactoryFusedLocationManager;

    /**
     * Parameters are positional and many share a type: eight take ServiceFactory6, seven
     * DependencyFactory and five ServiceFactory7. Swapping two parameters of the same type
     * compiles without error, so each argument must be passed in exactly this order.
     */
    public ServiceFactory(ServiceFactory6 primaryServiceFactory, SystemServiceFactory eventSourceFactoryAccelerometer, ServiceFactory7 eventSourceFactoryStills, ServiceFactory6 secondaryServiceFactory, ServiceFactory7 tertiaryServiceFactory, CollectorFactory eventSourceFactoryBattery, ComponentFactory aggregateFactoryAccelerometer, DependencyFactory aggregateFactoryAudioEvent, DependencyFactory aggregateFactoryBattery, ServiceFactory6 aggregateFactoryBatteryEvent, ServiceFactory6 eventSourceFactoryTelephony, ServiceFactory6 eventSourceFactoryLocation, DependencyFactory eventSourceFactoryConnectivity, DependencyFactory aggregateFactoryDSTObserver, ServiceFactory6 aggregateFactoryGyroscope, ServiceFactory6 eventSourceFactoryGpsOdometer, DependencyFactory eventSourceFactoryActivityRecognition, ProviderFactory2 aggregateFactoryGravityEvent, SensorComponentProvider aggregateFactoryLight, CollectorFactory aggregateFactoryCrashEvent, ServiceProvider aggregateFactoryGyroscopeUncalibrated, DependencyFactory aggregateFactoryLinearAccelerationEvent, ServiceFactory7 aggregateFactoryTiltTriggerDetector, DependencyFactory aggregateFactoryLinearAcceleration, ServiceFactory7 aggregateFactoryLabels, ProviderFactory2 aggregateFactoryBacklogEvent, ServiceFactory6 aggregateFactoryLogEvent, ServiceFactory7 eventSourceFactoryFusedLocationManager) {
        this.primaryServiceFactory = primaryServiceFactory;
        this.eventSourceFactoryAccelerometer = eventSourceFactoryAccelerometer;
        this.eventSourceFactoryStills = eventSourceFactoryStills;
        this.secondaryServiceFactory = secondaryServiceFactory;
        this.tertiaryServiceFactory = tertiaryServiceFactory;
        // The battery and crash event slots are the only two CollectorFactory parameters.
        this.eventSourceFactoryBattery = eventSourceFactoryBattery;
        // This slot takes a ComponentFactory, whose own variant decides which of its three objects
        // it yields.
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
        // The gravity event and backlog event slots are the two ProviderFactory2 parameters.
        this.aggregateFactoryGravityEvent = aggregateFactoryGravityEvent;
        // Takes a SensorComponentProvider, the same type AggregateFactory accepts for its impact
        // data source.
        this.aggregateFactoryLight = aggregateFactoryLight;
        this.aggregateFactoryCrashEvent = aggregateFactoryCrashEvent;
        // The uncalibrated gyroscope slot is the only parameter that takes a ServiceProvider.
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
        // Arguments follow the field declaration order. All but the first are typed as plain
        // Provider, so a reordered list would still compile; CollectorManager's parameters must
        // line up with it one to one.
        return new CollectorManager(this.primaryServiceFactory, this.eventSourceFactoryAccelerometer, this.eventSourceFactoryStills, this.secondaryServiceFactory, this.tertiaryServiceFactory, this.eventSourceFactoryBattery, this.aggregateFactoryAccelerometer, this.aggregateFactoryAudioEvent, this.aggregateFactoryBattery, this.aggregateFactoryBatteryEvent, this.eventSourceFactoryTelephony, this.eventSourceFactoryLocation, this.eventSourceFactoryConnectivity, this.aggregateFactoryDSTObserver, this.aggregateFactoryGyroscope, this.eventSourceFactoryGpsOdometer, this.eventSourceFactoryActivityRecognition, this.aggregateFactoryGravityEvent, this.aggregateFactoryLight, this.aggregateFactoryCrashEvent, this.aggregateFactoryGyroscopeUncalibrated, this.aggregateFactoryLinearAccelerationEvent, this.aggregateFactoryTiltTriggerDetector, this.aggregateFactoryLinearAcceleration, this.aggregateFactoryLabels, this.aggregateFactoryBacklogEvent, this.aggregateFactoryLogEvent, this.eventSourceFactoryFusedLocationManager);
    }
}
