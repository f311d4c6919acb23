/*
 * Loads every linked drive of a member profile in parallel, sorts them, attaches them to the
 * profile and completes the deferred other coroutines await.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.sdk.internal.types.MultiComparator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

internal suspend fun CoroutineScope.fetchMemberGroupDrives(
    profile: MemberProfile,
    driveList: MutableList<DriveObj>,
    memberProfile: CompletableDeferred<MemberProfile>,
    useCase: FetchFamilySharingUserUseCase
) {
    val startTime = System.currentTimeMillis()

    // Launches one coroutine per drive detail link on the IO dispatcher.
    val driveRequests = profile.driveLinks.results.map { driveLink ->
        launch(useCase.ioDispatcher) {
            addVisibleDrive(useCase,driveLink.links.detail, driveList)
        }
    }

    // Waits for every fetch so the profile is never completed with a partial list.
    driveRequests.joinAll()

    driveList.sortWith(comparator = MultiComparator(1, DriveStartDescendingComparator()))

    profile.driveObj = driveList
    memberProfile.complete(profile)

    println("executionTime getFamilySharingMemberGroupDrive: ${System.currentTimeMillis() - startTime}")
}
