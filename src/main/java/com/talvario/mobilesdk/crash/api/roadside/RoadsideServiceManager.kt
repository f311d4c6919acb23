package com.talvario.mobilesdk.crash.api.roadside

import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceRequest
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType
import kotlinx.coroutines.flow.Flow

public interface RoadsideServiceManager {
    public val requests: Flow<List<RoadsideServiceRequest>>

    public val services: RoadsideServices

    public suspend fun refreshRequests()

    public suspend fun refreshAvailableServices()

    /**
     * serviceType is optional and defaults to null; unlike services, this returns a Flow of the
     * available RoadsideServiceType values.
     */
    public fun availableServices(serviceType: String? = null): Flow<List<RoadsideServiceType>>
}
