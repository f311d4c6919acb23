package com.talvario.drivewell.features.familysharing.ui.details

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import androidx.test.core.app.ApplicationProvider
import androidx.work.testing.WorkManagerTestInitHelper
import appserver.AppServer
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.SdkModelApi
import com.google.gson.Gson
import com.talvario.drivewell.app.PassThroughManager
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.features.familysharing.data.model.MemberProfile
import com.talvario.drivewell.features.familysharing.data.service.FamilySharingSDKServiceHandler
import com.talvario.drivewell.features.familysharing.domain.FetchFamilySharingUserUseCase
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.sdk.AppConfiguration
import com.talvario.sdk.Model
import com.talvario.sdk.Sdk
import com.talvario.sdk.types.ServiceConfiguration
import java.lang.reflect.Proxy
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
@Config(application = android.app.Application::class)
class FamilySharingDetailsViewModelTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer().also { CoreApi.install(it); SdkModelApi.install(it); FamilySharingApi.install(it) }
    private val service = FamilySharingSDKServiceHandler()
    private val useCase = FetchFamilySharingUserUseCase(service)

    private fun start() {
        val endpoint = server.baseUrl()
        val configuration = object : ServiceConfiguration() {
            override fun getEndpoint() = endpoint
            override fun getCmtApiKey() = "test-key"
            override fun getTripRecordingService(): ComponentName? = null
            override fun getAnomalyReceiver(): ComponentName? = null
        }
        if (!Sdk.isInitialized) {
            Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f6")
            WorkManagerTestInitHelper.initializeTestWorkManager(context)
            Sdk.init(context, configuration)
        }
        // The SDK is initialised once per process: its requests are pointed at this class's server.
        AppConfiguration::class.java.getDeclaredMethod("setServiceConfiguration", ServiceConfiguration::class.java)
            .apply { isAccessible = true }
            .invoke(AppConfiguration.getConfiguration(context), configuration)
        // The manager only asks its model for the Gson it decodes with.
        val model = Proxy.newProxyInstance(Model::class.java.classLoader, arrayOf(Model::class.java)) { _, method, _ ->
            if (method.name == "getGson") Gson() else null
        } as Model
        PassThroughManager.create(model, context)
    }

    @Test
    fun sharingSwitchedOnIsSavedAndShownInBothMemberLists() = runBlocking {
        start()
        withTimeout(20_000) {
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
