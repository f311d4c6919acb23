/*
 * Suspends until the drive-links deferred completes, returning its value or rethrowing its
 * exception.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import kotlinx.coroutines.CompletableDeferred

internal suspend fun fetchDriveLinksAwait(driveLink: CompletableDeferred<DriveLinks>) = driveLink.await()
