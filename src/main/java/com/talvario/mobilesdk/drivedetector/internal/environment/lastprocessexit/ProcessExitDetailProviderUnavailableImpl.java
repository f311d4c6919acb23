package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

/**
 * Used below Android 11, which keeps no record of past process exits: there is never a detail to
 * report.
 */
public final class ProcessExitDetailProviderUnavailableImpl implements ProcessExitDetailProvider {
    @Override
    public ProcessExitDetail getLastProcessExitDetail() {
        return null;
    }
}
