package app.sensor;

/**
 * Builds a new SensorSession2 on every get(). Whether dependencies are shared or fresh depends on
 * how each provider is scoped.
 */
public final class AggregateFactory implements di.Factory {
    public final di.Provider flowProvider4Provider;
    public final di.Provider flowProvidersProvider;
    public final di.Factory eventFlowFactory;
    public final di.Factory nativeEngineFactory;
    public final di.Provider readingChannelProvider;
    public final di.Provider gsonProvider;
    public final di.Provider tickListenerProvider;
    public final di.Provider impactDataSourceProvider;
    public final di.Provider eventSinkProvider;
    public final di.Provider stateHolderProvider;

    /**
     * Accepts some concrete factory types but stores them all as plain providers or factories.
     */
    public AggregateFactory(di.Provider flowProvider4Provider, di.Provider flowProvidersProvider, di.ValueFactory eventFlowFactory, di.ValueFactory nativeEngineFactory, di.Provider readingChannelProvider, di.Provider gsonProvider, SharedFactory tickListenerProvider, SensorComponentProvider impactDataSourceProvider, di.Provider eventSinkProvider, di.Provider stateHolderProvider) {
        this.flowProvider4Provider = flowProvider4Provider;
        this.flowProvidersProvider = flowProvidersProvider;
        this.eventFlowFactory = eventFlowFactory;
        this.nativeEngineFactory = nativeEngineFactory;
        this.readingChannelProvider = readingChannelProvider;
        this.gsonProvider = gsonProvider;
        this.tickListenerProvider = tickListenerProvider;
        this.impactDataSourceProvider = impactDataSourceProvider;
        this.eventSinkProvider = eventSinkProvider;
        this.stateHolderProvider = stateHolderProvider;
    }

    @Override
    public final Object get() {
        // Each cast fails with ClassCastException if a provider is wired to the wrong type.
        FlowProvider4 flowProvider4 = (FlowProvider4) this.flowProvider4Provider.get();
        FlowProviders flowProviders = (FlowProviders) this.flowProvidersProvider.get();
        app.events.EventFlowProvider eventFlowProvider = (app.events.EventFlowProvider) this.eventFlowFactory.get();
        NativeEngine nativeEngine = (NativeEngine) this.nativeEngineFactory.get();
        ReadingChannel readingChannel = (ReadingChannel) this.readingChannelProvider.get();
        com.google.gson.Gson gson = (com.google.gson.Gson) this.gsonProvider.get();
        TickListener tickListener = (TickListener) this.tickListenerProvider.get();
        ImpactDataSource impactDataSource = (ImpactDataSource) this.impactDataSourceProvider.get();
        EventSink5 sensorEventLogger = (EventSink5) this.eventSinkProvider.get();
        StateHolder stateHolder = (StateHolder) this.stateHolderProvider.get();
        // Argument order must match the SensorSession2 constructor, because several dependencies
        // pass through untyped providers.
        return new SensorSession2(flowProvider4, flowProviders, eventFlowProvider, nativeEngine, readingChannel, gson, tickListener, impactDataSource, sensorEventLogger, stateHolder);
    }
}
