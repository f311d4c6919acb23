/*
 * Sends a crash's map position to the crash-assist service. reportLocation switches to the main
 * dispatcher, passes the first session value to requireSessionInfo, picks a correlation id, and
 * then calls updateAccidentLocation with the coordinates wrapped in LatLngApiModel.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.LatLng
import com.talvario.mobilesdk.crash.internal.network.crashassist.model.LatLngApiModel
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Dispatchers
import java.util.UUID
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal class CrashLocationRepositoryImpl(
    private val crashAssistService: CrashAssistApi,
    private val idProvider: IdProvider,
    private val dispatchers: Dispatchers,
) : CrashLocationReporter {
    override suspend fun reportLocation(crash: InternalCrash, latLng: LatLng) {
        withContext(dispatchers.main()) {
            // The flow is only read once, and this happens before any network call is made.
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())
            // A crash without a correlation id gets a new random UUID string, so repeated calls
            // for that crash send different ids.
            val correlationId = crash.correlationId ?: UUID.randomUUID().toString()
            val crashId = crash.crashId

            crashAssistService.updateAccidentLocation(
                correlationId,
                crashId,
                LatLngApiModel(latLng.latitude, latLng.longitude),
            )
        }
    }
}
