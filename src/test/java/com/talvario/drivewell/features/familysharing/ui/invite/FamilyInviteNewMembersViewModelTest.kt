package com.talvario.drivewell.features.familysharing.ui.invite

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.SdkModelApi
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.Groups
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.pointSdkAt
import com.talvario.drivewell.features.familysharing.ui.common.FamilyUtils
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The invitation code of a family against the stand-in server: the admin's first request
 * asks the server for a code, stores the group it answers and hands its code out; the stored code is
 * then handed out to the admin, and nothing to anyone else.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the SDK logs in once per sandbox, at the server it was first pointed at
@Config(application = android.app.Application::class, instrumentedPackages = ["com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersViewModelTest"])
class FamilyInviteNewMembersViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FamilySharingApi.install(it) }
    private val service = FamilySharingSDKServiceHandler()
    private val useCase = FetchFamilySharingUserUseCase(service)

    private fun start() {
        pointSdkAt(context, server)
    }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun theAdminGetsTheCodeTheServerMadeAndOthersNone() = runBlocking {
        start()
        // The signed-in user created the family and is its admin.
        DataCache.get().post(Profile().apply { shortUserId = CoreApi.of(server).shortUserId("family@example.com") })
        val created = useCase.createGroups("/api/v1/groups/", """{"group_name":"Family","group_type":"FAMILY"}""").first()
        val group = (created as CommonResult.Success).data
        val memberships = service.getUserGroups("/api/v1/usergroups/?group_id=${group.id}").first()
        FamilySharingRepo.mMemberProfile.value = listOf(MemberProfile((memberships as CommonResult.Success).data.results[0]))
        FamilySharingRepo.mGroupObj.value = Groups(1, Groups.Links("/api/v1/groups/"), null, null, listOf(group))
        FamilyUtils.setInviteCodeAPICalled(false)
        val viewModel = FamilyInviteNewMembersViewModel(useCase)

        // Without a stored code the request goes to the server; the code it makes is handed out.
        val fetched = async(Dispatchers.IO) { viewModel.getInviteCode().toList() }
        val deadline = System.currentTimeMillis() + 60_000
        while (!fetched.isCompleted && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        val stored = FamilySharingRepo.mGroupObj.value!!.results[0].invitationCode
        assertEquals(6, stored.length)
        assertEquals(listOf(stored), fetched.getCompleted())

        assertEquals(stored, viewModel.getInviteCode().first())
        DataCache.get().post(Profile().apply { shortUserId = 7 })
        assertEquals(emptyList<String>(), viewModel.getInviteCode().toList())
        assertTrue(FamilyUtils.isInviteCodeAPICalled())
    }
}
