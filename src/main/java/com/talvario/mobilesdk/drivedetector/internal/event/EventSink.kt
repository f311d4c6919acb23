package com.talvario.mobilesdk.drivedetector.internal.event

/**
 * Entry point of the detector's events. push never suspends; the queue behind it filters the
 * events and hands them on to the [EventSource].
 */
interface EventSink {
    fun push(event: Event)
}
