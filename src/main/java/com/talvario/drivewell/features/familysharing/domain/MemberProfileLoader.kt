/*
 * Builds one MemberProfile per user group: fetches the app user, loads profile fields and score
 * into it, then appends it to a shared list under a lock.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

//gets the user details, score and member profile details
internal class MemberProfileLoader (private val useCase: FetchFamilySharingUserUseCase, private val userGroups: UserGroups.UserGroup,
    private val memberProfileList : ArrayList<MemberProfile>){

    suspend operator fun invoke(scope: CoroutineScope): Boolean? {
        val memberProfile = MemberProfile()

        val appUserObj = useCase.getAppUsers(userGroups.links.user)
        if (appUserObj == null) {
            // A missing app user adds nothing and returns null.
            return null
        }
        memberProfile.appUsersObj = appUserObj
        scope.async { ProfileAndScoreLoader(useCase, appUserObj,
            memberProfile, userGroups).invoke() }.await()
        // ArrayList.add always returns true, so a finished load reads as true.
        return synchronized(memberProfileList) { memberProfileList.add(memberProfile) }
    }
}
