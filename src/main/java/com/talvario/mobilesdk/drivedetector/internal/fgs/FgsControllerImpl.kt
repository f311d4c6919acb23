package com.talvario.mobilesdk.drivedetector.internal.fgs

import com.talvario.mobilesdk.drivedetector.internal.datasources.gps.GpsRequester
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsManager
import kotlinx.coroutines.flow.collectLatest

/**
 * This implementation will observe the [GpsRequester.isRequestingActive] and will mark the
 * [CmtFgsManager] as required while [GpsRequester] is actively requesting GPS data.
 */
internal class FgsControllerImpl(
    private val gpsRequester: GpsRequester,
    private val cmtFgsManager: CmtFgsManager,
) : FgsController {
    override suspend fun run() {
        // Suspends while the flow is collected. Every value, true or false, is forwarded, so the
        // manager follows the latest request state.
        gpsRequester.isRequestingActive.collectLatest(cmtFgsManager::setRequired)
    }
}
