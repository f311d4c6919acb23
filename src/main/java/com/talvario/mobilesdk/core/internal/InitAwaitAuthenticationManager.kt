/*
 * Stands in for the real authentication manager until initialization is done. Each call first
 * suspends on awaitCoreComponent, then forwards to that component's authenticationManager.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.util.internal.proxyFlow

internal class InitAwaitAuthenticationManager(
    private val initializer: AuthInitializer,
) : AuthenticationManager {
    /**
     * The block gets its delegate by suspending, so the inner state flow is reached only after
     * initialization completes.
     */
    override val state = proxyFlow { 
        delegate().state 
    }

    /**
     * This is not cached, so every forwarding call awaits the initializer again.
     */
    private suspend fun delegate(): AuthenticationManager = initializer.awaitCoreComponent().authenticationManager

    override suspend fun login(identifier: UserIdentifier, password: String) = delegate().login(identifier, password)

    override suspend fun logout() = delegate().logout()


    override suspend fun refreshSessionId(sessionId: String) {
        delegate().refreshSessionId(sessionId)
    }

    override suspend fun register(identifier: UserIdentifier, password: String?) = delegate().register(identifier, password)

    override suspend fun requestPin(identifier: UserIdentifier) = delegate().requestPin(identifier)
}
