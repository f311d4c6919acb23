/*
 * Reads and deletes HeartbeatData rows through a lazily obtained DAO and keeps storage errors from
 * reaching callers. Only cancellation is rethrown. Any other failure is logged as fatal with a
 * data_type tag, and a failed read returns an empty list.
 */
package app.sensor

import app.compose.support.CommonUtils.singletonMap
import com.dratetec.mobilesdk.sensorengine.internal.collectors.model.HeartbeatData
import com.dratetec.mobilesdk.sensorengine.internal.database.SensorEngineDatabase
import javax.inject.Provider
import kotlinx.coroutines.CancellationException

class HeartbeatDataRepository(
    internal val databaseProvider: Provider<SensorEngineDatabase>,
) : HeartbeatStore {
    /**
     * The database is taken from the provider only on the first read or delete, and that DAO is
     * reused after that.
     */
    private val lazyDatabase: Lazy<HeartbeatDao> = lazy { databaseProvider.get().heartbeatDao() }

    override suspend fun saveHeartbeats(heartbeatList: List<HeartbeatData>) {
        try {
            lazyDatabase.value.delete(heartbeatList)
        } catch (e: CancellationException) {
            // This clause must stay before the Throwable clause, or cancellation would be logged
            // and swallowed instead of ending the coroutine.
            throw e
        } catch (e: Throwable) {
            LoggerFacade.instance.logFatal(
                javaClass.simpleName,
                "Database delete failure",
                singletonMap("data_type", "HeartbeatData"),
                e
            )
        }
    }

    override suspend fun loadHeartbeats(): List<HeartbeatData> = try {
        lazyDatabase.value.getAll() as List<HeartbeatData>
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        LoggerFacade.instance.logFatal(
            javaClass.simpleName,
            "Database read failure",
            singletonMap("data_type", "HeartbeatData"),
            e
        )

        emptyList()
    }
}
