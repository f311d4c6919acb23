package com.talvario.mobilesdk.drivedetector.internal.trip

import com.talvario.mobilesdk.drivedetector.internal.event.LocationEvent
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import kotlin.time.Duration
import kotlinx.coroutines.flow.Flow

/**
 * Each suspend member may suspend and completes once the trip store is updated.
 */
interface TripManager {
   suspend fun startTrip(time: DdTime)

   suspend fun endTrip(time: DdTime)

   suspend fun addLocation(location: LocationEvent)

   suspend fun purgeTrips(start: Long, end: Duration)

   /**
    * Returns a Flow directly, without suspending.
    */
   fun recentTrips(period: Long): Flow<List<Trip>>
}
