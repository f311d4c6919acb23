/*
 * Implements RoadsideServiceManager by waiting for the crash event handler's state and forwarding
 * each call to the manager that state returns. The flows wrap this suspending lookup in proxyFlow,
 * so they are built without waiting for the lookup.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.RoadsideServiceManager
import com.talvario.mobilesdk.crash.api.roadside.RoadsideServices
import com.talvario.mobilesdk.util.internal.proxyFlow

internal class InitAwaitRoadsideServiceManager(
    private val initializer: CrashEventHandler,
    override val services: RoadsideServices
) : RoadsideServiceManager {

    /**
     * Runs again on every call, so each operation uses the manager that getState currently
     * provides.
     */
    private suspend fun awaitManager(): RoadsideServiceManager =
        initializer.getState().getRoadsideServiceManager()

    override fun availableServices(serviceType: String?) = proxyFlow {
        awaitManager().availableServices(serviceType)
    }

    override suspend fun refreshAvailableServices() {
        awaitManager().refreshAvailableServices()
    }

    /**
     * Built once with this object; the lookup runs inside the proxyFlow block, not here.
     */
    override val requests = proxyFlow {
        awaitManager().requests
    }

    override suspend fun refreshRequests() {
        awaitManager().refreshRequests()
    }
}
