package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import kotlinx.coroutines.CompletableDeferred

/**
 * Waits for the first [LastLocation] value; [UsersLocationCollector] completes the deferred when emitted.
 */
private suspend fun awaitUsersLocation(
    usersLocation: CompletableDeferred<LastLocation>
): LastLocation = usersLocation.await()
