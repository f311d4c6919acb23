/*
 * Wraps a DAO of session token entities. Writes map tokens to entities, and reads map entities
 * back. The latest-event lookup reuses the observed stream instead of a separate DAO query.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.DispatcherProvider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

internal class SessionTokenRepositoryImpl(
    private val dispatchers: DispatcherProvider,
    private val dao: SessionTokenDao,
) : SessionTokenRepository {
    /**
     * flowOn moves only the upstream DAO emission and mapping onto the IO dispatcher; collectors
     * keep their own context.
     */
    override fun observe(): Flow<SessionToken> = dao
        .observe()
        .map(SessionTokenMappers::toSessionToken)
        .flowOn(dispatchers.io)

    override suspend fun clearSessionEvents() {
        dao.clear()
    }

    override suspend fun fetchLatestSessionEvent(): SessionToken? {
        // Takes the first emission and then stops collecting. It returns null only if the DAO flow
        // completes without emitting.
        return observe().firstOrNull()
    }

    override suspend fun addSessionEvent(event: SessionToken) {
        dao.insert(event.let(SessionTokenMappers::toEntity))
    }

}
