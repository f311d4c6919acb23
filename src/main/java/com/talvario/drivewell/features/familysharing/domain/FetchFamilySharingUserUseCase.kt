/*
 * Loads family-sharing data (groups, member profiles, drives and drive links, score history,
 * streaks, locations, invite codes) through the SDK service and hands it to callers as flows. Most
 * public methods start the request at once in a new CoroutineScope on the IO dispatcher; that
 * coroutine completes a CompletableDeferred, and the returned flow awaits it and emits one result.
 * The internal get* helpers collect one service flow, keep only the data of a CommonResult.Success
 * (null otherwise), and await it under the 4000 ms limit. FamilySharingRepo is the shared state:
 * invoke reads mGroupObj and mUserGroupsObj after awaiting fetchGroups and fetchUserGroups, then
 * stores the joined list in mMemberProfile. syncFamilySharing reads the group data already held
 * there when it is called.
 */
package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.app.configuration.SharedPreferencesConfigProvider
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.DriveObj
import com.talvario.drivewell.features.familysharing.data.model.FSStreaks
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.LastLocation
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ProfileFields
import com.talvario.drivewell.features.familysharing.data.model.Score
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import com.talvario.drivewell.features.familysharing.data.model.UserGroups
import com.talvario.drivewell.features.familysharing.data.service.FamliySharingSDKService
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.util.DataCache
import com.talvario.drivewell.util.Utils
import com.talvario.sdk.types.AppServerResponse
import com.talvario.sdk.types.Profile
import java.util.Calendar
import java.util.Collections
import java.util.Date
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.sync.Semaphore
import kotlinx.coroutines.sync.withPermit
import kotlinx.coroutines.withTimeout
import com.talvario.drivewell.common.result.CommonResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

/**
 * Every request goes through familySharingService; the block and helper classes given this
 * instance reach it and the dispatcher through the internal members.
 */
