/*
 * Sends an EMS roadside request through the repository and then refreshes crash state, so the new
 * request can show up.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import com.talvario.mobilesdk.crash.api.roadside.EmsService
import com.talvario.mobilesdk.crash.api.roadside.model.RoadsideServiceType

class EmsServiceImpl(
    private val crashManager: CrashManager,
    private val repository: RoadsideRequestRepository
) : EmsService {
    override suspend fun requestEms(
        description: String?,
        jData: Map<String, Any>?
    ) {
        repository.sendRequest(
            RoadsideServiceType.EMS,
            description,
            jData
        )
        // This runs only after sendRequest returns, so a failed send skips the refresh.
        crashManager.refresh()
    }
}
