package com.talvario.drivewell.common.data.service

import com.google.android.gms.location.LocationResult
import kotlinx.coroutines.flow.Flow

/** Location updates as a flow; collecting starts them, cancelling stops them. */
interface LocationProvider {
    fun requestLocationUpdates(): Flow<LocationResult>
}
