package com.talvario.mobilesdk.drivedetector.internal.bootstrapper

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStage
import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import kotlinx.coroutines.flow.FlowCollector

/**
 * EN: A class implements [FlowCollector] and pushes incoming [Event]s into the [EventSink].
 * ID: Kelas yang mengimplementasi [FlowCollector] dan mendorong [Event] yang masuk ke [EventSink].
 */
internal class DetectingStageEventCollector(
    private val detectingStage: DetectingStage,
) : FlowCollector<Event> {

    /**
     *  EN: pushes incoming [Event]s into the [EventSink].
     *  ID: mendorong [Event] yang masuk ke [EventSink].
     */
    override suspend fun emit(value: Event) {
        // The sink is fetched again for each event rather than held by this collector, so every
        // push goes to whatever eventSink() returns at that moment.
        val eventSink = detectingStage.eventSink()
        eventSink.push(value)
    }
}
