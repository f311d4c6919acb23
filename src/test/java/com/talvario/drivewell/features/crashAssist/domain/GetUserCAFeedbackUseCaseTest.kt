/*
 * Runs GetUserCAFeedbackUseCase against a real preferences DataStore kept in a temporary directory
 * and a stub ProfileFieldService whose listing returns two fields. The test reads the stored id
 * before and after invoke. It polls until the id leaves -1, so a store write that lands after
 * invoke returns is still seen. tearDown cancels the DataStore's scope and then deletes the
 * directory.
 */
package com.talvario.drivewell.features.crashAssist.domain

import android.app.Application
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import com.talvario.drivewell.common.data.model.ProfileField
import com.talvario.drivewell.common.data.model.ProfileFieldRequestBody
import com.talvario.drivewell.common.data.model.RemoteFieldValue
import com.talvario.drivewell.common.data.service.ProfileFieldService
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.result.PageResponse
import com.talvario.drivewell.common.result.ServerErrorResponse
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManagerImpl
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash-assist feedback: the id of the user's feedback profile field is found and kept for later updates. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetUserCAFeedbackUseCaseTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own directory and
     * preferences file.
     */
    private val dir: File = Files.createTempDirectory("ca-feedback").toFile()
    /**
     * The scope owns the DataStore's coroutines. SupervisorJob keeps one failed child from
     * cancelling the rest, and tearDown cancels the whole scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = CrashAssistDataStoreManagerImpl(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "f.preferences_pb") })
    /**
     * Every dispatcher the use case can ask for is Dispatchers.IO, so its work runs on real
     * background threads rather than on the runBlocking thread.
     */
    private val dispatchers = object : DispatcherProvider {
        override fun getDefault() = Dispatchers.IO
        override fun getIo() = Dispatchers.IO
        override fun getMain() = Dispatchers.IO
    }
    /**
     * Holds the userId passed to getProfileFields. It stays null if the listing is never
     * requested.
     */
    private var askedFor: Long? = null
    /**
     * createProfileField and updateProfileField return empty flows, so anything collecting them
     * gets no result.
     */
    private val fields = object : ProfileFieldService {
        override fun createProfileField(key: String, body: ProfileFieldRequestBody?): Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> = flowOf()
        override fun updateProfileField(key: String, value: RemoteFieldValue?): Flow<CommonResult<ProfileField, ServerErrorResponse.ApiV1>> = flowOf()
        override fun getProfileFields(key: String, userId: Long): Flow<CommonResult<PageResponse<ProfileField>, ServerErrorResponse.ApiV1>> {
            askedFor = userId
            // The feedback field is second, with id 42, behind a field named "other" with id 7.
            // The expected 42 shows the id is chosen by name, not by position.
            return flowOf(CommonResult.Success(PageResponse(results = listOf(field(7, "other"), field(42, GetUserCAFeedbackUseCase.CA_PROFILE_FIELD_NAME)))))
        }
    }

    private fun field(id: Int, name: String) =
        ProfileField(id, 5, name, "{}", "private", "", "", ProfileField.Links("", ""))

    @After
    fun tearDown() {
        // Cancelling first stops the DataStore's coroutines before their file is removed.
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun storesTheIdOfTheFeedbackField() = runBlocking {
        val useCase = GetUserCAFeedbackUseCase(dispatchers, fields, store)
        // -1 is what the store reports while no id has been saved.
        assertEquals(-1L, useCase.getUserCAFeedbackProfileId().first())
        useCase.invoke(5L)
        // Checks every 20 ms. withTimeout fails the test if the id is still -1 after 5 seconds.
        withTimeout(5_000) { while (useCase.getUserCAFeedbackProfileId().first() == -1L) delay(20) }
        assertEquals(42L, useCase.getUserCAFeedbackProfileId().first())
        // The user id given to invoke is passed unchanged to the listing call.
        assertEquals(5L, askedFor)
    }
}
