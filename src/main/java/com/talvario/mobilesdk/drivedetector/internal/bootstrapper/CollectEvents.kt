/*
 * Feeds each item from the bootstrapper's events channel to a collector bound to the given
 * detecting stage.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.receiveAsFlow

internal suspend fun BootstrapperImpl.collectEvents(stage: DetectingStage) {
    @Suppress("SwallowedException")
    try {
        events.receiveAsFlow().collect(DetectingStageEventCollector(stage))
    } catch (e: Throwable) {
        // Cancellation ends collection quietly, other errors are logged, and neither is rethrown.
        if (e !is CancellationException) {
            log.e("Suppressed error", throwable = e)
        }
    }
}
