/*
 * Builds one MemberProfile for a single user group by chaining use-case lookups: first the app
 * user from the group's user link, then profile fields and current score from links on that user.
 * It then appends the profile to the given list.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import kotlinx.coroutines.CoroutineScope

class FetchProfileBlock(
    private val useCase: FetchFamilySharingUserUseCase,
    private val userGroups: UserGroups.UserGroup,
    private val memberProfileList: ArrayList<MemberProfile>
) {
    // Returns null when the app user could not be loaded.
    suspend operator fun invoke(scope: CoroutineScope): Boolean? {
        val memberProfile = MemberProfile()
        val appUsers =
            useCase.getAppUsers(userGroups.links.user)
                ?: return null
        memberProfile.appUsersObj = appUsers
        val profileField = useCase.getProfileField(appUsers.links.profileFields)
        // The group is attached only together with profile fields, so a failed field lookup leaves
        // both unset.
        profileField?.let {
            memberProfile.profileFields = it
            memberProfile.userGroups = userGroups
        }

        val currentScore = useCase.getScore(appUsers.links.currentScore)

        currentScore?.let { memberProfile.score = it }
        // ArrayList.add always returns true, so callers see either true or null.
        return memberProfileList.add(memberProfile)
    }
}
