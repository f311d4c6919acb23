/*
 * Dagger Factory that builds one of two objects from nine Provider slots. The constructor that is
 * used fixes variant. On each call, get() reads every slot once, casts each result to the type the
 * target constructor expects and passes the results in slot order. Every call asks each provider
 * again, so whether the parts are shared or fresh depends on how those providers are scoped.
 */
package app.sensor;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class ComponentFactory5 implements Factory {
    // Selects which component get() builds: 0 for PlaybackEventRouter, otherwise SensorSourceBundle.
    public final int variant;
    /**
     * Slots one to nine map by position onto the nine constructor parameters of whichever class
     * get() builds.
     */
    public final Provider firstProvider;
    public final Provider secondProvider;
    public final Provider thirdProvider;
    public final Provider fourthProvider;
    public final Provider fifthProvider;
    public final Provider sixthProvider;
    public final Provider seventhProvider;
    public final Provider eighthProvider;
    public final Provider ninthProvider;

    public ComponentFactory5(Provider configProvider, Provider timeProvider, Provider sensorStateProvider, Provider filterProvider, Provider storageProvider, Provider networkProvider, Provider logProvider, Provider clockProvider, Provider serviceProvider) {
        // Nine-argument form: the caller supplies every slot, and variant 1 sends get() to the
        // SensorSourceBundle branch.
        this.variant = 1;
        this.firstProvider = configProvider;
        this.secondProvider = timeProvider;
        this.thirdProvider = sensorStateProvider;
        this.fourthProvider = filterProvider;
        this.fifthProvider = storageProvider;
        this.sixthProvider = networkProvider;
        this.seventhProvider = logProvider;
        this.eighthProvider = clockProvider;
        this.ninthProvider = serviceProvider;
    }

    public ComponentFactory5(ServiceProviderFactory period, ServiceFactory2 flowRecorder, ServiceFactory2 predicate, ServiceFactory5 tupleSerializer, ServiceProvider convertedEventFlow, ServiceProvider observeEligibility, ServiceFactory5 decorateRequest) {
        // Seven-provider form for PlaybackEventRouter. The last two slots come from fixed static defaults,
        // not from arguments.
        this.variant = 0;
        // A ComponentFactory2 and a ServiceFactory3 fill the eighth and ninth slots, so this form
        // still supplies all nine values that get() reads.
        ComponentFactory2 standardDuration = new ComponentFactory2(3);
        ServiceFactory3 value = new ServiceFactory3(5);
        this.firstProvider = period;
        this.secondProvider = flowRecorder;
        this.thirdProvider = predicate;
        this.fourthProvider = tupleSerializer;
        this.fifthProvider = convertedEventFlow;
        this.sixthProvider = observeEligibility;
        this.seventhProvider = decorateRequest;
        this.eighthProvider = standardDuration;
        this.ninthProvider = value;
    }

    @Override
    public final Object get() {
        // The fields are copied to locals before the switch. Both branches read the same nine
        // slots and differ only in their casts and target class.
        int variant = this.variant;
        Provider ninth = this.ninthProvider;
        Provider eighth = this.eighthProvider;
        Provider seventh = this.seventhProvider;
        Provider sixth = this.sixthProvider;
        Provider fifth = this.fifthProvider;
        Provider fourth = this.fourthProvider;
        Provider third = this.thirdProvider;
        Provider second = this.secondProvider;
        Provider first = this.firstProvider;
        // Only 0 selects the playback branch; 1 and every other value fall through to default.
        switch (variant) {
            case 0:
                // Slot order must match the PlaybackEventRouter constructor order. Swapping two providers
                // still compiles but fails at runtime.
                SensorDataFlow sensorDataFlow = (SensorDataFlow) first.get();
                ConfiguredFlowSource configuredFlowSource = (ConfiguredFlowSource) second.get();
                ObservableEventSource eventMapper = (ObservableEventSource) third.get();
                ConvertingFlowSource sensorBridge = (ConvertingFlowSource) fourth.get();
                GeofenceRequestChannel eventFlow = (GeofenceRequestChannel) fifth.get();
                ConverterFlow sensorEventPublisher = (ConverterFlow) sixth.get();
                ConvertedEventFlow convertedEventFlow = (ConvertedEventFlow) seventh.get();
                IdleFlowSource idleFlowSource = (IdleFlowSource) eighth.get();
                SensorFlowFactory3 configFlow = (SensorFlowFactory3) ninth.get();
                return new PlaybackEventRouter(sensorDataFlow, configuredFlowSource, eventMapper, sensorBridge, eventFlow, sensorEventPublisher, convertedEventFlow, idleFlowSource, configFlow);
            // A provider that yields another type fails here with ClassCastException. The
            // nine-argument constructor's argument order must therefore line up with
            // SensorSourceBundle's parameter order.
            default:
                FlowSource flowSource = (FlowSource) first.get();
                SensorTypeFlowFactory sensorTypeFlowFactory = (SensorTypeFlowFactory) second.get();
                ActivityRecognitionSource activityRecognitionSource = (ActivityRecognitionSource) third.get();
                FlowFactory flowFactory = (FlowFactory) fourth.get();
                GeofenceMonitor geofenceMonitor = (GeofenceMonitor) fifth.get();
                PhoneStateSource phoneStateSource = (PhoneStateSource) sixth.get();
                StatusFlowProvider statusFlowProvider = (StatusFlowProvider) seventh.get();
                TickSource tickSource = (TickSource) eighth.get();
                AudioStateSource audioStateSource = (AudioStateSource) ninth.get();
                return new SensorSourceBundle(flowSource, sensorTypeFlowFactory, activityRecognitionSource, flowFactory, geofenceMonitor, phoneStateSource, statusFlowProvider, tickSource, audioStateSource);
        }
    }
}
