package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal suspend fun CoroutineScope.familySharingStreaksTimed(
    useCase: FetchFamilySharingUserUseCase,
    profile: MemberProfile,
    memberProfile: CompletableDeferred<MemberProfile>,
) {
    val start = System.currentTimeMillis()
    val streaksUrls = profile.appUsersObj.links.streaks
    // Streaks are loaded on the IO dispatcher; the profile is completed whether or not they were found
    async(useCase.ioDispatcher) {
        // A null result leaves the existing streaks untouched rather than clearing them.
        useCase.getStreaks(streaksUrls)?.let {
            profile.streaks = it
        }
        memberProfile.complete(profile)
    }.await()
    // The measured time covers the whole fetch, because await returns only after the profile is
    // completed.
    println("executionTime getFamilySharingStreaks: ${System.currentTimeMillis() - start}")
}
