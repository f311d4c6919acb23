package com.talvario.mobilesdk.core.internal

import kotlinx.coroutines.flow.Flow

/**
 * Keeps the session token in the database; it serves as the session's event source.
 */
internal interface SessionTokenRepository : SessionEventSource {
    fun observe(): Flow<SessionToken?>

    suspend fun clearSessionEvents()

    suspend fun fetchLatestSessionEvent(): SessionToken?

    suspend fun addSessionEvent(event: SessionToken)

    override fun events(): Flow<SessionToken?> = observe()

    override suspend fun flush() = clearSessionEvents()

    override suspend fun fetchLatest(): SessionToken? = fetchLatestSessionEvent()

    override suspend fun submit(sessionToken: SessionToken) = addSessionEvent(sessionToken)
}
