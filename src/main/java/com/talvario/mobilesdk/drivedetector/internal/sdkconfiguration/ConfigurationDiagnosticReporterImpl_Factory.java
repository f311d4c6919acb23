/*
 * Dagger factory that builds ConfigurationDiagnosticReporterImpl from three providers. get pulls a
 * value from each provider and constructs a new reporter on every call, so any reuse comes from
 * the component that calls it; newInstance builds one directly from ready values.
 */
package com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.DiagnosticEventSink;
import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider;

public final class ConfigurationDiagnosticReporterImpl_Factory implements Factory {
    private final Provider cmtDriveDetectorSdkConfigurationProvider;
    private final Provider diagnosticEventSinkProvider;
    private final Provider timeProvider;

    public ConfigurationDiagnosticReporterImpl_Factory(Provider cmtDriveDetectorSdkConfigurationProvider, Provider diagnosticEventSinkProvider, Provider timeProvider) {
        this.cmtDriveDetectorSdkConfigurationProvider = cmtDriveDetectorSdkConfigurationProvider;
        this.diagnosticEventSinkProvider = diagnosticEventSinkProvider;
        this.timeProvider = timeProvider;
    }

    /**
     * create only stores the providers; none is called until get.
     */
    public static ConfigurationDiagnosticReporterImpl_Factory create(Provider cmtDriveDetectorSdkConfigurationProvider, Provider diagnosticEventSinkProvider, Provider timeProvider) {
        return new ConfigurationDiagnosticReporterImpl_Factory(cmtDriveDetectorSdkConfigurationProvider, diagnosticEventSinkProvider, timeProvider);
    }

    public static ConfigurationDiagnosticReporterImpl newInstance(CmtDriveDetectorSdkConfiguration cmtDriveDetectorSdkConfiguration, DiagnosticEventSink diagnosticEventSink, TimeProvider timeProvider) {
        return new ConfigurationDiagnosticReporterImpl(cmtDriveDetectorSdkConfiguration, diagnosticEventSink, timeProvider);
    }

    @Override
    public ConfigurationDiagnosticReporterImpl get() {
        // The providers are raw, so the casts are checked only here: a provider bound to the wrong
        // type fails with ClassCastException when get runs, not at construction. Arguments follow
        // the constructor order configuration, sink, time.
        return newInstance((CmtDriveDetectorSdkConfiguration) this.cmtDriveDetectorSdkConfigurationProvider.get(), (DiagnosticEventSink) this.diagnosticEventSinkProvider.get(), (TimeProvider) this.timeProvider.get());
    }
}
