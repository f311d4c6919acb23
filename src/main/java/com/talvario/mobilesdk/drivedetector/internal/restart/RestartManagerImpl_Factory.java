/*
 * Dagger factory that builds RestartManagerImpl from three providers: the SDK configuration, a
 * configuration snapshot and the state runner. create only wraps the providers, and nothing is
 * resolved until get is called. newInstance builds the manager straight from values, with no
 * providers involved.
 */
package com.talvario.mobilesdk.drivedetector.internal.restart;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot;
import com.talvario.mobilesdk.drivedetector.internal.statemachine.StateRunner;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;

public final class RestartManagerImpl_Factory implements Factory {
    private final Provider configProvider;
    private final Provider currentConfigProvider;
    private final Provider stateRunnerProvider;

    public RestartManagerImpl_Factory(Provider configProvider, Provider currentConfigProvider, Provider stateRunnerProvider) {
        this.configProvider = configProvider;
        this.currentConfigProvider = currentConfigProvider;
        this.stateRunnerProvider = stateRunnerProvider;
    }

    public static RestartManagerImpl_Factory create(Provider configProvider, Provider currentConfigProvider, Provider stateRunnerProvider) {
        return new RestartManagerImpl_Factory(configProvider, currentConfigProvider, stateRunnerProvider);
    }

    public static RestartManagerImpl newInstance(CmtDriveDetectorSdkConfiguration configuration, ConfigurationSnapshot snapshot, StateRunner runner) {
        return new RestartManagerImpl(configuration, snapshot, runner);
    }

    @Override
    public RestartManagerImpl get() {
        // Each call asks every provider for a value and returns a new manager, so whether the
        // dependencies are shared depends on the providers. The casts assume each provider yields
        // the matching type, and a mismatch throws ClassCastException here.
        return newInstance((CmtDriveDetectorSdkConfiguration) this.configProvider.get(), (ConfigurationSnapshot) this.currentConfigProvider.get(), (StateRunner) this.stateRunnerProvider.get());
    }
}
