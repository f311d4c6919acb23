/*
 * Dagger factory that assembles UddAssemblyImpl from eleven injected dependencies. These are the
 * drive detector and foreground service configurations, the telematics manager coordinator, the
 * diagnostic and suspended-mode collaborators, and several factories the assembly uses to build
 * its own managers, notifications and reporters. Each get() resolves every provider once, casts
 * the raw results to the expected types and passes them to newInstance, so every call yields a new
 * assembly. The constructor, create and newInstance all take their arguments in the same fixed
 * order.
 */
package com.talvario.sdk.internal.udd;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.tminternal.CmtDriveDetectorSdkConfiguration;
import com.talvario.mobilesdk.drivedetector.tminternal.SuspendedMode;
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration;
import com.talvario.sdk.internal.udd.dd.TelematicsManagerCoordinatorImpl;
import com.talvario.sdk.internal.udd.dd.diag.DiagnosticEventReporter;
import com.talvario.sdk.internal.udd.dd.suspended.SuspendedModeRefreshTrigger;
import com.talvario.sdk.internal.udd.fgs.DwFgsManager;
import com.talvario.sdk.internal.udd.fgs.DynamicNotification;
import com.talvario.sdk.internal.udd.fgs.ServiceNotificationExtractor;
import com.talvario.sdk.internal.udd.fgs.diag.ForegroundServiceDeviceEventReporter;
import com.talvario.sdk.internal.udd.fgs.diag.ServiceStateReporter;

public final class UddAssemblyImpl_Factory implements Factory {

    /**
     * Both configuration providers can resolve to one ConfigurationWrapperImpl, since that class
     * implements both interfaces, but this factory treats them as separate bindings.
     */
    private final Provider driveDetectorConfigurationProvider;
    private final Provider fgsConfigurationProvider;
    /**
     * get() casts this to TelematicsManagerCoordinatorImpl rather than to the
     * TelematicsManagerCoordinator interface, so the binding must supply that concrete class.
     */
    private final Provider telematicsManagerCoordinatorProvider;
    private final Provider diagnosticEventReporterProvider;
    private final Provider suspendedModeProvider;
    private final Provider suspendedModeRefreshTriggerProvider;
    /**
     * Apart from the notification extractor, the providers from here on yield factories rather
     * than finished objects. The assembly therefore receives the means to create managers,
     * notifications and reporters, not single ready-made ones.
     */
    private final Provider fgsManagerFactoryProvider;
    private final Provider serviceNotificationExtractorProvider;
    private final Provider dynamicNotificationFactoryProvider;
    private final Provider serviceStateReporterFactoryProvider;
    private final Provider foregroundServiceDeviceEventReporterFactoryProvider;

    @Override
    public UddAssemblyImpl get() {
        // Resolution follows the argument order below. If one provider throws, the remaining ones
        // are not resolved and no assembly is built. A binding of the wrong type surfaces here as
        // a ClassCastException.
        return newInstance((CmtDriveDetectorSdkConfiguration)this.driveDetectorConfigurationProvider.get(),
                (CmtFgsSdkConfiguration)this.fgsConfigurationProvider.get(),
                (TelematicsManagerCoordinatorImpl)this.telematicsManagerCoordinatorProvider.get(),
                (DiagnosticEventReporter)this.diagnosticEventReporterProvider.get(),
                (SuspendedMode)this.suspendedModeProvider.get(),
                (SuspendedModeRefreshTrigger)this.suspendedModeRefreshTriggerProvider.get(),
                (DwFgsManager.Factory)this.fgsManagerFactoryProvider.get(),
                (ServiceNotificationExtractor)this.serviceNotificationExtractorProvider.get(),
                (DynamicNotification.Factory)this.dynamicNotificationFactoryProvider.get(),
                (ServiceStateReporter.Factory)this.serviceStateReporterFactoryProvider.get(),
                (ForegroundServiceDeviceEventReporter.Factory)this.foregroundServiceDeviceEventReporterFactoryProvider.get());
    }

