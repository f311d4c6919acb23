/*
 * Turns incoming sensor data into a transition to the UBI geofencing state when the data is a
 * sufficiently accurate location point. An accurate point also stores its OS location in the
 * factory's geofence location holder.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.BaseData
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.LocationData
import app.sensor.DrivingState2
import app.sensor.LoggerFacade
import app.sensor.StateTransition
import app.sensor.UbiStateFactory

internal class LocationAccuracyFilter(private val receiver: UbiStateFactory) :
    Function1<BaseData, StateTransition?> {
    override fun invoke(p1: BaseData): StateTransition? {
        // Any data that is not a location point yields null, meaning no transition.
        val data = p1 as? LocationData ?: return null

        // Only points with an accuracy of at most 50 are accepted.
        if (!(data.horizontalAccuracy <= 50.0f)) return null

        // Reached only for accuracy at or below 50: 50.0 gets here, while 50.1 or NaN returned
        // null above because the negated comparison rejects them.
        LoggerFacade.instance.logInfo(UbiStateFactory::class.java.simpleName, "Accurate location point received.", emptyMap<String, String>(), null)

        // A missing OS location is only logged, and the transition is still returned.
        val location = data.osLocation
        if (location != null) {
            receiver.geofenceLocationHolder.setState(location)
        } else {
            LoggerFacade.instance.logDebug(UbiStateFactory::class.java.simpleName, "LocationData has no OsLocation", emptyMap<String, String>(), null)
        }

        return StateTransition(
            DrivingState2.UBI_GEOFENCING,
            "Received Location Point",
            UploaderSchedulerTrigger.NONE
        )
    }
}
