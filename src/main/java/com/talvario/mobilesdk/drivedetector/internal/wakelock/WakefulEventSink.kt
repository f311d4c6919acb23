package com.talvario.mobilesdk.drivedetector.internal.wakelock

import com.talvario.mobilesdk.drivedetector.internal.event.Event
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

/**
 * Wrapper around [EventSink] which takes a timed wakelock before forwarding each event to the
 * delegate.
 */
internal class WakefulEventSink(
	private val delegate: EventSink,
	private val timedWakelocks: TimedWakelocks
): EventSink {
	override fun push(event: Event) {
		// The wakelock is requested before forwarding, so the device stays awake while the
		// delegate handles the event; each push adds its own 15-second request.
		timedWakelocks.addRequest(WAKELOCK_DURATION, event.getWakelockTag())
		delegate.push(event)
	}

	companion object {
		private val WAKELOCK_DURATION: Duration = 15.seconds
	}
}
