package com.talvario.drivewell.features.crashAssist.data.service

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.test.core.app.ApplicationProvider
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.features.account.data.service.ProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.util.Constants
import com.talvario.drivewell.features.crashAssist.util.isCrashAssistSettingToggleOn
import com.talvario.sdk.types.Profile
import java.io.File
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Enable / opt out (P12-12): crash assist stays off while the phone number is still to be collected, else the stored choice applies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashAssistSettingsServiceImplTest {
    private val dir: File = Files.createTempDirectory("ca-settings").toFile()
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val preferences = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }

    private fun service(pncEnabled: Boolean, hasMobile: Boolean) = CrashAssistSettingsServiceImpl(
        scope,
        object : ConfigProvider<CrashAssistConfig> {
            override fun getConfig(): Flow<CrashAssistConfig> =
                flowOf(CrashAssistConfig(phoneNumberCollection = CrashAssistConfig.PhoneNumberCollection(enabled = pncEnabled)))
            override fun getConfigSynchronous(): CrashAssistConfig = CrashAssistConfig()
            override fun getConfigKey(): String = "crash_assist"
            override fun refreshConfig() {}
        },
        preferences,
        object : ProfileManager {
            override fun getHasMobile(): Flow<Boolean> = flowOf(hasMobile)
            override fun getHasMobileSync(): Boolean = hasMobile
            override fun getMobileNumber(): Flow<String> = flowOf("")
            override fun getProfile(): Flow<Profile> = throw UnsupportedOperationException()
            override fun isTagUser(): Flow<Boolean> = flowOf(false)
            override suspend fun refreshProfile() {}
            override suspend fun resetProfile() {}
        },
    )

    @After
    fun tearDown() {
        scope.cancel()
        dir.deleteRecursively()
    }

    @Test
    fun pendingNumberCollectionKeepsCrashAssistOff() = runBlocking {
        val service = service(pncEnabled = true, hasMobile = false)
        withTimeout(5_000) {
            assertTrue(service.getShouldStartPNCFlow().first())
            assertFalse(service.getShouldEnableCrashAssist().first())
        }
    }

    @Test
    fun storedChoiceAppliesAndOptOutIsKept() = runBlocking {
        AppPrefs.get(ApplicationProvider.getApplicationContext<android.content.Context>())
        preferences.edit { it[Constants.CRASH_ASSIST_TOGGLE_USER_PREF] = false }
        val service = service(pncEnabled = true, hasMobile = true)
        withTimeout(5_000) {
            assertFalse(service.getShouldStartPNCFlow().first())
            assertFalse(service.getShouldEnableCrashAssist().first())
            service.setCrashAssistEnabled(false)
            assertFalse(service.isCrashAssistEnabled().first())
        }
        assertFalse(isCrashAssistSettingToggleOn())
    }
}
