/*
 * Forwards session activation, with its arguments unchanged, to the core component's session state
 * manager.
 */
package com.talvario.mobilesdk.core.internal

internal class InitAwaitSessionActivator(
    private val initializer: AuthInitializer,
) : SessionActivator {

    /**
     * Resolved on every call rather than cached, so each activation suspends until the initializer
     * supplies the core component.
     */
    private suspend fun delegate(): EventSender {
        return initializer
            .awaitCoreComponent()
            .sessionStateManager
    }

    override suspend fun activateSession(
        eventName: String,
        ruleSet: String,
        metadata: Long,
        additionalMetadata: Map<String, Any?>
    ) {
        delegate().activateSession(eventName, ruleSet, metadata, additionalMetadata)
    }
}
