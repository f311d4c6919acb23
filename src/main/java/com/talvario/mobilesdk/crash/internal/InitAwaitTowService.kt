package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.TowService

/**
 * Internal delegate to TowService that lazily awaits initialization of the [CrashEventHandler]
 */
internal class InitAwaitTowService(private val initializer: CrashEventHandler) : TowService {
    /**
     * Looked up on every call rather than cached, so each tow request first suspends in getState.
     */
    private suspend fun delegate(): TowService {
        return initializer.getState().getRoadsideServiceManager().services.towService
    }

    override suspend fun requestTow(requestType: String?, params: Map<String, Any>?) {
        delegate().requestTow(requestType, params)
    }
}
