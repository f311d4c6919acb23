package com.talvario.mobilesdk.core.api.auth

import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import kotlinx.coroutines.flow.Flow

/**
 * Every suspend function must be called from a coroutine.
 */
interface AuthenticationManager {
    suspend fun login(identifier: UserIdentifier, pin: String)

    suspend fun logout()

    suspend fun refreshSessionId(sessionId: String)

    suspend fun register(identifier: UserIdentifier, registrationToken: String?)

    suspend fun requestPin(identifier: UserIdentifier)

    /**
     * Emits the current authentication state and every change of it.
     */
    val state: Flow<AuthenticationState>
}
