/*
 * Fetches one drive by URL and appends it to the shared list.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj

internal suspend fun addVisibleDrive(useCase: FetchFamilySharingUserUseCase, driveUrl: String, driveList: MutableList<DriveObj>) {
    val drive = useCase.getDrive(driveUrl)

    // Null results and drives flagged hide are dropped silently.
    if (drive != null
        && !drive.hide
    ) {
        driveList.add(element = drive)
    }

}
