package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity
import com.talvario.mobilesdk.crash.internal.network.crashsettings.model.CrashPollingConfigurationsApiModel
import com.talvario.mobilesdk.util.internal.Dispatchers2
import kotlinx.coroutines.flow.Flow
import app.sensor.G7

internal class CrashPollingConfigurationRepositoryImpl(
    private val crashPollingDao: CrashPollingConfigurationDao,
    private val crashSettingsService: CrashSettingsApi,
    private val dispatchers: Dispatchers2,
) : RoadsideServiceRepository {

    override fun observeByType(state: String): Flow<List<CrashPollingConfigurationEntity>> =
        G7.m0(G7.f0(crashPollingDao.observeByCrashId(state)), dispatchers.main())

    /**
     * The request runs before replaceAll, so a failed fetch throws and leaves stored
     * configurations untouched; an empty response clears them.
     */
    override suspend fun refresh() {
        crashPollingDao.replaceAll(crashSettingsService.mobileSettings().toConfigurationEntityList())
    }

    private fun CrashPollingConfigurationsApiModel.toConfigurationEntityList(): ArrayList<CrashPollingConfigurationEntity>
        = ArrayList(configurations.map { it.toEntity() })
}
