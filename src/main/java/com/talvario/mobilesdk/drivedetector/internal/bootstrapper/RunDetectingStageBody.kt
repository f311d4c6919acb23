/*
 * Builds a detecting-stage component from a configuration snapshot and starts three child
 * coroutines for events, state changes and restart requests. It then runs the stage in this scope.
 */
package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageComponent
import com.talvario.mobilesdk.drivedetector.internal.sdkconfiguration.ConfigurationSnapshot
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.runDetectingStageBody(
    impl: BootstrapperImpl,
    componentFactory: DetectingStageComponent.Factory,
    config: Map<String, Any>,
    restartRequests: SendChannel<Unit>,
) = try {
    val component = componentFactory.make(
        this,
        ConfigurationSnapshot(config)
    )
    val stage = component.stage()
    // These children outlive this call, which returns once stage.run() ends and leaves them to the
    // enclosing scope.
    launch { impl.collectEvents(stage) }
    launch { impl.collectStateChanges(stage) }
    launch { impl.forwardRestartRequests(stage, restartRequests) }
    @Suppress("SwallowedException")
    try {
        stage.run()
    } catch (e: Throwable) {
        if (e !is CancellationException) {
            impl.log.e("Suppressed error", throwable = e)
        }
    }
} finally {
    // Runs whether building, running or cancelling fails or succeeds, so the end of detecting is
    // always recorded.
    impl.setDetectingStateEnd()
}
