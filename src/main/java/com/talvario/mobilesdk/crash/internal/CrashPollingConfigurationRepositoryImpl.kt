/*
 * Keeps crash polling configurations in the local store in line with the remote settings service
 * and exposes one configuration as a flow. refresh fetches mobile settings, maps each API
 * configuration to an entity and upserts the whole list through the DAO.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.internal.database.model.CrashPollingConfigurationEntity
import com.talvario.mobilesdk.crash.internal.network.crashsettings.model.CrashPollingConfigurationsApiModel
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

internal class CrashPollingConfigurationRepositoryImpl(
    private val crashPollingDao: CrashPollingConfigurationDao,
    private val crashSettingsService: CrashSettingsApi,
    private val dispatchers: Dispatchers,
) : RoadsideServiceRepository {

    /**
     * Consecutive equal emissions are dropped, so collectors react only to real changes. The state
     * argument is passed to the DAO as its crash id key.
     */
    override fun observeByType(state: String): Flow<CrashPollingConfigurationEntity?> =
        crashPollingDao.observeByCrashId(state).distinctUntilChanged().flowOn(dispatchers.main())

    /**
     * A failure from the service call reaches the caller, and nothing is written.
     */
    override suspend fun refresh() {
        crashPollingDao.upsertCrashPollingConfigurations(crashSettingsService.getMobileSettings().toConfigurationEntityList())
    }

    /**
     * Produces one entity per API configuration, in the same order.
     */
    private fun CrashPollingConfigurationsApiModel.toConfigurationEntityList(): ArrayList<CrashPollingConfigurationEntity>
        = ArrayList(crashPollingConfigurations.map { CrashPollingConfigurationMapper.toEntity(it) })
}
