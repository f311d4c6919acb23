package com.talvario.drivewell.features.familysharing.ui.join

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.SdkModelApi
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.features.familysharing.data.model.FamilyDecisionResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.pointSdkAt
import com.talvario.drivewell.util.DataCache
import com.talvario.sdk.types.Profile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Join a family by invitation code against the stand-in server, beyond the app test's join: an unknown code
 * is refused with the server's error code; a member sends nothing.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the SDK logs in once per sandbox, at the server it was first pointed at
@Config(application = android.app.Application::class, instrumentedPackages = ["com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinViewModelTest"])
class FamilyJoinViewModelTest {

    companion object {
        // One server for the class: the SDK is initialised once per process, with this endpoint.
        private val server by lazy {
            AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FamilySharingApi.install(it) }
        }
    }

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val useCase = FetchFamilySharingUserUseCase(FamilySharingSDKServiceHandler())

    @Before
    fun setUp() {
        pointSdkAt(context, server)
        AppPrefs.get(context).edit().clear().commit()
        FamilySharingRepo.mMemberProfile.value = ArrayList()
        FamilySharingRepo.mUserGroupsObj.value = null
        DataCache.get().post(Profile().apply { shortUserId = 7 })
    }

    @Test
    fun anUnknownCodeIsRefused() = runBlocking {
        withTimeout(60_000) {
            val viewModel = FamilyJoinViewModel(useCase)
            assertEquals(FamilyDecisionResult.ERROR, viewModel.joinGroup("UNKNOWN").first())
            assertEquals("INVALID_INVITATION_CODE", viewModel.errorResponse)
            assertEquals(null, FamilySharingRepo.mUserGroupsObj.value)
        }
    }

    @Test
    fun aMemberIsNotSentToTheServerAgain() = runBlocking {
        FamilySharingRepo.mMemberProfile.value = listOf(MemberProfile())
        val before = server.received().size

        assertEquals(FamilyDecisionResult.ALREADY_JOINED, FamilyJoinViewModel(useCase).joinGroup("ANY").first())
        assertEquals(before, server.received().size)
    }
}
