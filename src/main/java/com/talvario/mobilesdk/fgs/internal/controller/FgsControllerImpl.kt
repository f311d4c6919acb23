/*
 * Decides whether the foreground service must run by OR-ing a client-set flag with the
 * always-foreground setting from the effective SDK configuration. It then passes the result to the
 * internal manager on the main dispatcher. setRequired only updates a state flow, so run must be
 * collecting for changes to reach the manager, and run suspends for as long as it collects.
 */
package com.talvario.mobilesdk.fgs.internal.controller

import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.dispatchers.Dispatchers
import com.talvario.mobilesdk.fgs.internal.InternalFgsManager
import com.talvario.mobilesdk.fgs.internal.sdkconfiguration.alwaysForegound
import com.talvario.mobilesdk.fgs.tminternal.CmtFgsSdkConfiguration
import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * Manages the logic of choosing whether we need to show a Foreground Service Notification.
 *
 * When any requirement appears, the change is applied immediately.
 * When all requirements are gone, the change is applied with a 10s delay.
 */
internal class FgsControllerImpl(
    private val sdkConfiguration: CmtFgsSdkConfiguration,
    private val internalFgsManager: InternalFgsManager,
    private val dispatchers: Dispatchers,
) : FgsController {

    private val log = logger("FGS.FgsController")

    /**
     * Starts false, so combine can emit as soon as the configuration flow delivers its first
     * value.
     */
    private val isRequired = MutableStateFlow(false)
    override val isRunning: Flow<Boolean> = internalFgsManager.isRunning

    override suspend fun run() {
        val alwaysForeground = sdkConfiguration
            .effectiveConfig
            .map { c -> c.alwaysForegound }
            .distinctUntilChanged()

        combine(
            isRequired,
            alwaysForeground
        ) { requiredByClient, alwaysForeground ->
            log.i("Requirements changed", mapOf(
                "requiredByClient" to "$requiredByClient",
                "alwaysForeground" to "$alwaysForeground"
            ))
            return@combine requiredByClient || alwaysForeground
        }
            .distinctUntilChanged()
            .debounce { required ->
                if (required) {
                    Duration.ZERO
                } else {
                    10.seconds
                }
            }
            .collect { required ->
                withContext(dispatchers.main) {
                    internalFgsManager.setRequired(required)
                }
            }
    }

    override fun setRequired(required: Boolean) {
        log.i("Setting required to $required")
        isRequired.value = required
    }
}
