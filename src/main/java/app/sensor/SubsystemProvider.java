/*
 * Dagger factory holding six provider slots and a caseIndex that picks which object get builds.
 * The branches cover eight named cases and a default. Slot n usually becomes constructor argument
 * n, cast to the type that branch expects. Two shorter constructors fix the branch and fill one
 * slot with a ServiceFactory3 of their own. Nothing is cached, so every get call resolves the
 * slots again and returns a new object.
 */
package app.sensor;

import app.events.EventFlowProvider;

public final class SubsystemProvider implements dagger.internal.Factory {
    /**
     * Selects the branch in get. The shorter constructors fix it at 6 or 1, and any value other
     * than 0 to 7 reaches the default branch.
     */
    public final int caseIndex;
    public final javax.inject.Provider provider1;
    public final javax.inject.Provider provider2;
    public final javax.inject.Provider provider3;
    public final javax.inject.Provider provider4;
    public final javax.inject.Provider provider5;
    public final javax.inject.Provider provider6;

    /**
     * Slot order must match the casts of the chosen branch. In most branches slot n feeds the n-th
     * constructor argument, but case 0 reorders them.
     */
    public SubsystemProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider3, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6, int caseIndex) {
        this.caseIndex = caseIndex;
        this.provider1 = provider;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    /**
     * Fixes the branch at 6 and puts a new ServiceFactory3(22) in slot 3, which case 6 casts to
     * DelayUntilStartConfig. Callers supply slots 1, 2, 4, 5 and 6.
     */
    public SubsystemProvider(javax.inject.Provider provider, javax.inject.Provider provider2, javax.inject.Provider provider4, javax.inject.Provider provider5, javax.inject.Provider provider6) {
        this.caseIndex = 6;
        javax.inject.Provider configProvider = new ServiceFactory3(22);
        this.provider1 = provider;
        this.provider2 = provider2;
        this.provider3 = configProvider;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    /**
     * Fixes the branch at 1 and puts a new ServiceFactory3(10) in slot 2, which case 1 reads as
     * SensorEngineProvider. The typed parameters fill slots 3 to 5.
     */
    public SubsystemProvider(javax.inject.Provider provider, ServiceFactory7 provider3, SensorComponentProvider provider4, SensorComponentProvider provider5, javax.inject.Provider provider6) {
        this.caseIndex = 1;
        javax.inject.Provider engineProvider = new ServiceFactory3(10);
        this.provider1 = provider;
        this.provider2 = engineProvider;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
    }

    @Override
    public final Object get() {
        // Java evaluates constructor arguments left to right, so each branch calls its slots' get
        // in slot order.
        return switch (this.caseIndex) {
            case 0 -> {
                // All six values are fetched before any of them is checked, so every provider has
                // already run by the time the first check sees slot 1.
                SensorEngineComponents delegate = (SensorEngineComponents) this.provider1.get();
                InternalEngineConfiguration initConfiguration = (InternalEngineConfiguration) this.provider2.get();
                ResultCallback currentConfigPublisher = (ResultCallback) this.provider3.get();
                EventFlowProvider sdkConfiguration = (EventFlowProvider) this.provider4.get();
                SensorDataSink sensorFlowWrapper = (SensorDataSink) this.provider5.get();
                ReadyCheck2 highSamplingRateAvailabilityChecker = (ReadyCheck2) this.provider6.get();
                SensorHelpers.checkParameterNotNull(delegate, "delegate");
                SensorHelpers.checkParameterNotNull(initConfiguration, "initConfiguration");
                SensorHelpers.checkParameterNotNull(currentConfigPublisher, "currentConfigPublisher");
                SensorHelpers.checkParameterNotNull(sdkConfiguration, "sdkConfiguration");
                SensorHelpers.checkParameterNotNull(sensorFlowWrapper, "sensorFlowWrapper");
                SensorHelpers.checkParameterNotNull(highSamplingRateAvailabilityChecker, "highSamplingRateAvailabilityChecker");
                // The arguments come from slots 1, 6, 3, 2, 5 and 4 in that order. For example,
                // the checker from slot 6 is the second argument.
                yield new SensorController(
                    delegate,
                    highSamplingRateAvailabilityChecker,
                    currentConfigPublisher,
                    initConfiguration,
                    sensorFlowWrapper,
                    sdkConfiguration
                );
            }
            case 1 -> new ForegroundServiceController3(
                (BuildInfo) this.provider1.get(),
                (SensorEngineProvider) this.provider2.get(),
                (BatteryOptimizationProvider) this.provider3.get(),
                (Controller2) this.provider4.get(),
                (Startable2) this.provider5.get(),
                (SessionControl) this.provider6.get()
            );
            case 2 -> new PipelineRunner(
                (StateHolder) this.provider1.get(),
                (CollectorManager) this.provider2.get(),
                (ProcessorChain) this.provider3.get(),
                (FlowProviders) this.provider4.get(),
                (InternalEngineConfiguration) this.provider5.get(),
                (SensorSubscriber) this.provider6.get()
            );
            // Slot 6 is handed over as the provider itself, so HeartbeatManager decides when to
            // call its get. Only slots 1 to 5 are resolved here.
            case 3 -> new HeartbeatManager(
                (FlowSource6) this.provider1.get(),
                (FlowProviders) this.provider2.get(),
                (StateHolder) this.provider3.get(),
                (DataCleaner) this.provider4.get(),
                (HeartbeatFactory) this.provider5.get(),
                this.provider6
            );
            case 4 -> new LocationDataBuilder(
                (AudioRoute) this.provider1.get(),
                (SessionSource) this.provider2.get(),
                (ThresholdProvider) this.provider3.get(),
                (Readiness2) this.provider4.get(),
                (TimeProvider) this.provider5.get(),
                (BuildInfo) this.provider6.get()
            );
            case 5 -> new DrivingStateController(
                (RecordingManager) this.provider1.get(),
                (LifecycleController) this.provider2.get(),
                (DataCleaner) this.provider3.get(),
                (LifecycleHooks) this.provider4.get(),
                (FlowProviders) this.provider5.get(),
                (IdentifierProvider) this.provider6.get()
            );
            // Slot 3 holds ServiceFactory3(22) when the five-provider constructor made this
            // factory.
            case 6 -> new TupleProcessor(
                (NativeEngine) this.provider1.get(),
                (TupleListener) this.provider2.get(),
                (DelayUntilStartConfig) this.provider3.get(),
                (SuspendingRefresher) this.provider4.get(),
                (EventFlowProvider) this.provider5.get(),
                (kotlinx.coroutines.CoroutineScope) this.provider6.get()
            );
            case 7 -> new ChunkUploader(
                (DataUploader) this.provider1.get(),
                (ChunkBuilder) this.provider2.get(),
                (ChunkEncoder) this.provider3.get(),
                (UploadApi) this.provider4.get(),
                (SensorSource) this.provider5.get(),
                (EventFlowProvider) this.provider6.get()
            );
            // Used for caseIndex 8 and any other value not listed, including negatives.
            default -> new RecordingManagerDelegate(
                (StateHolder) this.provider1.get(),
                (SensorStateSource) this.provider2.get(),
                (SensorToggle) this.provider3.get(),
                (RecordingController) this.provider4.get(),
                (BatchCollector) this.provider5.get(),
                (kotlinx.coroutines.CoroutineScope) this.provider6.get()
            );
        };
    }
}
