/*
 * Dagger factory whose variant picks one of three objects to build from the same seven providers:
 * 0 builds a ConfigTupleBuilder, 1 a ModeController, and any other value a GeofenceCollector. Each
 * provider slot means something different in each variant, so the casts in get() define what each
 * slot must supply. On every call the providers are copied into locals, and each one in the chosen
 * branch is asked for one value.
 */
package app.sensor;

public final class ComponentFactory implements dagger.internal.Factory {
    /**
     * Fixed at construction and picks the branch on every get() call; every value other than 0 and
     * 1 falls to the geofence branch.
     */
    public final int variant;
    public final javax.inject.Provider firstProvider;
    public final javax.inject.Provider secondProvider;
    public final javax.inject.Provider thirdProvider;
    public final javax.inject.Provider fourthProvider;
    public final javax.inject.Provider fifthProvider;
    public final javax.inject.Provider sixthProvider;
    public final javax.inject.Provider seventhProvider;

    /**
     * Providers are positional: each must hand out the type its slot is cast to in get() for the
     * chosen variant, or get() throws ClassCastException.
     */
    public ComponentFactory(javax.inject.Provider firstProvider, javax.inject.Provider secondProvider, javax.inject.Provider thirdProvider, javax.inject.Provider fourthProvider, javax.inject.Provider fifthProvider, javax.inject.Provider sixthProvider, javax.inject.Provider seventhProvider, int variant) {
        this.variant = variant;
        this.firstProvider = firstProvider;
        this.secondProvider = secondProvider;
        this.thirdProvider = thirdProvider;
        this.fourthProvider = fourthProvider;
        this.fifthProvider = fifthProvider;
        this.sixthProvider = sixthProvider;
        this.seventhProvider = seventhProvider;
    }

    @Override
    public final Object get() {
        int variant = this.variant;
        javax.inject.Provider seventhProvider = this.seventhProvider;
        javax.inject.Provider sixthProvider = this.sixthProvider;
        javax.inject.Provider fifthProvider = this.fifthProvider;
        javax.inject.Provider fourthProvider = this.fourthProvider;
        javax.inject.Provider thirdProvider = this.thirdProvider;
        javax.inject.Provider secondProvider = this.secondProvider;
        javax.inject.Provider firstProvider = this.firstProvider;
        switch (variant) {
            case 0: {
                // Providers are called in slot order, first to seventh, and their results are
                // passed to the constructor in that same order.
                TimingSource timeProvider = (TimingSource) firstProvider.get();
                TimedValue deviceStateProvider = (TimedValue) secondProvider.get();
                Identifiers collectorRegistry = (Identifiers) thirdProvider.get();
                VersionProvider sessionStore = (VersionProvider) fourthProvider.get();
                BuildInfo buildInfo = (BuildInfo) fifthProvider.get();
                CurrentConfigProvider configRepository = (CurrentConfigProvider) sixthProvider.get();
                SensorSource tupleSink = (SensorSource) seventhProvider.get();
                return new ConfigTupleBuilder(timeProvider, deviceStateProvider, collectorRegistry, sessionStore, buildInfo, configRepository, tupleSink);
            }
            case 1: {
                ModeConfigurator modeSource = (ModeConfigurator) firstProvider.get();
                SessionFactory sessionFactory = (SessionFactory) secondProvider.get();
                // In this variant slot three must supply a coroutine scope, while in the other
                // variants it supplies an Identifiers or a LocationFixHolder.
                kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope) thirdProvider.get();
                RecordingController recordingController = (RecordingController) fourthProvider.get();
                FlowProvider5 flowProvider5 = (FlowProvider5) fifthProvider.get();
                ReadingChannel readingChannel = (ReadingChannel) sixthProvider.get();
                FlowSource8 flowSource8 = (FlowSource8) seventhProvider.get();
                return new ModeController(modeSource, sessionFactory, scope, recordingController, flowProvider5, readingChannel, flowSource8);
            }
            default: {
                LocationDataBuilder geofenceSource = (LocationDataBuilder) firstProvider.get();
                FlowSource geofenceStore = (FlowSource) secondProvider.get();
                LocationFixHolder geofenceRegistrar = (LocationFixHolder) thirdProvider.get();
                // In the geofence branch the time provider and the device state provider sit in
                // slots four and five, not one and two as in variant 0.
                TimingSource timeProvider = (TimingSource) fourthProvider.get();
                TimedValue deviceStateProvider = (TimedValue) fifthProvider.get();
                GeofenceMonitor geofenceMonitor = (GeofenceMonitor) sixthProvider.get();
                ThresholdProvider thresholdProvider = (ThresholdProvider) seventhProvider.get();
                return new GeofenceCollector(geofenceSource, geofenceStore, geofenceRegistrar, timeProvider, deviceStateProvider, geofenceMonitor, thresholdProvider);
            }
        }
    }
}
