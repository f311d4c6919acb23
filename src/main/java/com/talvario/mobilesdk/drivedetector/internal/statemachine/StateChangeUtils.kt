/*
 * Helpers that let a running state emit a StateChange into a producer channel, suspending until
 * the channel accepts it. The event variant logs the trigger and stamps the event's time. The time
 * variant logs nothing. Both default the overlap from the state's configuration snapshot.
 */
package com.talvario.mobilesdk.drivedetector.internal.statemachine

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.getStateChangeOverlap
import com.talvario.mobilesdk.drivedetector.logger.tminternal.Logger
import kotlin.time.Duration
import kotlinx.coroutines.channels.ProducerScope

suspend fun RunnableState.stateChange(
    producerScope: ProducerScope<StateChange>,
    logger: Logger,
    event: Event,
    newState: State,
    reason: StateChangeReason,
    overlap: Duration = configurationSnapshot.sdkConfiguration.getStateChangeOverlap()
) {
    // Logging comes before send, so the trigger is recorded even if the send then suspends or is
    // cancelled.
    logger.d("StateChange", mapOf("trigger" to "$event"))
    producerScope.send(
        StateChange(
            event.time,
            newState,
            reason,
            overlap
        )
    )
}

suspend fun RunnableState.stateChange(
    producerScope: ProducerScope<StateChange>,
    time: DdTime,
    newState: State,
    reason: StateChangeReason,
    overlap: Duration = configurationSnapshot.sdkConfiguration.getStateChangeOverlap()
) {
    producerScope.send(
        StateChange(
            time,
            newState,
            reason,
            overlap
        )
    )
}
