/*
 * Suspends until the deferred profile fields complete, then returns them or rethrows the exception
 * they failed with.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred

internal suspend fun CoroutineScope.awaitProfileFields(
    profileFields : Deferred<ProfileFields>
) : ProfileFields {
    return profileFields.await()
}
