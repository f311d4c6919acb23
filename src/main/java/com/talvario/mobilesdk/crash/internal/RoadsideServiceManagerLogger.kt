/*
 * Wraps a RoadsideServiceManager and forwards every member to the delegate while routing it
 * through logging: suspend refreshes run inside slogged, returned values pass through logged, and
 * services goes through the injected servicesLogger function.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
import com.talvario.mobilesdk.internalcoreapi.internal.logged
import com.talvario.mobilesdk.internalcoreapi.internal.slogged
import com.talvario.mobilesdk.util.internal.objectToString

internal class RoadsideServiceManagerLogger(
    private val delegate: RoadsideServiceManager,
    private val servicesLogger: (RoadsideServices) -> RoadsideServices,
    private val apiLogger: RemoteLogger,
) : RoadsideServiceManager {
    override suspend fun refreshAvailableServices() = slogged(apiLogger, "refreshAvailableServices") {
        delegate.refreshAvailableServices()
    }

    /**
     * The crash id goes through objectToString, so it is passed as a log parameter even when it is
     * null.
     */
    override fun availableServices(crashId: String?) = delegate.availableServices(crashId).logged(apiLogger, "availableServices", mapOf("crashId" to crashId.objectToString()))

    override suspend fun refreshRequests() = slogged(apiLogger, "refreshRequests") {
        delegate.refreshRequests()
    }

    override val requests get() = delegate.requests.logged(apiLogger, "requests")

    /**
     * Each read calls servicesLogger again on the delegate's current services, because this is a
     * getter rather than a stored value.
     */
    override val services: RoadsideServices get() = servicesLogger(delegate.services)
}
