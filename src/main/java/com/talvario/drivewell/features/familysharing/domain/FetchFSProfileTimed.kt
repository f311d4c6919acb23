package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.fetchFSProfileTimed(
    useCase: FetchFamilySharingUserUseCase,
    userGroup: UserGroups.UserGroup,
    memberProfileList: ArrayList<MemberProfile>,
): Boolean? {
    val start = System.currentTimeMillis()
    // Loads the member's app user, profile fields and score, and adds the profile to the list
    val added = MemberProfileLoader(useCase, userGroup, memberProfileList).invoke(this)
    println("executionTime fetchFSProfile: ${System.currentTimeMillis() - start}")
    return added
}
