/*
 * Dagger module logic, held in the single INSTANCE, that picks which ProcessExitDetailProvider the
 * app gets and supplies the reason mapper. The choice depends on the device's API level, read
 * through BuildVersion at the time of the call.
 */
package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

import javax.inject.Provider;

import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion;

import kotlin.jvm.internal.Intrinsics;

public final class LastProcessExitModule {

    public static final LastProcessExitModule INSTANCE = new LastProcessExitModule();

    private LastProcessExitModule() {
    }

    public final ProcessExitDetailProvider getProcessExitDetailProvider(BuildVersion buildVersion, Provider processExitDetailProviderImpl, Provider processExitDetailProviderUnavailableImpl) {
        Intrinsics.checkNotNullParameter(buildVersion, "buildVersion");
        Intrinsics.checkNotNullParameter(processExitDetailProviderImpl, "processExitDetailProviderImpl");
        Intrinsics.checkNotNullParameter(processExitDetailProviderUnavailableImpl, "processExitDetailProviderUnavailableImpl");
        // Only the chosen provider's get is called. When isAndroid30OrNewer is false, the newer
        // implementation is never constructed, and the reverse also holds.
        if (buildVersion.isAndroid30OrNewer()) {
            Object impl = processExitDetailProviderImpl.get();
            Intrinsics.checkNotNull(impl);
            return (ProcessExitDetailProvider) impl;
        }
        Object unavailableImpl = processExitDetailProviderUnavailableImpl.get();
        Intrinsics.checkNotNull(unavailableImpl);
        return (ProcessExitDetailProvider) unavailableImpl;
    }

    /**
     * Returns a new mapper on each call.
     */
    public final ApplicationExitInfoReasonMapper provideApplicationExitInfoReasonMapper() {
        return new ApplicationExitInfoReasonMapper();
    }

}
