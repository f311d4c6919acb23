package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the first [FSStreaks] value; [StreaksCollector] completes the deferred when emitted.
 */
private suspend fun awaitStreaks(
    streak: CompletableDeferred<FSStreaks>
): FSStreaks = streak.await()
