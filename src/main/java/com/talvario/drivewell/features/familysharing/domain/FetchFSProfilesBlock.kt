/*
 * Starts one async fetch per user group in the caller's scope, passing each the shared profile
 * list, then waits for all of them and completes the shared deferred with that list.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

class FetchFSProfilesBlock(
    private val userGroupList: List<UserGroups.UserGroup>?,
    private val completion: CompletableDeferred<ArrayList<MemberProfile>>,
    private val memberProfileList: ArrayList<MemberProfile>,
    private val useCase: FetchFamilySharingUserUseCase
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        userGroupList?.let {
            // A null or empty group list skips everything, including completion, so this block
            // never completes the deferred in that case.
            if (userGroupList.isNotEmpty()) {
                val startTime = System.currentTimeMillis()
                val deferredList = mutableListOf<Deferred<Any?>>()
                userGroupList.forEach { userGroup ->
                    val deferred = scope.async {
                        fetchFSProfileTimed(useCase, userGroup, memberProfileList)
                    }
                    deferredList.add(deferred)
                }
                // awaitAll rethrows the first failure, and then completion is never reached.
                deferredList.awaitAll()
                completion.complete(memberProfileList)
                // The elapsed milliseconds cover every fetch plus completion.
                val executionTime = System.currentTimeMillis() - startTime
                println("executionTime fetchFSProfiles: $executionTime")
            }
        }
    }
}
