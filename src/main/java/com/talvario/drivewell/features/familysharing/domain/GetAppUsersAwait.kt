/*
 * Suspends until the shared deferred is completed and returns its value, which may be null; the
 * scope goes unused.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope

class GetAppUsersAwait(private val appUsers: CompletableDeferred<AppUsersObj?>) {
    suspend operator fun invoke(scope: CoroutineScope): AppUsersObj? = appUsers.await()
}
