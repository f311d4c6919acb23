/*
 * Declares seven abstract methods, each pairing an interface return type with the implementation
 * class taken as its parameter, such as CrashRepository with CrashRepositoryImpl; the class holds
 * no state and no method has a body.
 */
package com.talvario.mobilesdk.crash.internal;

public abstract class CrashBindingModule {

    public abstract CrashRepository bindCrashRepository(CrashRepositoryImpl crashRepositoryImpl);

    public abstract CrashLocationReporter bindLocationReporter(CrashLocationRepositoryImpl locationReporterImpl);

    /**
     * The parameter type alone decides which class serves each interface, so CrashDetectionApi is
     * served by CrashSettingsRepositoryImpl here.
     */
    public abstract CrashDetectionApi bindCrashSettings(CrashSettingsRepositoryImpl triageRepository);

    public abstract CrashSyncer bindCrashSyncer(CrashTriageRepositoryImpl repositoryImpl);

    public abstract CrashPollingFlowSource bindCrashPollingFlow(CurrentCrashPollingRepositoryImpl flow);

    public abstract RoadsideServiceRepository bindRoadsideServiceRepository(CrashPollingConfigurationRepositoryImpl configRepositoryImpl);

    public abstract RoadsideRequestRepository bindCrashManagerRepository(RoadsideRequestRepositoryImpl roadsideServiceRepositoryImpl);
}
