package app.work.state

import android.util.Log
import app.sensor.TimedValue
import kotlinx.coroutines.channels.BufferOverflow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PreconditionsTest {

    @Test
    fun failedSendsAreLoggedUnderTheTagAndDeliveredOnesAreNot() {
        // capacity 1 with the default overflow: the second send finds the buffer full
        val channel = Preconditions.createChannel(1, null, null, 6)
        Preconditions.reportResult("Store", channel.trySend("a"))
        Preconditions.reportResult("Store", channel.trySend("b"))
        channel.close()
        Preconditions.checkSent("Store", channel.trySend("c"))

        val logs = ShadowLog.getLogsForTag("Store")
        assertEquals(2, logs.size)
        assertEquals(Log.WARN, logs[0].type)
        assertEquals("trySend failed: channel full", logs[0].msg)
        assertEquals("trySend failed: channel closed", logs[1].msg)
    }

    @Test
    fun dropOldestChannelNeverFailsAndKeepsTheNewest() {
        val channel = Preconditions.createChannel(2, BufferOverflow.DROP_OLDEST, null, 4)
        for (i in 1..5) assertTrue(channel.trySend(i).isSuccess)
        assertEquals(4, channel.tryReceive().getOrNull())
        assertEquals(5, channel.tryReceive().getOrNull())
    }

    @Test
    fun engineClockIsReadInMilliseconds() {
        val clock = object : TimedValue {
            override fun getTimestamp() = 1_700_000_000_123_456L
            override fun isValid() = true
        }
        assertEquals(1_700_000_000_123L, Preconditions.currentTime(clock))
        assertEquals(1_700_000_000_123L, ClockSource.engineClockTime(clock))
        assertEquals(1_700_000_000_123L, encodeState(clock))
    }
}
