/*
 * Stores trips through TripManagerImpl, which sits on TripRepositoryImpl over the trip DAO of the
 * detector's database from PersistenceModule. Each test instance builds its own database handle
 * and closes it after the test. Tests start a trip, add location events, end the trip, and read it
 * back as the single element of the current emission of recentTrips(1). Event times and fix times
 * use one base, so a fix at second s and time(s) describe the same moment.
 */
package com.talvario.mobilesdk.drivedetector.internal.trip

import android.app.Application
import android.location.Location
import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.AndroidLocation
import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.persistence.PersistenceModule
import com.talvario.mobilesdk.drivedetector.internal.trip.repository.TripRepositoryImpl
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.LatLng
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Trip records kept in the detector's Room database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TripRecordsTest {
    private val db = PersistenceModule.INSTANCE.provideDriveDetectorDatabase(RuntimeEnvironment.getApplication())
    private val trips = TripManagerImpl(TripRepositoryImpl(PersistenceModule.INSTANCE.provideTripDao(db)))

    @After
    fun tearDown() = db.close()

    /**
     * Example: time(10) has elapsed time 10_000_000_000 ns and wall time 1_700_000_010_000 ms.
     */
    private fun time(seconds: Long) = DdTime(1, seconds * 1_000_000_000L, 1_700_000_000_000L + seconds * 1000)

    /**
     * The event and the Location it wraps are stamped with the same second, on both the wall clock
     * and the elapsed clock.
     */
    private fun locationAt(seconds: Long, latitude: Double) = LocationEvent(
        time(seconds),
        AndroidLocation(Location("gps").apply {
            this.latitude = latitude
            longitude = 13.0
            accuracy = 8f
            time = 1_700_000_000_000L + seconds * 1000
            elapsedRealtimeNanos = seconds * 1_000_000_000L
        }, 1),
    )

    @Test
    fun aTripKeepsItsTimesAndLastLocation() = runBlocking {
        // A trip from second 10 to 40 with fixes at 20 and 30; the fix at 30 (latitude 52.2) is
        // expected as the last location.
        trips.startTrip(time(10))
        trips.addLocation(locationAt(20, 52.1))
        trips.addLocation(locationAt(30, 52.2))
        trips.endTrip(time(40))

        // first() takes the flow's current list, and single() fails unless it holds exactly one
        // trip.
        val trip = trips.recentTrips(1).first().single()
        assertEquals(time(10), trip.startTime)
        assertEquals(time(40), trip.stopTime)
        assertEquals(LatLng(52.2, 13.0), trip.lastLocation!!.latLng)
        assertEquals(8f, trip.lastLocation!!.accuracy)
    }

    @Test
    fun locationsOutsideAnOpenTripAreIgnored() = runBlocking {
        // No trip is open yet, so this fix is not recorded.
        trips.addLocation(locationAt(5, 52.0))
        trips.startTrip(time(10))
        // A fix stamped before the trip's start is not taken.
        trips.addLocation(locationAt(9, 52.5))
        trips.endTrip(time(40))
        // Ending twice changes nothing.
        trips.endTrip(time(50))

        val trip = trips.recentTrips(1).first().single()
        // The stop time stays at the first end.
        assertEquals(time(40), trip.stopTime)
        // Neither fix was taken, so the trip has no last location.
        assertNull(trip.lastLocation)
    }
}
