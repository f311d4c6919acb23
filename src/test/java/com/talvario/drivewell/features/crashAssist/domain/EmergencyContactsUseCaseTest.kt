package com.talvario.drivewell.features.crashAssist.domain

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CrashAssistApi
import com.google.gson.JsonObject
import com.talvario.drivewell.common.data.service.V1ApiServiceImpl
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.data.local.CrashAssistDataStoreManagerImpl
import com.talvario.drivewell.features.crashAssist.data.model.Contact
import com.talvario.drivewell.features.crashAssist.data.service.EmergencyContactsServiceImpl
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.UserManager
import com.talvario.sdk.internal.profile.ProfileManager
import com.talvario.sdk.internal.user.UserManagerInterface
import com.talvario.sdk.types.Configuration
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Emergency contacts (P12-07) against the stand-in server: add, duplicate refused, list, remove; the cache follows the server. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class EmergencyContactsUseCaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer()
    private val api = CrashAssistApi.install(server)
    private val dir: File = Files.createTempDirectory("ca-contacts").toFile()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val store = CrashAssistDataStoreManagerImpl(PreferenceDataStoreFactory.create(scope = scope) { File(dir, "contacts.preferences_pb") })

    private fun useCase(): EmergencyContactsUseCase {
        // Only the server's address is read from the configuration; the user id comes from the SDK's user manager.
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
            if (method.name == "getEndpoint") server.baseUrl() else null
        } as Configuration
        val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserManagerInterface::class.java)) { _, method, _ ->
            if (method.name == "getUserID") 42L else null
        } as UserManagerInterface
        UserManager::class.java.getDeclaredMethod("attach", Context::class.java, UserManagerInterface::class.java, ProfileManager::class.java)
            .apply { isAccessible = true }
            .invoke(null, context, users, null)
        val dispatchers = object : DispatcherProvider {
            override fun getDefault() = Dispatchers.IO
            override fun getIo() = Dispatchers.IO
            override fun getMain() = Dispatchers.IO
        }
        val service = EmergencyContactsServiceImpl(V1ApiServiceImpl(PassThruRequester(context, configuration, null)))
        return EmergencyContactsUseCase(dispatchers, store, service) { UserManager.get(context) }
    }

    @After
    fun tearDown() {
        server.close()
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun contactsAreKeptOnTheServerAndInTheCache() = runBlocking {
        val useCase = useCase()
        withTimeout(10_000) {
            val saved = useCase.saveEmergencyContact(Contact("Ann", "Lee", "+15551111")).first()
            assertEquals(listOf("+15551111"), (saved as CommonResult.Success).data?.emergencyContacts?.map { it.phoneNumber })
            val duplicate = useCase.saveEmergencyContact(Contact("Ann", null, "+15551111")).first()
            assertEquals("DUPLICATE_CONTACT", (duplicate as CommonResult.Error).rawResponse.errorCode)

            // A contact added on another device shows up with the server's answer, the last of the two results.
            api.contacts.getValue("42").add(JsonObject().apply { addProperty("mobile", "+15552222") })
            val listed = useCase.getAllContacts().toList()
            assertEquals(2, listed.size)
            assertEquals(listOf("+15551111", "+15552222"), (listed[1] as CommonResult.Success).data?.emergencyContacts?.map { it.phoneNumber })

            assertEquals(true, useCase.removeContactByNumber("+15551111").first() is CommonResult.Success)
            assertEquals(listOf("+15552222"), store.getAllContacts().map { it.phoneNumber })
            assertEquals(listOf("+15552222"), api.contacts.getValue("42").map { it.get("mobile").asString })
        }
    }
}
