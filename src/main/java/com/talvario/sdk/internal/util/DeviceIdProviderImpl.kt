package com.talvario.sdk.internal.util

import javax.inject.Provider
import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking

internal class DeviceIdProviderImpl(
    val appInfoManager: Provider<AppInfoManager>,
) : DeviceIdProvider {

    /**
     * Get it lazily here in one place and cache for later reuse across the app.
     *
     * Note, that we make runBlocking here because suspending getters aren't supported in Kotlin.
     */
    override val deviceId: String by lazy {
        // Only the first read blocks the caller. If deviceId() throws, lazy caches nothing and the
        // next read retries.
        runBlocking(EmptyCoroutineContext) {
            appInfoManager.get().deviceId()
        }
    }
}
