package com.talvario.drivewell.features.familysharing.ui.details

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.SdkModelApi
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.pointSdkAt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Location and trip sharing of a family member (P13-05) against the stand-in server: the switch is
 * saved on the server and the member lists of the screen and of the repository take the answer;
 * without a position nothing is reported.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the SDK logs in once per sandbox, at the server it was first pointed at
@Config(application = android.app.Application::class, instrumentedPackages = ["com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsViewModelTest"])
class FamilySharingDetailsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FamilySharingApi.install(it) }
    private val service = FamilySharingSDKServiceHandler()
    private val useCase = FetchFamilySharingUserUseCase(service)

    private fun start() {
        pointSdkAt(context, server)
    }

    @Test
    fun sharingSwitchedOnIsSavedAndShownInBothMemberLists() = runBlocking {
        start()
        withTimeout(60_000) {
            // The signed-in user creates a family and is its first member, not sharing yet.
            val created = useCase.createGroups("/api/v1/groups/", """{"group_name":"Family","group_type":"FAMILY"}""").first()
            val groupId = (created as CommonResult.Success).data.id
            val memberships = service.getUserGroups("/api/v1/usergroups/?group_id=$groupId").first()
            val member = MemberProfile((memberships as CommonResult.Success).data.results[0])
            assertFalse(member.userGroups.allowSharingLocationData)
            FamilySharingRepo.mMemberProfile.value = listOf(member)
            val viewModel = FamilySharingDetailsViewModel(useCase)
            viewModel.mMemberProfileInfo.value = listOf(member)

            assertEquals(listOf("SUCCESS"), viewModel.sharingProfile(member, 0, true).toList())
            val saved = FamilySharingRepo.mMemberProfile.value[0].userGroups
            assertTrue(saved.allowSharingLocationData)
            assertTrue(saved.allowSharingTripData)
            assertTrue(viewModel.mMemberProfileInfo.value[0]!!.userGroups.allowSharingLocationData)
            val onServer = service.getUserGroups("/api/v1/usergroups/?group_id=$groupId").first()
            assertTrue((onServer as CommonResult.Success).data.results[0].allowSharingLocationData)

            // Without a position the answer is saved but nothing is reported.
            assertEquals(emptyList<String?>(), viewModel.sharingProfile(member, null, false).toList())
        }
        server.close()
    }
}
