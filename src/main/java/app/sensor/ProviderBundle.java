/*
 * Dagger factory that keeps twelve providers and, on each get(), passes them all unresolved to a
 * new ProcessorChain, so that chain decides when and whether each dependency is created. Nothing
 * here resolves or caches a value, and the providers are shared by every chain this factory makes.
 */
package app.sensor;

public final class ProviderBundle implements dagger.internal.Factory {
    public final dagger.internal.Provider providerOne;
    public final dagger.internal.Provider providerTwo;
    public final dagger.internal.Provider providerThree;
    public final dagger.internal.Provider providerFour;
    public final dagger.internal.Provider providerFive;
    public final dagger.internal.Provider providerSix;
    public final dagger.internal.Provider providerSeven;
    public final dagger.internal.Provider providerEight;
    public final dagger.internal.Provider providerNine;
    public final dagger.internal.Provider providerTen;
    public final dagger.internal.Provider providerEleven;
    public final dagger.internal.Provider providerTwelve;

    public ProviderBundle(dagger.internal.Provider activityReferenceStore, dagger.internal.Provider backgroundLocationManager, dagger.internal.Provider warmupStateProvider, dagger.internal.Provider warmupPreferenceProvider, dagger.internal.Provider drivingStateConfigurator, dagger.internal.Provider driveDetectionConfigurator, dagger.internal.Provider ubiConfigurator, dagger.internal.Provider ubiCooldownStateProvider, final dagger.internal.Provider customSyncPeriodParser, dagger.internal.Provider battery, dagger.internal.Provider locationHistory, dagger.internal.Provider app) {
        // Fields are numbered by parameter position, from providerOne holding
        // activityReferenceStore to providerTwelve holding app; get() passes them in that same
        // order, so the ProcessorChain constructor's parameter order must match.
        this.providerOne  = activityReferenceStore;
        this.providerTwo = backgroundLocationManager;
        this.providerThree = warmupStateProvider;
        this.providerFour  = warmupPreferenceProvider;
        this.providerFive = drivingStateConfigurator;
        this.providerSix  = driveDetectionConfigurator;
        this.providerSeven = ubiConfigurator;
        this.providerEight = ubiCooldownStateProvider;
        this.providerNine = customSyncPeriodParser;
        this.providerTen      = battery;
        this.providerEleven   = locationHistory;
        this.providerTwelve        = app;
    }

    @Override
    public final Object get() {
        // Each call builds a separate ProcessorChain that shares the same twelve provider objects.
        return new ProcessorChain(this.providerOne, this.providerTwo, this.providerThree, this.providerFour, this.providerFive, this.providerSix, this.providerSeven, this.providerEight, this.providerNine, this.providerTen, this.providerEleven, this.providerTwelve);
    }
}