    /**
     * Only stores the providers and resolves nothing, so construction does not depend on any
     * dependency value being available yet.
     */
    public UddAssemblyImpl_Factory(Provider driveDetectorConfigurationProvider, Provider fgsConfigurationProvider, Provider telematicsManagerCoordinatorProvider, Provider diagnosticEventReporterProvider, Provider suspendedModeProvider, Provider suspendedModeRefreshTriggerProvider, Provider fgsManagerFactoryProvider, Provider serviceNotificationExtractorProvider, Provider dynamicNotificationFactoryProvider, Provider serviceStateReporterFactoryProvider, Provider foregroundServiceDeviceEventReporterFactoryProvider) {
        this.driveDetectorConfigurationProvider = driveDetectorConfigurationProvider;
        this.fgsConfigurationProvider = fgsConfigurationProvider;
        this.telematicsManagerCoordinatorProvider = telematicsManagerCoordinatorProvider;
        this.diagnosticEventReporterProvider = diagnosticEventReporterProvider;
        this.suspendedModeProvider = suspendedModeProvider;
        this.suspendedModeRefreshTriggerProvider = suspendedModeRefreshTriggerProvider;
        this.fgsManagerFactoryProvider = fgsManagerFactoryProvider;
        this.serviceNotificationExtractorProvider = serviceNotificationExtractorProvider;
        this.dynamicNotificationFactoryProvider = dynamicNotificationFactoryProvider;
        this.serviceStateReporterFactoryProvider = serviceStateReporterFactoryProvider;
        this.foregroundServiceDeviceEventReporterFactoryProvider = foregroundServiceDeviceEventReporterFactoryProvider;
    }

    /**
     * Same positional order as the constructor. With every parameter typed as a raw Provider, a
     * swapped pair still compiles and fails only at the cast in get().
     */
    public static UddAssemblyImpl_Factory create(Provider driveDetectorConfigurationProvider, Provider fgsConfigurationProvider, Provider telematicsManagerCoordinatorProvider, Provider diagnosticEventReporterProvider, Provider suspendedModeProvider, Provider suspendedModeRefreshTriggerProvider, Provider fgsManagerFactoryProvider, Provider serviceNotificationExtractorProvider, Provider dynamicNotificationFactoryProvider, Provider serviceStateReporterFactoryProvider, Provider foregroundServiceDeviceEventReporterFactoryProvider) {
        return new UddAssemblyImpl_Factory(driveDetectorConfigurationProvider, fgsConfigurationProvider, telematicsManagerCoordinatorProvider, diagnosticEventReporterProvider, suspendedModeProvider, suspendedModeRefreshTriggerProvider, fgsManagerFactoryProvider, serviceNotificationExtractorProvider, dynamicNotificationFactoryProvider, serviceStateReporterFactoryProvider, foregroundServiceDeviceEventReporterFactoryProvider);
    }

    /**
     * Takes already-resolved values and uses no provider at all; the parameter named factory is
     * the DwFgsManager.Factory.
     */
    public static UddAssemblyImpl newInstance(CmtDriveDetectorSdkConfiguration driveDetectorConfiguration, CmtFgsSdkConfiguration fgsConfiguration, TelematicsManagerCoordinatorImpl telematicsManagerCoordinator, DiagnosticEventReporter diagnosticEventReporter, SuspendedMode suspendedMode, SuspendedModeRefreshTrigger suspendedModeRefreshTrigger, DwFgsManager.Factory factory, ServiceNotificationExtractor serviceNotificationExtractor, DynamicNotification.Factory dynamicNotificationFactory, ServiceStateReporter.Factory serviceStateReporterFactory, ForegroundServiceDeviceEventReporter.Factory foregroundServiceDeviceEventReporterFactory) {
        return new UddAssemblyImpl(driveDetectorConfiguration, fgsConfiguration, telematicsManagerCoordinator, diagnosticEventReporter, suspendedMode, suspendedModeRefreshTrigger, factory, serviceNotificationExtractor, dynamicNotificationFactory, serviceStateReporterFactory, foregroundServiceDeviceEventReporterFactory);
    }

}
