/*
 * Turns session events into StartStopTupleData. A Driving event bumps the trip counter stored in
 * shared preferences and carries its driveId. Any other event carries the current count and no
 * trip id.
 */
package app.sensor

import android.content.SharedPreferences
import app.prefs.LockHolder
import kotlinx.coroutines.flow.FlowCollector

class TripCountEmitter(private val downstream: FlowCollector<StartStopTupleData>, private val prefsHolder: TripStateProvider) :
    FlowCollector<SessionEvent> {

    override suspend fun emit(value: SessionEvent) {
        val isStart = value is Driving
        val sharedPrefs: SharedPreferences = this.prefsHolder.sharedPreferences
        // A new drive increments the persisted trip counter
        val tripCount = if (isStart) {
            val newTripCount = synchronized(LockHolder.instance) {
                sharedPrefs.getInt("session_trip_count", 0)
            }
            // With a stored 4 this call receives 5, and the emitted count is whatever the key
            // holds afterwards.
            FlowUtils.setTickIndex(sharedPrefs, newTripCount + 1)
            synchronized(LockHolder.instance) {
                sharedPrefs.getInt("session_trip_count", 0)
            }
        } else {
            synchronized(LockHolder.instance) {
                sharedPrefs.getInt("session_trip_count", 0)
            }
        }
        val tripId = if (isStart) {
            (value as Driving).driveId
        } else {
            null
        }
        downstream.emit(StartStopTupleData(tripId, isStart, tripCount))
    }
}
