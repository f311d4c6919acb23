package com.talvario.mobilesdk.core.internal.repository

import com.talvario.mobilesdk.core.internal.SessionIdStore
import com.talvario.mobilesdk.core.internal.SessionTokenStore
import com.talvario.mobilesdk.core.internal.database.InstallIdDao
import com.talvario.mobilesdk.core.internal.database.model.InstallIdEntity
import kotlinx.coroutines.flow.first

/**
 * Keeps the install id in the core database and the device id in the device id store.
 */
internal class InstallIdRepository(
    private val installIdDao: InstallIdDao,
    private val deviceIdStore: SessionTokenStore,
) : SessionIdStore {

    override suspend fun loadDeviceId(): String? = deviceIdStore.observeTokens().first()

    override suspend fun saveDeviceId(str: String) {
        deviceIdStore.updateToken(str)
    }

    override suspend fun loadSessionId(): String? = installIdDao.getInstallId()?.installId

    /**
     * Replaces the stored install id, so the table keeps one row.
     */
    override suspend fun saveSessionId(str: String) {
        installIdDao.replace(InstallIdEntity(installId = str))
    }
}
