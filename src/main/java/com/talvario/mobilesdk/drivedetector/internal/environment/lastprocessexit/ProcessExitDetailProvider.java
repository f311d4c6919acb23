package com.talvario.mobilesdk.drivedetector.internal.environment.lastprocessexit;

/**
 * Tells why the app's previous process ended, or null when that is not known.
 */
public interface ProcessExitDetailProvider {
    ProcessExitDetail getLastProcessExitDetail();
}
