/*
 * Loads every member's last location concurrently, writes it onto the shared profile objects, then
 * completes the deferred with them and logs the elapsed milliseconds.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.familySharingUserLocTimed(
    useCase: FetchFamilySharingUserUseCase,
    memberProfile: CompletableDeferred<List<MemberProfile?>>,
) {
    val start = System.currentTimeMillis()
    val memberProfiles = FamilySharingRepo.mMemberProfile.value
    mutableListOf<Deferred<Unit?>>().apply {
        // One location request per member, run concurrently
        memberProfiles.forEachIndexed { i, m ->
            val userLocUrl = useCase.getLocationUrls(m)
            add(async {
                // A null result leaves the member's previous location; a null entry is skipped.
                useCase.getUsersLocation(userLocUrl)?.let {
                    memberProfiles[i]?.lastLocation = it
                }
            })
        }
        // If any request throws, awaitAll rethrows and the deferred is never completed.
        awaitAll()
        // The copy holds the same, now updated, profile objects.
        memberProfile.complete(memberProfiles.toMutableList())
    }

    println("executionTime getFamilySharingUserLoc: ${System.currentTimeMillis() - start}")
}
