package com.talvario.sdk.tuple

import android.os.Parcel
import com.talvario.sdk.types.DriveStartStopMethod
import com.talvario.sdk.types.RecordingLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The start/stop tuple travels in the START_STOP_CHANGE intents as a parcel. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class StartStopTupleTest {

    private fun roundTrip(tuple: StartStopTuple): StartStopTuple {
        val parcel = Parcel.obtain()
        try {
            tuple.writeToParcel(parcel, 0)
            parcel.setDataPosition(0)
            return StartStopTuple.CREATOR.createFromParcel(parcel)
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun parcelKeepsTheTupleAndItsNulls() {
        val start = StartStopTuple.getStart(DriveStartStopMethod.TAG).copy(trigger = "tag_sensed", phantom = null)
        start.batteryDrainRate = 2.5

        val read = roundTrip(start)

        assertEquals(RecordingLevel.HIGH, read.level)
        assertEquals(DriveStartStopMethod.TAG, read.method)
        assertEquals("tag_sensed", read.trigger)
        assertNull(read.phantom)
        assertEquals(2.5, read.batteryDrainRate!!, 0.0)
        assertEquals(start.systemBootTime, read.systemBootTime)
    }
}
