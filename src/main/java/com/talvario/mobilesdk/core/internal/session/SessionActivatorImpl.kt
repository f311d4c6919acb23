package com.talvario.mobilesdk.core.internal.session

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.internal.EventSender
import com.talvario.mobilesdk.core.internal.SessionRepository
import com.talvario.mobilesdk.core.internal.SessionToken
import kotlinx.coroutines.flow.first

/**
 * Activates a session that the app obtained from the server itself: the session is stored, and
 * the call returns once the authentication state shows it as logged in.
 */
internal class SessionActivatorImpl(
    private val sessionRepository: SessionRepository,
    private val authenticationManager: AuthenticationManager,
) : EventSender {

    override suspend fun sendEvent(
        sessionId: String,
        userId: String,
        shortUserId: Long,
        extraFields: Map<String, Any?>,
    ) {
        @Suppress("UNCHECKED_CAST")
        sessionRepository.updateSession(SessionToken(sessionId, null, userId, shortUserId, extraFields as Map<String, Any>))
        authenticationManager.state.first { it is AuthenticationState.LoggedIn && it.userId == userId }
    }
}
