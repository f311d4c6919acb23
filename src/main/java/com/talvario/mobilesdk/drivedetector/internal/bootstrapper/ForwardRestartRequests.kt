/*
 * Relays each restart request that the detecting stage emits into the supplied send channel
 * through RestartRequestCollector.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStage
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.SendChannel

internal suspend fun BootstrapperImpl.forwardRestartRequests(
    stage: DetectingStage,
    restartRequests: SendChannel<Unit>,
) {
    @Suppress("SwallowedException")
    try {
        // Each send suspends this collector until the channel accepts the item.
        stage.restartRequests.collect(RestartRequestCollector(restartRequests))
    } catch (e: Throwable) {
        if (e !is CancellationException) {
            log.e("Suppressed error", throwable = e)
        }
    }
}
