/*
 * Forwards each EMS request to the emsService reached through the handler's current state, looking
 * it up again on every call instead of keeping it.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.roadside.EmsService

class InitAwaitEmsService(private val initializer: CrashEventHandler) : EmsService {
    private suspend fun resolveDelegate(): EmsService = initializer.getState().getRoadsideServiceManager().services.emsService

    override suspend fun requestEms(crashId: String?, extras: Map<String, Any>?) {
        return resolveDelegate().requestEms(crashId, extras)
    }
}
