package com.talvario.mobilesdk.core.internal.appinfo

import com.talvario.mobilesdk.core.api.appinfo.AppInfoManager
import com.talvario.mobilesdk.core.internal.SessionIdStore
import com.talvario.mobilesdk.core.internal.TokenSource
import com.talvario.mobilesdk.util.internal.Dispatchers
import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * The ids this installation sends with every request. The device id is the stored one, or the
 * generated one, which is then stored; the install id is a random UUID, kept until regenerated.
 */
internal class AppInfoManagerImpl(
    private val dispatchers: Dispatchers,
    private val idStore: SessionIdStore,
    private val deviceIdSource: TokenSource,
) : AppInfoManager {

    // Requests made at the same time must not create two different ids.
    private val mutex = Mutex()

    override suspend fun deviceId(): String = withContext(dispatchers.io()) {
        mutex.withLock {
            idStore.loadDeviceId()?.takeIf { it.isNotEmpty() }
                ?: deviceIdSource.fetchToken().also { idStore.saveDeviceId(it) }
        }
    }

    override suspend fun installId(): String = withContext(dispatchers.io()) {
        mutex.withLock {
            idStore.loadSessionId()?.takeIf { it.isNotEmpty() }
                ?: newInstallId().also { idStore.saveSessionId(it) }
        }
    }

    override suspend fun regenerateInstallId() {
        withContext(dispatchers.io()) {
            mutex.withLock { idStore.saveSessionId(newInstallId()) }
        }
    }

    private fun newInstallId() = UUID.randomUUID().toString()
}
