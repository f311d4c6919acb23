/*
 * Declares the family sharing requests to the app server, for reading and changing groups and
 * memberships and for reading a member's scores, streaks, location and drives. Every method takes
 * the request URL as a nullable string. Those that send data also take the request body as a
 * string in dataParams, so callers serialize bodies themselves.
 */
package com.talvario.drivewell.features.familysharing.data.service

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.sdk.types.AppServerResponse
import kotlinx.coroutines.flow.Flow

/**
 * The family sharing calls of the app server; each flow emits one result, the parsed body or the
 * server's error.
 */
interface FamliySharingSDKService {
    fun getAppGroups(urlLink: String?): Flow<CommonResult<Groups, AppServerResponse>>

    /**
     * Creating a group yields the single new Groups.Group, not the whole Groups list that
     * getAppGroups returns.
     */
    fun createGroups(urlLink: String?, dataParams: String?): Flow<CommonResult<Groups.Group, AppServerResponse>>

    fun getStreaks(urlLink: String?): Flow<CommonResult<FSStreaks, AppServerResponse>>

    fun getCurrentScore(urlLink: String?): Flow<CommonResult<Score, AppServerResponse>>

    fun getLocation(urlLink: String?): Flow<CommonResult<LastLocation, AppServerResponse>>

    fun getDriveLinks(urlLink: String?): Flow<CommonResult<DriveLinks, AppServerResponse>>

    fun getDrive(urlLink: String?): Flow<CommonResult<DriveObj, AppServerResponse>>

    fun getScoreHistory(urlLink: String?): Flow<CommonResult<ScoreHistoryResponse, AppServerResponse>>

    fun getUserGroups(urlLink: String?): Flow<CommonResult<UserGroups, AppServerResponse>>

    fun createUserGroups(urlLink: String?, dataParams: String?): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>>

    /**
     * The result is typed as Any, so a success carries no usable body; callers can only tell
     * success from the server's error.
     */
    fun deleteAppGroups(urlLink: String?): Flow<CommonResult<Any, AppServerResponse>>

    fun getProfileFields(urlLink: String?): Flow<CommonResult<ProfileFields, AppServerResponse>>

    fun getAppUsers(urlLink: String?): Flow<CommonResult<AppUsersObj, AppServerResponse>>

    /**
     * The response parses as one UserGroups.UserGroup, the same type createUserGroups returns.
     */
    fun updateSharingProfile(urlLink: String?, dataParams: String?): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>>

    /**
     * Sends dataParams but parses the answer as a full Groups object, the type getAppGroups
     * returns.
     */
    fun getInviteCode(urlLink: String?, dataParams: String?): Flow<CommonResult<Groups, AppServerResponse>>
}
