/*
 * Dagger factory that assembles a DetectorFactoryRouter from twelve injected providers plus two
 * factories it creates itself. The constructor only stores the providers. get resolves each one,
 * casts it to the type the router expects and passes all fourteen values in a fixed positional
 * order. Nothing is cached, so each get call builds a new router and asks every provider again.
 */
package app.sensor;

public final class EngineProvider implements dagger.internal.Factory {
    public final javax.inject.Provider drivingStateFactoryProvider;
    public final javax.inject.Provider drivingSessionFactoryProvider;
    public final javax.inject.Provider geofencingStateFactoryProvider;
    public final javax.inject.Provider notDrivingStateFactoryProvider;
    public final javax.inject.Provider oneCmtNotDrivingPolicyFactoryProvider;
    public final javax.inject.Provider pausedStateFactoryProvider;
    public final javax.inject.Provider sessionCreatorProvider;
    public final javax.inject.Provider initialStateFactoryProvider;
    public final javax.inject.Provider ubiCooldownStateFactoryProvider;
    public final javax.inject.Provider ubiMovingStateFactoryProvider;
    public final javax.inject.Provider ubiStateFactoryProvider;
    public final javax.inject.Provider warmupStateProvider;

    /**
     * Parameters go to fields by position, not by the order the fields are declared in. The first
     * goes to initialStateFactoryProvider, the fifth to drivingStateFactoryProvider and the last
     * to drivingSessionFactoryProvider. Reordering either list changes which provider feeds which
     * router argument.
     */
    public EngineProvider(DependencyFactory provider, ModuleProvider provider2, ModuleProvider provider3, DependencyFactory provider4, ServiceFactory6 provider5, ServiceFactory5 provider6, ServiceFactory6 provider7, ServiceFactory7 provider8, DependencyFactory provider9, ServiceFactory6 provider10, ModuleProvider provider11, SystemServiceFactory provider12) {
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
        // Each cast throws ClassCastException if its provider yields another type. The last two
        // arguments come from a new ServiceFactory3(13) and a new ComponentFactory2(16), built
        // afresh on every call.
        return new DetectorFactoryRouter(
            (DrivingStateConfigurator) this.initialStateFactoryProvider.get(),
            (OneCmtNotDrivingPolicyFactory) this.oneCmtNotDrivingPolicyFactoryProvider.get(),
            (PausedStateFactory) this.pausedStateFactoryProvider.get(),
            (UbiCooldownStateFactory) this.ubiCooldownStateFactoryProvider.get(),
            (DrivingStateFactory2) this.drivingStateFactoryProvider.get(),
            (GeofencingStateFactory) this.geofencingStateFactoryProvider.get(),
            (UbiMovingStateFactory) this.ubiMovingStateFactoryProvider.get(),
            (UbiStateFactory) this.ubiStateFactoryProvider.get(),
            (WarmupStateProvider) this.warmupStateProvider.get(),
            (SessionCreator) this.sessionCreatorProvider.get(),
            (NotDrivingStateFactory) this.notDrivingStateFactoryProvider.get(),
            (DrivingSessionFactory) this.drivingSessionFactoryProvider.get(),
            (AaosEngineParamsFactory) new ServiceFactory3(13).get(),
            (ManualModeFactory) new ComponentFactory2(16).get()
        );
    }
}
