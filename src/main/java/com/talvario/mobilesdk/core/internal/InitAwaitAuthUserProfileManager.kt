/*
 * Exposes the AuthUserProfile event flow of the component that the initializer provides.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.proxyFlow
import kotlinx.coroutines.flow.Flow

internal class InitAwaitAuthUserProfileManager(private val initializer: AuthInitializer) : EventFlowSource<AuthUserProfile> {

    /**
     * Fetched anew on each call, not cached, so every call goes through awaitComponent.
     */
    private suspend fun delegate() = initializer.awaitComponent().locationSettings

    override fun getEventFlow(): Flow<AuthUserProfile> = proxyFlow { delegate().eventFlow }
}
