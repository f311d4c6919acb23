/*
 * Serves crashes from the local crash database and refreshes that database from the crash-assist
 * service. Both observe methods wrap a DAO flow in a small Flow class whose collector maps each
 * emitted entity list. Consecutive equal lists are dropped first, and the upstream work runs on
 * the main dispatcher. getCrashes reads observeUnsent and sorts newest first, while
 * observeCrashList keeps the DAO's order. refresh fetches the accidents, replaces the stored
 * crashes, and then upserts roadside service rows built from each accident's services.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.model.Crash
import com.talvario.mobilesdk.crash.internal.database.model.CrashEntity
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.Dispatchers
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal class CrashRepositoryImpl(
    private val crashAssistService: CrashAssistApi,
    private val crashDao: CrashDao,
    private val roadsideForCrashDao: RoadsideServiceForCrashDao,
    private val idProvider: IdProvider,
    private val dispatchers: Dispatchers,
) : CrashRepository {
    override fun observeCrashList(): Flow<List<InternalCrash>> {
        return CrashEntityFlow(crashDao.observeAll().distinctUntilChanged())
            .flowOn(dispatchers.main())
    }

    override suspend fun getCrashById(crashId: String): InternalCrash? {
        // Returns null when the DAO finds no entity for crashId; otherwise the entity is mapped to
        // an InternalCrash.
        return crashDao.findById(crashId)?.let { CrashMappersKt.toInternalCrash(it) }
    }

    override fun getCrashes(): Flow<List<Crash>> {
        return CrashesFlow(crashDao.observeUnsent().distinctUntilChanged())
            .flowOn(dispatchers.main())
    }

    /**
     * Maps each entity list to public Crash models and sorts each whole list with
     * CrashTimeComparator before passing it downstream.
     */
    private class CrashesFlow(private val flow: Flow<List<CrashEntity>>) : Flow<List<Crash>> {
        override suspend fun collect(collector: FlowCollector<List<Crash>>) =
            flow.collect(CrashesFlowCollector(collector))

        private class CrashesFlowCollector(private val collector: FlowCollector<List<Crash>>) :
            FlowCollector<List<CrashEntity>> {
            override suspend fun emit(value: List<CrashEntity>) {
                collector.emit(value.map { CrashMappersKt.toCrash(it) }.sortedWith(CrashTimeComparator()))
            }
        }
    }

    /**
     * Maps each emitted list of crash entities to internal crashes.
     */
    private class CrashEntityFlow(private val flow: Flow<List<CrashEntity>>) :
        Flow<List<InternalCrash>> {
        override suspend fun collect(collector: FlowCollector<List<InternalCrash>>) =
            flow.collect(CrashEntityFlowCollector(collector))

        private class CrashEntityFlowCollector(
            private val collector: FlowCollector<List<InternalCrash>>,
        ) : FlowCollector<List<CrashEntity>> {
            override suspend fun emit(value: List<CrashEntity>) {
                collector.emit(value.map { CrashMappersKt.toInternalCrash(it) })
            }
        }
    }

    /**
     * Sorts by descending time because the arguments are swapped, so a crash at time 200 comes
     * before one at time 100.
     */
    private class CrashTimeComparator : Comparator<Crash> {
        override fun compare(a: Crash, b: Crash): Int = compareValues(b.time, a.time)
    }

    override suspend fun refresh() {
        withContext(dispatchers.main()) {
            idProvider.requireSessionInfo(idProvider.sessionInfo.first())
            // Each refresh sends a new random UUID string as the request's id.
            val response = crashAssistService.getAccidents(UUID.randomUUID().toString())
            val crashEntities = response.accidents.map { CrashMappersKt.toCrashEntity(it) }

            // Crash rows are written before the roadside rows that refer to them by
            // crashNotificationId.
            crashDao.replaceAll(crashEntities)

            roadsideForCrashDao.upsert(
                buildList {
                    // Accidents with null services contribute nothing; the others yield entity
                    // lists keyed by crashNotificationId, which are then flattened into one list.
                    val roadsideServiceEntitiesPerCrash =
                        response.accidents.mapNotNull { crash ->
                            crash.services?.let { services ->
                                services.toEntities(crash.crashNotificationId)
                            }
                        }
                    roadsideServiceEntitiesPerCrash.forEach { roadsideServiceEntities ->
                        addAll(roadsideServiceEntities)
                    }
                },
            )
        }
    }
}
