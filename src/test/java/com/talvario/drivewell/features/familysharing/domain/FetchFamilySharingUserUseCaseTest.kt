package com.talvario.drivewell.features.familysharing.domain

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.SdkModelApi
import com.google.gson.JsonObject
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.AppUsersObj
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.ui.pointSdkAt
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The drive links of a member against the stand-in server: a member who shares no trips has the
 * drive list refused, and the fetch ends with the profile after that one request.
 */
@RunWith(RobolectricTestRunner::class)
// its own sandbox: the SDK logs in once per sandbox, at the server it was first pointed at
@Config(application = android.app.Application::class, instrumentedPackages = ["com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCaseTest"])
class FetchFamilySharingUserUseCaseTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FamilySharingApi.install(it) }

    @After
    fun tearDown() {
        server.close()
    }

    @Test
    fun aRefusedDriveListEndsTheDriveLinksFetch() = runBlocking {
        pointSdkAt(context, server)
        CoreApi.of(server).putAccount(JsonObject().apply { addProperty("email", "ann@example.com") })
        // Ann shares no trips with the signed-in user, so her drive list is refused.
        val profile = MemberProfile().apply { appUsersObj = AppUsersObj(id = CoreApi.of(server).shortUserId("ann@example.com")) }
        val useCase = FetchFamilySharingUserUseCase(FamilySharingSDKServiceHandler())

        val result = withTimeout(60_000) { useCase.getFamilySharingMemberGroupDriveLinks(profile).first() }
        assertTrue(result is CommonResult.Success)
        assertEquals(1, server.received().count { it.path == "/api/v1/drives/" })
    }
}