class FetchFamilySharingUserUseCase(
    internal val familySharingService: FamliySharingSDKService,
) {

    /**
     * Each CoroutineScope created in this class runs on this dispatcher, so network calls and list
     * building happen off the caller's thread.
     */
    internal val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * Loads one MemberProfile per user group (its app user, profile fields and score) on the IO
     * dispatcher; null input gives an empty list.
     */
    internal suspend fun fetchFSProfiles(mGroupObj: List<UserGroups.UserGroup>?): ArrayList<MemberProfile> {
        val list = ArrayList<MemberProfile>()
        val deferredResult = CompletableDeferred<ArrayList<MemberProfile>>()
        // The scope is new and not a child of the caller, so cancelling the caller does not cancel
        // this work; the caller only stops waiting on the deferred.
        CoroutineScope(ioDispatcher).launch {

            FetchFSProfilesBlock(mGroupObj, deferredResult, list, this@FetchFamilySharingUserUseCase).invoke(this)

            // Completes only after the block returns, so the awaited list already holds every
            // profile the block added.
            deferredResult.complete(list)
        }
        return deferredResult.await()
    }

    private suspend fun fetchProfiles(mGroupObj: List<UserGroups.UserGroup>?): ArrayList<MemberProfile> {
        val list = ArrayList<MemberProfile>()

        // coroutineScope returns only when the launched child ends, so list is fully filled when
        // it is returned.
        coroutineScope {
            // Your operation to be executed on the background thread
            launch(ioDispatcher) {
                FetchProfilesBlock(mGroupObj, this@FetchFamilySharingUserUseCase, list).invoke(this)
            }

        }
        return list
    }

    internal suspend fun getAppUsers(urls: String): AppUsersObj? {
        val deferredResult = CompletableDeferred<AppUsersObj?>()
        // collect suspends until the service flow ends; complete keeps only the first value, so
        // later emissions are ignored. A caught error is printed and leaves the deferred open.
        familySharingService.getAppUsers(urls).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        // The 4000 ms limit covers only the wait after collection has finished; if nothing
        // completed the deferred, withTimeout throws TimeoutCancellationException.
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }

    }

    internal suspend fun getDrive(urls: String): DriveObj? {
        val deferredResult = CompletableDeferred<DriveObj?>()
        familySharingService.getDrive(urls).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }

    }

    internal suspend fun getDriveLink(memberProfile: String): DriveLinks? {
        val deferredResult = CompletableDeferred<DriveLinks?>()
        familySharingService.getDriveLinks(memberProfile).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }
    }

    /**
     * String concatenation turns a missing profile or app user into the text "null" in the user_id
     * parameter.
     */
    internal fun getDriveLinkUrls(profile: MemberProfile?): String {
        val startDate = Utils.getStartDate(SharedPreferencesConfigProvider.getNumDaysToKeepDrives())
        //  /api/v1/drives/?user_id=77&ordering=-drive_start&hide=false&trip_start_lb=2020-04-21T15%3A02%3A19.000Z
        return "/api/v1/drives/?user_id=" + profile?.appUsersObj?.id + "&ordering=-drive_start&hide=false" + "&trip_start_lb=" + startDate
    }

    private fun getEarliestAllowedStartTime(): Date {
        val cal = Calendar.getInstance()
        // Goes back in whole hours; for example, 30 days to keep drives moves the time back 720
        // hours.
        cal.add(Calendar.HOUR_OF_DAY, -24 * SharedPreferencesConfigProvider.getNumDaysToKeepDrives())
        return cal.time
    }

    internal fun getLocationUrls(profile: MemberProfile?): String {
        // orEmpty makes the value non-null, so the check below only catches an empty link.
        var memberProfile = profile?.appUsersObj?.links?.location.orEmpty()
        if (memberProfile.isNullOrEmpty()) {
            // Fallback built from the app user id; for example, id 12 gives
            // "/api/v1/appusers/12/location".
            memberProfile =
                ("/api/v1/appusers/" + profile?.appUsersObj?.id + "/location")
        }
        return memberProfile
    }

    internal suspend fun getProfileField(memberProfile: String): ProfileFields? {
        val deferredResult = CompletableDeferred<ProfileFields?>()
        familySharingService.getProfileFields(memberProfile).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }
    }

    internal suspend fun getScore(urls: String): Score? {
        val deferredResult = CompletableDeferred<Score?>()
        familySharingService.getCurrentScore(urls).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }
    }

    internal suspend fun getScoreHistory(urls: String): ScoreHistoryResponse? {
        val deferredResult = CompletableDeferred<ScoreHistoryResponse?>()
        familySharingService.getScoreHistory(urls).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }
    }

    internal suspend fun getStreaks(urls: String): FSStreaks? {
        val deferredResult = CompletableDeferred<FSStreaks?>()
        familySharingService.getStreaks(urls).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)

        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }

    }

    internal suspend fun getUsersLocation(userID: String): LastLocation? {
        val deferredResult = CompletableDeferred<LastLocation?>()
        familySharingService.getLocation(userID).catch { e -> e.printStackTrace() }.collect { json ->
            deferredResult.complete((json as? CommonResult.Success)?.data)
        }
        return withTimeout(timeoutMillSecs) {
            deferredResult.await()
        }
    }

    /**
     * The request runs as soon as this is called, not on collection. The flow emits once on the
     * first successful response; if none comes, the await below has no timeout and never
     * returns.
     */
    suspend fun createGroups(urls: String?, data: String?): Flow<CommonResult<Groups.Group, AppServerResponse>> {
        val deferredResult = CompletableDeferred<Groups.Group>()
        // Errors are handled by CreateGroupsCatch; CreateGroupsCollector receives the deferred
        // that the returned flow waits on.
        CoroutineScope(ioDispatcher).launch {

            val startTime = System.currentTimeMillis()
            familySharingService.createGroups(urls, data).catch { e -> CreateGroupsCatch()(this, e) }
                .collect(CreateGroupsCollector(deferredResult))
            val executionTime = System.currentTimeMillis() - startTime
            println("executionTime createGroups: $executionTime")
        }

        return flow {
            CreateGroupsFlow(deferredResult)(this)
        }
    }

    /**
     * Cold flow: the request repeats on every collection and emits each result. A thrown failure
     * is emitted as an Error result.
     */
    suspend fun createUserGroups(endPoint: String?, data: String?): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        return flow {
            familySharingService.createUserGroups(endPoint, data).catch { e -> CreateUserGroupsCatch()(this, e) }
                .collect(CreateUserGroupsCollector(this))
        }
    }

    /**
     * Cold flow: each collection sends the delete request again and prints the time it took.
     */
    fun deleteGroups(urls: String): Flow<CommonResult<String, AppServerResponse>> {

        return flow {
            val startTime = System.currentTimeMillis()
            val collector = DeleteGroupsCollector(this)
            // DeleteGroupsCatch receives the outer flow collector, so a caught failure is emitted
            // to the same collector as the results.
            familySharingService.deleteAppGroups(urls).catch { e -> DeleteGroupsCatch()(this@flow, e) }.collect { json ->
                // the success value of a delete is passed on as text
                collector.emit(if (json is CommonResult.Success) CommonResult.Success(json.data.toString()) else json as CommonResult.Error<AppServerResponse>)
            }
            val executionTime = System.currentTimeMillis() - startTime
            println("executionTime deleteGroups: $executionTime")

        }
    }

    fun getFamilySharingMemberGroupDrive(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        // Completed by fetchMemberGroupDrive once all drive details are in; the returned flow
        // emits that profile.
        val memberProfile = CompletableDeferred<MemberProfile>()
        // Synchronized because the launched children add results from IO threads at the same
        // time.
        val synchronizedList = Collections.synchronizedList(mutableListOf<DriveObj>())

        CoroutineScope(ioDispatcher).launch {
            // One detail request per drive link of the profile; the sorted drives are set on it.
            fetchMemberGroupDrives(profile, synchronizedList, memberProfile, this@FetchFamilySharingUserUseCase)
        }

        return flow {
            emitMemberProfile(memberProfile)
        }
    }

    /**
     * Follows pagination from the profile's drives link, collecting every page's drive links on the
     * profile, until next is null.
     */
    fun getFamilySharingMemberGroupDriveLinks(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()

        CoroutineScope(ioDispatcher).launch {
            // Starts paging with an empty accumulator list and an empty self-link holder; both are
            // filled across pages.
            getFamilySharingMemberGroupDriveLinks(profile, memberProfile, ArrayList(), Ref.ObjectRef())
        }

        return flow {
            emitMemberProfile(memberProfile)
        }
    }

    fun getFamilySharingScoreHistory(
        profile: MemberProfile,
        queryParams: String,
    ): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()

        // The request starts now; collecting the flow only waits for the completed profile.
        CoroutineScope(ioDispatcher).launch {
            // queryParams is appended to the score history link after a "/".
            getFamilySharingScoreHistory(profile, queryParams, memberProfile)
        }

        return flow {
            emitMemberProfile(memberProfile)
        }

    }

    fun getFamilySharingStreaks(profile: MemberProfile): Flow<CommonResult<MemberProfile, AppServerResponse>> {
        val memberProfile = CompletableDeferred<MemberProfile>()

        CoroutineScope(ioDispatcher).launch {
            // Loads the streaks and completes memberProfile; the flow emits the profile once it is
            // ready.
            familySharingStreaksTimed(this@FetchFamilySharingUserUseCase, profile, memberProfile)
        }

        return flow {
            emitMemberProfile(memberProfile)
        }
    }

    fun getFamilySharingUserLoc(): Flow<CommonResult<List<MemberProfile?>, AppServerResponse>> {

        val memberProfile = CompletableDeferred<List<MemberProfile?>>()

        CoroutineScope(ioDispatcher).launch {
            // One location request per member of the stored list.
            familySharingUserLocTimed(this@FetchFamilySharingUserUseCase, memberProfile)
        }

        return flow {
            // Emits once; suspends until the launched location requests complete the deferred.
            emit(CommonResult.Success(memberProfile.await()))
        }
    }

    fun getInviteCode(urls: String, dataParams: String): Flow<Groups?> {
        // Typed as Any? and cast to Groups? by map below, so a non-Groups value would fail the
        // cast when collected.
        val deferredResult = CompletableDeferred<Any?>()
        CoroutineScope(ioDispatcher).launch {

            familySharingService.getInviteCode(urls, dataParams).catch { e -> logInviteCodeError(e) }.collect { json ->
                collectInviteGroups(json, deferredResult)
            }

        }

        return flow<Any?> {
            emitInviteGroups(deferredResult)
        }.map { it as Groups? }
    }

    /**
     * Each group's user groups are fetched in turn and their profiles are joined into one list,
     * which is stored in mMemberProfile and given to collectors.
     */
    operator fun invoke(): Flow<CommonResult<List<MemberProfile>, AppServerResponse>> {
        val deferredResult = CompletableDeferred<List<MemberProfile>>()
        CoroutineScope(ioDispatcher).launch {

            val startTime = System.currentTimeMillis()
            // Awaited at once, so groups are fetched before mGroupObj is read below.
            async {
                fetchGroups()
            }.await() // Wait for this coroutine to complete before proceeding

            val groupResults = FamilySharingRepo.mGroupObj.value?.results
            // With no groups the flow emits an empty list and the repo's member list is left
            // untouched.
            if (groupResults.isNullOrEmpty()) {
                deferredResult.complete(emptyList())
            } else {
                val allProfiles = ArrayList<MemberProfile>()
                // Groups are handled one after another; each async is awaited before the next
                // step, so the shared mUserGroupsObj belongs to the current group.
                groupResults.forEach { groupResponse ->

                    val userGroupsUrl = "/api/v1/usergroups/?group_id=" + groupResponse.id
                    async {
                        fetchUserGroups(userGroupsUrl)
                    }.await()

                    val profiles: ArrayList<MemberProfile> =
                        fetchFSProfiles(FamilySharingRepo.mUserGroupsObj.value?.results)

                    val currentProfile: Profile? = DataCache.get().currentProfile.value
                    val shortUserId: Long? = currentProfile?.shortUserId
                    // Sorting is by app user id, highest first; for example, ids 3, 9, 5 become 9,
                    // 5, 3.
                    profiles.sortByDescending { profile -> profile.appUsersObj?.id }

                    // Identify and move the current user's profile to the top
                    var currentUserProfile: MemberProfile? = null
                    var currentUserProfileIndex: Int? = null
                    // If several profiles match the current user, the last match wins and only
                    // that one is moved.
                    profiles.forEachIndexed { index, profile ->
                        if (profile.appUsersObj.id == shortUserId) {
                            currentUserProfileIndex = index
                            currentUserProfile = profile
                        }
                    }
                    // Removed before re-adding so the current user appears once; with order 9, 5,
                    // 3 and current id 5 the result is 5, 9, 3.
                    currentUserProfileIndex?.let {
                        profiles.removeAt(it) // Remove the current user's profile
                    }

                    // Add the current user's profile back at the beginning if found
                    currentUserProfile?.let {
                        profiles.add(
                            0,
                            it
                        )
                    }

                    // Profiles are appended group by group, so each group's current user leads
                    // only that group's block.
                    allProfiles.addAll(profiles)
                }
                // Stored before completing the deferred, so a collector that reads the repo after
                // its emission sees the same list.
                FamilySharingRepo.mMemberProfile.value = allProfiles

                deferredResult.complete(allProfiles)
            }

            val executionTime = System.currentTimeMillis() - startTime
            println("executionTime invoke(): $executionTime")

        }

        return flow {
            emitAwaitedProfiles(deferredResult)
        }
    }

    fun syncFamilySharing(): Flow<CommonResult<List<MemberProfile>, AppServerResponse?>> {
        val deferredResult = CompletableDeferred<List<MemberProfile>>()
        // Chosen from the repo at call time, not at collection time.
        var groupId: Int? = null

        val mGroupObj: List<Groups.Group>? = FamilySharingRepo.mGroupObj.value?.results
        val userGroupsObj: List<UserGroups.UserGroup>? = FamilySharingRepo.mUserGroupsObj.value?.results
        if (!mGroupObj.isNullOrEmpty()) {
            groupId = mGroupObj.first().id
        }

        // Zero counts as no id, so the first user group's groupId is tried next.
        if (groupId == null || groupId == 0) {
            if (!userGroupsObj.isNullOrEmpty())
                groupId = userGroupsObj.first().groupId
        }

        if (groupId != null && groupId != 0) {
            // The id is handed over in a mutable holder shared with the sync coroutine.
            val groupIdRef = Ref.ObjectRef<Int?>()
            groupIdRef.element = groupId
            CoroutineScope(ioDispatcher).launch {
                // Reloads the members of the group and completes with the sorted list.
                syncFamilySharingProfiles(this@FetchFamilySharingUserUseCase, groupIdRef, deferredResult)
            }
            return flow {
                emitAwaitedProfilesAfterSync(deferredResult)
            }
        } else {
            // With no usable group id, no request is made and the flow emits this error response
            // instead.
            val serverResponse = AppServerResponse().apply {
                httpCode = 500
                rawBody = "MemberList is empty"
            }
            return flow { emitProfilesError(serverResponse) }
        }
    }

    suspend fun updateShareProfile(urls: String?, data: String?): Flow<CommonResult<UserGroups.UserGroup, AppServerResponse>> {
        val deferredResult = CompletableDeferred<UserGroups.UserGroup>()
        // The update runs immediately; UpdateShareProfileCollector completes the deferred that the
        // returned flow waits on.
        CoroutineScope(ioDispatcher).launch {
            val startTime = System.currentTimeMillis()
            familySharingService.updateSharingProfile(urls, data).catch { e -> UpdateShareProfileCatchHandler()(this, e) }
                .collect(UpdateShareProfileCollector(deferredResult))
            val executionTime = System.currentTimeMillis() - startTime
            println("executionTime updateShareProfile: $executionTime")
        }

        // The flow is built from the deferred, so collecting it waits for the update's result
        // rather than starting a new request.
        return UpdateShareProfileFlow(deferredResult)()
    }

    private suspend fun CoroutineScope.getFamilySharingMemberGroupDriveLinks(
        profile: MemberProfile,
        memberProfile: CompletableDeferred<MemberProfile>,
        driveList: ArrayList<DriveLinks.DriveLink>,
        selfLink: Ref.ObjectRef<DriveLinks.Links>,
    ) {
        val startTime: Long = System.currentTimeMillis()
        val driveLinkUrl = Ref.ObjectRef<String?>()
        driveLinkUrl.element = getDriveLinkUrls(profile)
        // fetch all drives sequentially. Dont change to parallel syntax
        while (true) {
            // Each page is awaited before the loop checks the next link, so pages are requested
            // strictly one at a time.
            async {
                val driveLink:
                    String = driveLinkUrl.element ?: return@async null
                // A page that returns nothing clears the link and stops paging; the profile's
                // driveLinks then keep their earlier values, but the profile is still completed.
                val driveId = getDriveLink(driveLink) ?: run {
                    driveLinkUrl.element = null
                    return@async null
                }
                if (driveId.results.isNotEmpty()){
                    for (drive in driveId.results) {
                        driveList.add(drive)
                    }
                }
                // Only the first page's links are kept as the self link.
                if (selfLink.element == null){
                    selfLink.element = driveId.links
                }
                // For example, pages with next links p2, p3 and then null give three requests, and
                // driveList holds all their results.
                driveLinkUrl.element = driveId.next
                // last page reached: store the collected drives on the profile
                if (driveLinkUrl.element == null){
                    profile.driveLinks.results = driveList
                    profile.driveLinks.count = driveList.size
                    selfLink.element?.let { profile.driveLinks.links = it }
                }
                Unit
            }.await()
            // The loop ends when a response gives no `next` link or a page gives no response.
            if (driveLinkUrl.element == null) {
                break
            }
        }
        // Completed after the loop, so the flow's emission always carries every page gathered.
        memberProfile.complete(profile)

        val endTime: Long = System.currentTimeMillis()

        val executionTime: Long = endTime - startTime
        println("executionTime getFamilySharingMemberGroupDriveLinks: $executionTime")
    }

    private suspend fun CoroutineScope.getFamilySharingScoreHistory(
        profile: MemberProfile,
        queryParams: String,
        memberProfile: CompletableDeferred<MemberProfile>,
    ) {
        val startTime: Long = System.currentTimeMillis()
        val scoreHisLinks = Ref.ObjectRef<String>()
        // The parts are joined with one slash; for example, link "a/b" and queryParams "x" give
        // "a/b/x".
        scoreHisLinks.element = profile.appUsersObj.links.scoreHistory + "/" + queryParams

        async(ioDispatcher) {
                val scoreHistoryResponse: ScoreHistoryResponse? = getScoreHistory(scoreHisLinks.element)
                // A missing response leaves the profile's previous score history in place; the
                // profile is completed either way.
                scoreHistoryResponse?.let { profile.scoreHistory = it }
                memberProfile.complete(profile)
            }.await()
        val endTime: Long = System.currentTimeMillis()
        val executionTime: Long = endTime - startTime
        println("executionTime getFamilySharingScoreHistory: $executionTime")
    }

    private suspend fun FlowCollector<CommonResult<MemberProfile, AppServerResponse>>.emitMemberProfile(
        memberProfile: CompletableDeferred<MemberProfile>
    ) {
        // Suspends until the deferred is completed and emits exactly one Success; if the deferred
        // is never completed, the collector waits indefinitely.
        emit(CommonResult.Success(memberProfile.await()))
    }

    companion object {
        /**
         * Limit in milliseconds for each get* helper's wait, applied after its service flow has
         * been collected.
         */
        private const val timeoutMillSecs = 4000L
    }
}
