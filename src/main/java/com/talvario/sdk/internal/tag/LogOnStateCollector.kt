/*
 * Records the whitelist snapshot through the utility's manager on every emission, ignoring the
 * emitted value.
 */
package com.talvario.sdk.internal.tag

import kotlinx.coroutines.flow.FlowCollector

internal class LogOnStateCollector(
    private val impl: TagWhitelistLogOnAuthUtilityImpl,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        impl.tagWhiteListManager.logWhiteListToTicks()
    }
}
