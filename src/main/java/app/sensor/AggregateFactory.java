/*
 * Dagger factory that builds a new SensorSession2 on each get() from ten injected dependencies.
 * Each call asks every provider for a value in turn, so the scoping of each provider decides
 * whether instances are shared between sessions. The factory keeps no state beyond the stored
 * providers.
 */
package app.sensor;

public final class AggregateFactory implements dagger.internal.Factory {
    public final javax.inject.Provider crashDetectionStateProvider;
    public final javax.inject.Provider flowProvidersProvider;
    public final dagger.internal.Factory eventFlowFactory;
    public final dagger.internal.Factory nativeEngineFactory;
    public final javax.inject.Provider readingChannelProvider;
    public final javax.inject.Provider gsonProvider;
    public final javax.inject.Provider tickListenerProvider;
    public final javax.inject.Provider impactDataSourceProvider;
    public final javax.inject.Provider eventSinkProvider;
    public final javax.inject.Provider stateHolderProvider;

    /**
     * The impact data source arrives as a SensorComponentProvider but is stored as a plain
     * Provider, so get() must cast its result to ImpactDataSource.
     */
    public AggregateFactory(javax.inject.Provider crashDetectionStateProvider, javax.inject.Provider flowProvidersProvider, dagger.internal.Factory eventFlowFactory, dagger.internal.Factory nativeEngineFactory, javax.inject.Provider readingChannelProvider, javax.inject.Provider gsonProvider, javax.inject.Provider tickListenerProvider, SensorComponentProvider impactDataSourceProvider, javax.inject.Provider eventSinkProvider, javax.inject.Provider stateHolderProvider) {
        this.crashDetectionStateProvider = crashDetectionStateProvider;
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
        // Each provider result is cast to the type the SensorSession2 constructor expects; a
        // provider bound to the wrong type fails here with ClassCastException, not when the graph
        // is wired.
        CrashDetectionState crashDetectionState = (CrashDetectionState) this.crashDetectionStateProvider.get();
        FlowProviders flowProviders = (FlowProviders) this.flowProvidersProvider.get();
        app.events.EventFlowProvider eventFlowProvider = (app.events.EventFlowProvider) this.eventFlowFactory.get();
        NativeEngine nativeEngine = (NativeEngine) this.nativeEngineFactory.get();
        ReadingChannel readingChannel = (ReadingChannel) this.readingChannelProvider.get();
        com.google.gson.Gson gson = (com.google.gson.Gson) this.gsonProvider.get();
        TickListener tickListener = (TickListener) this.tickListenerProvider.get();
        ImpactDataSource impactDataSource = (ImpactDataSource) this.impactDataSourceProvider.get();
        DebugInfoPublisher sensorEventLogger = (DebugInfoPublisher) this.eventSinkProvider.get();
        StateHolder stateHolder = (StateHolder) this.stateHolderProvider.get();
        // The ten locals are passed by position, so their order must match SensorSession2's
        // parameter order exactly; swapping two arguments of the same type would still compile.
        return new SensorSession2(crashDetectionState, flowProviders, eventFlowProvider, nativeEngine, readingChannel, gson, tickListener, impactDataSource, sensorEventLogger, stateHolder);
    }
}
