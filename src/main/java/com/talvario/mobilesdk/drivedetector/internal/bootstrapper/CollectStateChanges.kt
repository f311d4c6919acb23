/*
 * Mirrors the detecting stage's state flow into the bootstrapper, and StateChangeCollector
 * rewrites the bootstrapper's state on each change.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStage
import java.util.concurrent.CancellationException

internal suspend fun BootstrapperImpl.collectStateChanges(stage: DetectingStage) {
    @Suppress("SwallowedException")
    try {
        stage.state.collect(StateChangeCollector(this))
    } catch (e: Throwable) {
        // Only errors other than cancellation are logged.
        if (e !is CancellationException) {
            log.e("Suppressed error", throwable = e)
        }
    }
}
