/*
 * Runs a FetchProfileBlock for each group concurrently on the use case's IO dispatcher and waits
 * for all of them; a null group list does nothing.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchProfilesBlock(
    private val userGroupList: List<UserGroups.UserGroup>?,
    private val useCase: FetchFamilySharingUserUseCase,
    private val memberProfileList: ArrayList<MemberProfile>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        userGroupList?.let {
            (userGroupList.indices).map { i ->
                scope.async(useCase.ioDispatcher) {
                    // A private list per coroutine means FetchProfileBlock's unlocked add never
                    // touches the shared list from several threads.
                    val groupProfiles = ArrayList<MemberProfile>()
                    FetchProfileBlock(
                        useCase, userGroupList[i], groupProfiles
                    ).invoke(scope)
                    // Merges happen in finish order, not group order, and the lock serializes
                    // them.
                    synchronized(memberProfileList) {
                        memberProfileList.addAll(groupProfiles)
                    }
                }
            }.awaitAll()
        }
    }
}
