/*
 * Fills a MemberProfile in place with profile fields and the current score, fetched from the app
 * user's links one request after another.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.UserGroups

class  ProfileAndScoreLoader(
    private val useCase: FetchFamilySharingUserUseCase,
    private val appUserObj: AppUsersObj,
    private val memberProfile: MemberProfile,
    private val userGroups: UserGroups.UserGroup) {
    suspend operator fun invoke() {
        //get profile fields
        useCase.getProfileField(appUserObj.links.profileFields)?.also {
            memberProfile.profileFields = it
            // The group is attached only when profile fields came back, so a null fetch leaves
            // both unset.
            memberProfile.userGroups = userGroups
        }


        useCase.getScore(appUserObj.links.currentScore)?.also {
            memberProfile.score = it
        }
    }
}
