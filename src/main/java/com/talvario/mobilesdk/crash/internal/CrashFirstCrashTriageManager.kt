/*
 * Keeps each crash's triage answers in memory and requires a crash to be confirmed before help is
 * requested for it. Both operations hold one mutex while they look up the crash, read its stored
 * TriageState, reject conflicting or out-of-order answers with IllegalStateException, forward a
 * first answer through the base class and write the new state back.
 */
package com.talvario.mobilesdk.crash.internal

import com.talvario.mobilesdk.crash.api.crashmanagement.CrashManager
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Triage flow in which a crash has to be confirmed before help can be requested.
 */
internal class CrashFirstCrashTriageManager(
    crashRepository: CrashRepository,
    crashTriageRepository: CrashSyncer,
    crashManager: CrashManager,
) : BaseCrashTriageManager(crashRepository, crashTriageRepository, crashManager) {
    /**
     * Held across each whole read-check-write, so two coroutines cannot both see no answer yet and
     * both forward an update.
     */
    private val lock = Mutex()

    /**
     * Keyed by crashIdValue of the looked-up crash, not by the raw crashId argument.
     */
    private val states = mutableMapOf<String, TriageState>()

    override suspend fun confirmCrash(crashId: String, isConfirmed: Boolean) {
        lock.withLock {
            val crash = getCrashById(crashId)
            val state = states.getOrDefault(crash.crashIdValue, TriageState())
            val confirmed = state.confirmed
            if (confirmed != null) {
                // Repeating the same answer is allowed, changing it is not
                if (confirmed != isConfirmed) {
                    error("Conflicting confirmCrash")
                }
            } else {
                if (state.helpRequested != null) {
                    error("Help requested first with confirm first flow")
                }
                // Runs before the state is stored, so if it throws, nothing is recorded and a
                // retry dispatches again.
                dispatchUpdate(crash, isConfirmed)
            }
            states[crash.crashIdValue] = state.copy(confirmed = isConfirmed)
        }
    }

    override suspend fun requestHelp(crashId: String, isHelpRequested: Boolean) {
        lock.withLock {
            val crash = getCrashById(crashId)
            // Unlike confirmCrash, a missing entry is seeded from the crash by toConfirmationFlag
            // rather than from a fresh TriageState.
            val state = states.getOrDefault(crash.crashIdValue, CrashConfirmationMapperKt.toConfirmationFlag(crash))
            val helpRequested = state.helpRequested
            if (helpRequested != null) {
                // Repeating the same answer is allowed, changing it is not
                if (helpRequested != isHelpRequested) {
                    error("Conflicting requestHelp")
                }
            } else {
                when (state.confirmed) {
                    null -> error("Confirm the crash first in confirm first flow")
                    false -> error("Requesting help, this must be a crash")
                    // Only a confirmed crash gets its first help answer enqueued. A stored false
                    // makes every first help request throw.
                    true -> enqueueUpdate(crash, isHelpRequested)
                }
            }
            states[crash.crashIdValue] = state.copy(helpRequested = isHelpRequested)
        }
    }
}
