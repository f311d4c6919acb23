package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.util.internal.proxyFlow
import kotlinx.coroutines.flow.Flow

internal class InitAwaitAuthUserProfileManager(private val initializer: AuthInitializer) : EventFlowSource {

    private suspend fun delegate() = initializer.awaitComponent().locationSettings

    /**
     * Construction does not await the initializer; delegate() runs only inside the proxyFlow
     * lambda.
     */
    override val eventFlow: Flow<*> = proxyFlow { delegate().eventFlow }
}
