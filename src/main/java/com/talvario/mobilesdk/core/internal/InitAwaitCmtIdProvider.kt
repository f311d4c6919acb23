/*
 * Provides session info lazily: the flow reads from the core bridge once the initializer's core
 * component is ready. Session validation goes straight to the injected validator.
 */
package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.internalcoreapi.internal.CmtSessionInfo
import com.talvario.mobilesdk.internalcoreapi.internal.IdProvider
import com.talvario.mobilesdk.util.internal.proxyFlow
import kotlinx.coroutines.flow.Flow

internal class InitAwaitCmtIdProvider(
    private val initializer: AuthInitializer,
    private val sessionInfoRequirer: AuthValidator,
) : IdProvider {
    private suspend fun delegate(): IdProvider = initializer.awaitCoreComponent().coreApiBridge
    /**
     * Never touches the initializer, so it can run before initialization finishes.
     */
    override fun requireSessionInfo(info: CmtSessionInfo?) = sessionInfoRequirer.validate(info)
    override val sessionInfo: Flow<CmtSessionInfo?> = proxyFlow {
        delegate().sessionInfo
    }
}
