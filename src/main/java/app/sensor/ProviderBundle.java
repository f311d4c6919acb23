package app.sensor;

/**
 * Holds twelve providers and builds a fresh ProcessorChain from them on each get, without
 * resolving any of them here.
 */
public final class ProviderBundle implements F4.c_2 {
    public final F4.e_2 providerOne;
    public final F4.e_2 providerTwo;
    public final F4.e_2 providerThree;
    public final F4.e_2 providerFour;
    public final F4.e_2 providerFive;
    public final F4.e_2 providerSix;
    public final F4.e_2 providerSeven;
    public final F4.e_2 providerEight;
    public final F4.e_2 providerNine;
    public final F4.e_2 providerTen;
    public final F4.e_2 providerEleven;
    public final F4.e_2 providerTwelve;

    /**
     * Arguments map to fields by position and are forwarded in that order. All share one type, so
     * swapped arguments compile and are misrouted without any error.
     */
    public ProviderBundle(F4.e_2 activityReferenceStore, F4.e_2 backgroundLocationManager, F4.e_2 warmupStateProvider, F4.e_2 warmupPreferenceProvider, F4.e_2 drivingStateConfigurator, F4.e_2 driveDetectionConfigurator, F4.e_2 ubiConfigurator, F4.e_2 ubiCooldownStateProvider, final F4.e_2 customSyncPeriodParser, F4.e_2 battery, F4.e_2 locationHistory, F4.e_2 app) {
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
        return new ProcessorChain(this.providerOne, this.providerTwo, this.providerThree, this.providerFour, this.providerFive, this.providerSix, this.providerSeven, this.providerEight, this.providerNine, this.providerTen, this.providerEleven, this.providerTwelve);
    }
}
