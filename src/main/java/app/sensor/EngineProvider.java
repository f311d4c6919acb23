package app.sensor;

/**
 * Builds a DetectorFactoryRouter from twelve injected providers plus two static ones.
 */
public final class EngineProvider implements di.Factory {
    public final di.Provider drivingStateFactoryProvider;
    public final di.Provider drivingSessionFactoryProvider;
    public final di.Provider geofencingStateFactoryProvider;
    public final di.Provider notDrivingStateFactoryProvider;
    public final di.Provider oneCmtNotDrivingPolicyFactoryProvider;
    public final di.Provider pausedStateFactoryProvider;
    public final di.Provider sessionCreatorProvider;
    public final di.Provider initialStateFactoryProvider;
    public final di.Provider ubiCooldownStateFactoryProvider;
    public final di.Provider ubiMovingStateFactoryProvider;
    public final di.Provider ubiStateFactoryProvider;
    public final di.Provider warmupStateProvider;

    /**
     * The parameter order matches neither the field order nor the router's argument order. Each
     * providerN goes to the field named for what it supplies, so keep the mapping when reordering.
     */
    public EngineProvider(StateProvider provider, PolicyProvider provider2, PolicyProvider provider3, StateProvider provider4, FactoryProvider provider5, GeofenceProvider provider6, FactoryProvider provider7, ComponentProvider provider8, StateProvider provider9, FactoryProvider provider10, PolicyProvider provider11, SessionProvider provider12) {
        this.initialStateFactoryProvider = provider;
        this.oneCmtNotDrivingPolicyFactoryProvider = provider2;
        this.pausedStateFactoryProvider = provider3;
        this.ubiCooldownStateFactoryProvider = provider4;
        this.drivingStateFactoryProvider = provider5;
        this.geofencingStateFactoryProvider = provider6;
        this.ubiMovingStateFactoryProvider = provider7;
        this.ubiStateFactoryProvider = provider8;
        this.warmupStateProvider = provider9;
        this.sessionCreatorProvider = provider10;
        this.notDrivingStateFactoryProvider = provider11;
        this.drivingSessionFactoryProvider = provider12;
    }

    @Override
    public final Object get() {
        // Every call asks each provider anew, so each get() creates a new router. Whether the
        // factories inside are shared depends on those providers. The last two arguments always
        // come from static providers, not from the constructor.
        return new DetectorFactoryRouter(
            (InitialStateFactory) this.initialStateFactoryProvider.get(),
            (OneCmtNotDrivingPolicyFactory) this.oneCmtNotDrivingPolicyFactoryProvider.get(),
            (PausedStateFactory) this.pausedStateFactoryProvider.get(),
            (UbiCooldownStateFactory) this.ubiCooldownStateFactoryProvider.get(),
            (DrivingStateFactory) this.drivingStateFactoryProvider.get(),
            (GeofencingStateFactory) this.geofencingStateFactoryProvider.get(),
            (UbiMovingStateFactory) this.ubiMovingStateFactoryProvider.get(),
            (UbiStateFactory) this.ubiStateFactoryProvider.get(),
            (WarmupState) this.warmupStateProvider.get(),
            (SessionCreator) this.sessionCreatorProvider.get(),
            (NotDrivingStateFactory) this.notDrivingStateFactoryProvider.get(),
            (DrivingSessionFactory) this.drivingSessionFactoryProvider.get(),
            (AaosEngineParamsFactory) database.CursorColumns.paramsFactoryProvider.get(),
            (ManualModeFactory) SensorHelpers.CHANNEL_MAPPER.get()
        );
    }
}
