/*
 * Suspends until the drive deferred completes and returns its value, rethrowing on failure.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import kotlinx.coroutines.CompletableDeferred

internal suspend fun fetchDriveAwait(drive: CompletableDeferred<DriveObj>) = drive.await()
