/*
 * Tests ActivityTypeMapper.convert, which turns a batch of Play services transition events and a
 * requested transition type into at most one tuple. The first test expects the latest event of the
 * requested type; the second has no event of that type and expects null.
 */
package app.sensor

import android.app.Application
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.DetectedActivityType
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionTuple
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.tuple.UserActivityTransitionType
import com.google.android.gms.location.ActivityTransition
import com.google.android.gms.location.ActivityTransitionEvent
import com.google.android.gms.location.ActivityTransitionResult
import com.google.android.gms.location.DetectedActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * User activity transition tuples: a batch of Play services transitions becomes the tuple of its
 * latest transition of the asked type; a batch without one gives none.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ActivityTransitionTupleJobTest {
    /**
     * The clock is fixed at 9000 and always valid, yet the expected tuple carries the event's own
     * time of 200, not the clock's.
     */
    private val mapper = ActivityTypeMapper(object : TimedValue {
        override fun getTimestamp() = 9_000L
        override fun isValid() = true
    }, IntCallback { })

    /**
     * Wraps the events, in the given order, in an ActivityTransitionResult.
     */
    private fun batch(vararg events: ActivityTransitionEvent) = ActivityTransitionBatch(ActivityTransitionResult(events.toList()))

    @Test
    fun theLatestEnterBecomesTheTuple() {
        // Trace: STILL enter at 100, IN_VEHICLE enter at 200, IN_VEHICLE exit at 300. The exit is
        // the latest event but of the wrong type, so the enter at 200 wins over the one at 100.
        val tuple = mapper.convert(batch(
            ActivityTransitionEvent(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 100L),
            ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_ENTER, 200L),
            ActivityTransitionEvent(DetectedActivity.IN_VEHICLE, ActivityTransition.ACTIVITY_TRANSITION_EXIT, 300L),
        ), ActivityTransition.ACTIVITY_TRANSITION_ENTER, false)
        assertEquals(UserActivityTransitionTuple(UserActivityTransitionType.ENTER, DetectedActivityType.IN_VEHICLE, 200L), tuple)
    }

    @Test
    fun noTransitionOfTheTypeGivesNothing() {
        // The only event is an EXIT, so nothing matches the requested ENTER.
        assertNull(mapper.convert(batch(
            ActivityTransitionEvent(DetectedActivity.STILL, ActivityTransition.ACTIVITY_TRANSITION_EXIT, 100L),
        ), ActivityTransition.ACTIVITY_TRANSITION_ENTER, false))
    }
}
