/*
 * Dagger factory for BatteryCheckStageImpl. It keeps three raw Providers and, on each get, pulls a
 * BatteryObserver, an AppStateDiagnosticsReporter and a ConfigurationReporter from them. It then
 * passes these to newInstance, which calls the constructor directly. Because the Providers are
 * untyped, each result is cast, so a provider bound to the wrong type fails with
 * ClassCastException only when get runs.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.appstate.AppStateDiagnosticsReporter;
import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryObserver;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationReporter;

public final class BatteryCheckStageImpl_Factory implements Factory {
    private final Provider appStateDiagnosticsReporterProvider;
    private final Provider batteryObserverProvider;
    private final Provider configurationReporterProvider;

    @Override
    public BatteryCheckStageImpl get() {
        // Every provider is asked again on each call, so whether stages share these objects
        // depends on how those providers are scoped. The argument order follows the
        // BatteryCheckStageImpl constructor, not the field order.
        return newInstance((BatteryObserver) this.batteryObserverProvider.get(), (AppStateDiagnosticsReporter) this.appStateDiagnosticsReporterProvider.get(), (ConfigurationReporter) this.configurationReporterProvider.get());
    }

    /**
     * Positions carry the meaning: the first is the battery observer, the second the app-state
     * reporter and the third the configuration reporter. A swap is not detected here and surfaces
     * only as a failed cast in get.
     */
    public BatteryCheckStageImpl_Factory(Provider provider, Provider provider2, Provider provider3) {
        this.batteryObserverProvider = provider;
        this.appStateDiagnosticsReporterProvider = provider2;
        this.configurationReporterProvider = provider3;
    }

    public static BatteryCheckStageImpl_Factory create(Provider provider, Provider provider2, Provider provider3) {
        return new BatteryCheckStageImpl_Factory(provider, provider2, provider3);
    }

    public static BatteryCheckStageImpl newInstance(BatteryObserver batteryObserver, AppStateDiagnosticsReporter appStateDiagnosticsReporter, ConfigurationReporter configurationReporter) {
        return new BatteryCheckStageImpl(batteryObserver, appStateDiagnosticsReporter, configurationReporter);
    }
}
