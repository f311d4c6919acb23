package com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.batterycheck;

import F4.c_2;

import T4.a_2;

import com.talvario.mobilesdk.drivedetector.internal.appstate.AppStateDiagnosticsReporter;
import com.talvario.mobilesdk.drivedetector.internal.battery.BatteryObserver;
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationReporter;

public final class BatteryCheckStageImpl_Factory implements c_2 {
    private final a_2 appStateDiagnosticsReporterProvider;
    private final a_2 batteryObserverProvider;
    private final a_2 configurationReporterProvider;

    @Override
    public BatteryCheckStageImpl get() {
        // Reads all three providers on every call and builds a new stage each time.
        return newInstance((BatteryObserver) this.batteryObserverProvider.get(), (AppStateDiagnosticsReporter) this.appStateDiagnosticsReporterProvider.get(), (ConfigurationReporter) this.configurationReporterProvider.get());
    }

    /**
     * Arguments are positional: battery observer, then app state diagnostics reporter, then
     * configuration reporter. All three share one type, so a swapped order still compiles and only
     * fails with a ClassCastException in get.
     */
    public BatteryCheckStageImpl_Factory(a_2 provider, a_2 provider2, a_2 provider3) {
        this.batteryObserverProvider = provider;
        this.appStateDiagnosticsReporterProvider = provider2;
        this.configurationReporterProvider = provider3;
    }

    public static BatteryCheckStageImpl_Factory create(a_2 provider, a_2 provider2, a_2 provider3) {
        return new BatteryCheckStageImpl_Factory(provider, provider2, provider3);
    }

    public static BatteryCheckStageImpl newInstance(BatteryObserver batteryObserver, AppStateDiagnosticsReporter appStateDiagnosticsReporter, ConfigurationReporter configurationReporter) {
        return new BatteryCheckStageImpl(batteryObserver, appStateDiagnosticsReporter, configurationReporter);
    }
}
