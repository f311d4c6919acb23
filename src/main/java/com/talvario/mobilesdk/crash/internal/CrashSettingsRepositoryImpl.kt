/*
 * Keeps crash-detection settings in the local DAO and exposes them as a stream of
 * CrashDetectionStatus values. Device enablement is written straight to the DAO. refresh checks
 * for a session, fetches driver settings from the remote API and stores the account eligibility
 * flag. Observers receive a status mapped from each distinct stored entity, or a fixed default
 * status while no entity exists.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.settings.model.CrashDetectionStatus
import com.talvario.mobilesdk.crash.internal.database.model.CrashSettingsEntity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Dispatchers
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.distinctUntilChanged

internal class CrashSettingsRepositoryImpl @Inject internal constructor(
    private val crashSettingsDao: CrashSettingsDao,
    private val crashSettingsService: CrashSettingsApi,
    private val idProvider: IdProvider,
    private val dispatchers: Dispatchers,
) : CrashDetectionApi {
    override suspend fun enableDevice(enabled: Boolean) {
        crashSettingsDao.updateDeviceEnabled(enabled)
    }

    /**
     * distinctUntilChanged compares entities before mapping, so identical repeated rows emit once.
     * flowOn moves the DAO collection and the mapping onto the main dispatcher.
     */
    override fun getCrashDetectionStatus(): Flow<CrashDetectionStatus> =
        crashSettingsDao.observeSettings().distinctUntilChanged()
            .toStatusesFlow()
            .flowOn(dispatchers.main())

    override suspend fun refresh() {
        val sessionInfo = idProvider.sessionInfo.first()
        // Runs before the network call, so the settings fetch only proceeds once this returns
        // without throwing.
        idProvider.requireSessionInfo(sessionInfo)
        val settings = crashSettingsService.getDriverSettings()
        crashSettingsDao.updateAccountEnabled(settings.isDriverCrashEligible)
    }
}

private class CrashSettingsFlow(
    private val flow: Flow<CrashSettingsEntity?>,
) : Flow<CrashDetectionStatus> {
    override suspend fun collect(collector: FlowCollector<CrashDetectionStatus>) =
        flow.collect(CrashSettingsFlowCollector(collector))

    private class CrashSettingsFlowCollector(
        private val collector: FlowCollector<CrashDetectionStatus>,
    ) : FlowCollector<CrashSettingsEntity?> {
        // A null entity means no stored row. It yields CrashDetectionStatus(null, true) instead of
        // being passed to toStatus.
        override suspend fun emit(value: CrashSettingsEntity?) =
            (value?.let { CrashSettingsMapperKt.toStatus(it) } ?: CrashDetectionStatus(null, true)).let { collector.emit(it) }
    }
}

private fun Flow<CrashSettingsEntity?>.toStatusesFlow() = CrashSettingsFlow(this)
