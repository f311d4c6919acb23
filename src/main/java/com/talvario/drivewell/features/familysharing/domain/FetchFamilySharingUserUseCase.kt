package com.talvario.drivewell.features.familysharing.domain

import com.talvario.drivewell.common.result.CommonResult
import com.talvario.sdk.types.AppServerResponse
import com.talvario.drivewell.features.familysharing.data.model.DriveLinks
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.model.ScoreHistoryResponse
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector

class FetchFamilySharingUserUseCase {
    private suspend fun CoroutineScope.getFamilySharingMemberGroupDriveLinks(
        profile: MemberProfile,
        memberProfile: CompletableDeferred<MemberProfile>,
        driveList: ArrayList<DriveLinks.DriveLink>,
        selfLink: Ref.ObjectRef<DriveLinks.Links>,
    ) {
        val startTime: Long = System.currentTimeMillis()
        // A Ref holder lets the async block update the URL that the loop reads after the await.
        val driveLinkUrl = Ref.ObjectRef<String?>()
        driveLinkUrl.element = getDriveLinkUrls(profile)
        // fetch all drives sequentially. Dont change to parallel syntax
        while (true) {
            // Each page's URL comes from the previous page's `next`, so this block is awaited
            // before the loop checks whether another page exists.
            async {
                val driveLink:
                    String = driveLinkUrl.element ?: return@async null
                val driveId = getDriveLink(driveLink) ?: return@async null
                if (driveId.results.isNotEmpty()){
                    for (drive in driveId.results) {
                        driveList.add(drive)
                    }
                }
                // Only the first page's links are kept; later pages never overwrite them.
                if (selfLink.element == null){
                    selfLink.element = driveId.links
                }
                driveLinkUrl.element = driveId.next
                // last page reached: store the collected drives on the profile
                if (driveLinkUrl.element == null){
                    profile.driveLinks.results = driveList
                    profile.driveLinks.count = driveList.size
                    selfLink.element?.let { profile.driveLinks.links = it }
                }
                Unit
            }.await()
            // The loop ends only when a response gives no `next` link.
            if (driveLinkUrl.element == null) {
                break
            }
        }
        // Completing the deferred lets emitMemberProfile resume. A CompletableDeferred takes only
        // its first completion, so later complete calls are ignored.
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
        scoreHisLinks.element = profile.appUsersObj.links.scoreHistory + "/" + queryParams

        async(ioDispatcher) {
                val scoreHistoryResponse: ScoreHistoryResponse? = getScoreHistory(scoreHisLinks.element)
                // On a null response the profile keeps its current scoreHistory but is still
                // completed.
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
        // Suspends until one of the fetches completes the deferred.
        emit(CommonResult.Success(memberProfile.await()))
    }
}
