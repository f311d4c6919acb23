/*
 * Checks the retry rules on virtual time: each test calls a retry object or back-off policy
 * directly with an exception and an attempt number, then reads the Boolean it returns and, in
 * runTest, how far the test clock moved.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.dratetec.mobilesdk.sensorengine.internal

import android.app.Application
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.test.currentTime
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The retry rules the wakeup and geofence planting flows rest on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(ExperimentalCoroutinesApi::class)
class RetryPolicyTest {

    /**
     * Collector passed only to fill the retry functions' first parameter; it discards whatever it
     * is given.
     */
    private val collector = FlowCollector<Any?> { }

    @Test
    fun exponentialRetryWaitsLongerEachTimeAndGivesUpAtTheLimit() = runTest {
        // As the asserts below show: retries for attempts 0 to 2, a first wait of 1 s doubled each
        // time, and no wait above 3 s.
        val retry = ExponentialBackoffRetry(3L, 1_000L, 2.0, 3_000L, null)
        val waits = mutableListOf<Long>()
        for (attempt in 0L until 3L) {
            // currentTime is runTest's virtual clock, so the delays are measured exactly and take
            // no real time.
            val start = currentTime
            assertTrue(retry(collector, IllegalStateException(), attempt))
            waits += currentTime - start
        }
        // 1 s, 2 s, then 4 s held at the 3 s maximum
        assertEquals(listOf(1_000L, 2_000L, 3_000L), waits)
        // Attempt 3 is past the limit, so the policy refuses to retry.
        assertFalse(retry(collector, IllegalStateException(), 3L))
    }

    @Test
    fun geofenceRetryOnlyRetriesRetryableFailures() = runTest {
        // Base 1 s, factor 2, cap 60 s: attempt 2 waits 1 000 × 2² = 4 000 ms, well under the cap.
        val handler = RetryDelayHandler(BackoffPolicy(1_000L, 2.0, 60_000L), null)
        assertTrue(handler(collector, RetryableException(IllegalStateException()), 2L))
        // the third retry waited 1 s times 2 squared
        assertEquals(4_000L, currentTime)
        // The same failure, not wrapped in RetryableException, is refused even at attempt 0: the
        // exception type decides, not the count.
        assertFalse(handler(collector, IllegalStateException(), 0L))
    }

    @Test
    fun backoffDelayIsHeldAtTheMaximum() {
        val policy = BackoffPolicy(1_000L, 2.0, 3_600_000L)
        // Attempt 0 is the base delay, 1 000 × 2⁰.
        assertEquals(1_000L, policy(0L))
        // 1 000 × 2¹² = 4 096 000 ms would pass the one-hour cap of 3 600 000, so the cap is
        // returned.
        assertEquals(3_600_000L, policy(12L))
    }
}
