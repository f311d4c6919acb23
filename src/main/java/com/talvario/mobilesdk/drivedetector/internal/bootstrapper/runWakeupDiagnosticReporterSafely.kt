/*
 * Runs the wakeup diagnostic reporter and catches every Throwable it throws.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import java.util.concurrent.CancellationException

internal suspend fun BootstrapperImpl.runWakeupDiagnosticReporterSafely() {
    try {
        wakeupDiagnosticReporter.run()
    } catch (@Suppress("TooGenericExceptionCaught") ex: Throwable) {
        // Cancellation is swallowed without logging, and any other error is logged.
        if (ex !is CancellationException) {
            log.e("Suppressed error", throwable = ex)
        }
    }
}
