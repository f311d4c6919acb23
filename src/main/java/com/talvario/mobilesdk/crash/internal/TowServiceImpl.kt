/*
 * Sends a tow request through the roadside repository, then refreshes the crash manager.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.roadside.TowService
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType

internal class TowServiceImpl(
    private val crashManager: CrashManager,
    private val repository: RoadsideRequestRepository,
) :
    TowService {
    override suspend fun requestTow(crashId: String?, extras: Map<String, Any>?) {
        // The refresh comes after the send, so it runs only if sendRequest returns without
        // throwing.
        repository.sendRequest(RoadsideServiceType.TOW, crashId, extras)
        crashManager.refresh()
    }
}
