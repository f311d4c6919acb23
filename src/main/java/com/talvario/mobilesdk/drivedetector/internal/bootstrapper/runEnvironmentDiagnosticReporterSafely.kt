/*
 * Runs the environment diagnostic reporter without letting any Throwable escape. It logs each
 * caught error except CancellationException.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import java.util.concurrent.CancellationException

internal suspend fun BootstrapperImpl.runEnvironmentDiagnosticReporterSafely() {
    try {
        environmentDiagnosticReporter.run()
    } catch (@Suppress("TooGenericExceptionCaught") ex: Throwable) {
        if (ex !is CancellationException) {
            log.e("Suppressed error", throwable = ex)
        }
    }
}
