package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.proxyFlow
import kotlinx.coroutines.flow.Flow

/**
 * A [SessionRepository] that waits until the Core SDK is initialized and then delegates to the
 * session repository of the initialized component.
 */
internal class InitAwaitSessionManager(
    private val initializer: AuthInitializer,
) : SessionRepository {

    /**
     * Looked up on each call, never cached.
     */
    private suspend fun delegate(): SessionRepository = initializer.awaitCoreComponent().sessionManager

    override suspend fun clearSession() = delegate().clearSession()

    override suspend fun getSession(): SessionToken? = delegate().getSession()

    override fun getSessionFlow(): Flow<SessionState> = proxyFlow { delegate().getSessionFlow() }

    override suspend fun refreshSessionId(str: String) = delegate().refreshSessionId(str)

    override suspend fun updateSession(sessionToken: SessionToken) = delegate().updateSession(sessionToken)
}
