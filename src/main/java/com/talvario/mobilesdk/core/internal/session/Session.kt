package com.talvario.mobilesdk.core.internal.session

import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError
import com.talvario.mobilesdk.core.internal.SessionState
import com.talvario.mobilesdk.core.internal.SessionEventSource
import com.talvario.mobilesdk.core.internal.SessionRefreshApi
import com.talvario.mobilesdk.core.internal.SessionRepository
import com.talvario.mobilesdk.core.internal.SessionToken
import com.talvario.mobilesdk.core.internal.SessionTokenMappers
import com.talvario.mobilesdk.core.internal.auth.service.model.SessionIdRefreshRequest
import com.talvario.mobilesdk.util.internal.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * The signed-in session: kept in the session token store, replaced on login, cleared on logout,
 * and renewed through the refresh API.
 */
internal class Session(
    private val dispatchers: Dispatchers,
    private val sessionStore: SessionEventSource,
    private val sessionRefreshApi: SessionRefreshApi,
) : SessionRepository {

    override suspend fun clearSession() {
        withContext(dispatchers.io()) { sessionStore.flush() }
    }

    override suspend fun getSession(): SessionToken? = withContext(dispatchers.io()) { sessionStore.fetchLatest() }

    /**
     * The stored session as ValidSession, or LoggedOutMarker while none is stored.
     */
    override fun getSessionFlow(): Flow<SessionState> =
        sessionStore.events()
            .map { SessionTokenMappers.toValidSession(it) }
            .distinctUntilChanged()

    /**
     * Sends the auth code with the current session and stores the session id the server returns;
     * the rest of the session is kept.
     */
    override suspend fun refreshSessionId(authCode: String) {
        val current = getSession() ?: throw NotAuthenticatedError()
        val response = sessionRefreshApi.refreshSession(SessionIdRefreshRequest(authCode))
        updateSession(current.copy(response.sessionId, current.refreshToken, current.userId, current.shortUserId, current.extraFields))
    }

    override suspend fun updateSession(sessionToken: SessionToken) {
        withContext(dispatchers.io()) { sessionStore.submit(sessionToken) }
    }
}
