/*
 * Dagger bindings for the detecting stage: the single scoped EventQueueImpl serves as both
 * EventQueue and EventSource.
 */
package com.talvario.mobilesdk.drivedetector.internal.event

import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.stages.detecting.DetectingStageScoped
import com.talvario.mobilesdk.drivedetector.internal.wakelock.TimedWakelocks
import com.talvario.mobilesdk.drivedetector.internal.wakelock.WakefulEventSink
import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal abstract class EventModule {
    @DetectingStageScoped
    @Binds
    abstract fun bindEventQueue(eventQueue: EventQueueImpl): EventQueue

    @DetectingStageScoped
    @Binds
    abstract fun bindEventSource(eventQueue: EventQueueImpl): EventSource

    @Module
    companion object {
        /**
         * Code injecting EventSink gets a WakefulEventSink that wraps that same queue together
         * with TimedWakelocks, rather than the queue itself.
         */
        @DetectingStageScoped
        @Provides
        fun provideWakefulEventSink(eventQueue: EventQueueImpl, timedWakelocks: TimedWakelocks): EventSink =
            WakefulEventSink(eventQueue, timedWakelocks)
    }
}
