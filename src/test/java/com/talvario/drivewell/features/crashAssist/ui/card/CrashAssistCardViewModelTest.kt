/*
 * Drives CrashAssistCardViewModel against a real CrashAssistSettingsServiceImpl whose Preferences
 * DataStore already holds the user's choice to keep crash assist off. The DataStore file sits in a
 * fresh temp directory, and both it and the service run on one IO scope. tearDown cancels that
 * scope, deletes the directory and restores Main. The test waits for the service's first enabled
 * value and builds the card. It waits until the title and button texts reach the off and settings
 * strings, then calls navigate and reads the navigator's channel for the route.
 */
package com.talvario.drivewell.features.crashAssist.ui.card

import android.content.Context
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.edit
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.talvario.drivewell.R
import com.talvario.drivewell.app.AppPrefs
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.common.navigation.NavigatorImpl
import com.talvario.drivewell.common.route.SettingsFragmentRoute
import com.talvario.drivewell.features.crashAssist.FakeProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsServiceImpl
import com.talvario.drivewell.features.crashAssist.util.Constants
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Crash-assist card, beyond the app tests' card (on: its link opens the info screen): off by the user's stored choice, its button opens the settings. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashAssistCardViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * A new directory for each test instance, so a DataStore file from another run cannot supply
     * the stored choice.
     */
    private val dir: File = Files.createTempDirectory("ca-card").toFile()
    /**
     * Runs the DataStore and the service's coroutines, and is only cancelled in tearDown.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    @After
    fun tearDown() {
        // The scope is cancelled before the directory is deleted, so no DataStore work is still
        // using the files being removed.
        scope.cancel()
        dir.deleteRecursively()
        Dispatchers.resetMain()
    }

    @Test
    fun offTheButtonOpensTheSettings() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        AppPrefs.get(context)
        // The user turned crash assist off at an earlier run, as the settings screen stores it.
        val preferences = PreferenceDataStoreFactory.create(scope = scope) { File(dir, "settings.preferences_pb") }
        // Written before the service is built, so the service finds an already stored false.
        preferences.edit { it[Constants.CRASH_ASSIST_TOGGLE_USER_PREF] = false }
        val settings = CrashAssistSettingsServiceImpl(
            scope,
            object : ConfigProvider<CrashAssistConfig> {
                override fun getConfig(): Flow<CrashAssistConfig> = flowOf(CrashAssistConfig())
                override fun getConfigSynchronous() = CrashAssistConfig()
                override fun getConfigKey() = "crash_assist"
                override fun refreshConfig() {}
            },
            preferences,
            FakeProfileManager(hasMobile = true, mobileNumber = "15551234567"),
        )
        // The service applies the stored choice on its own threads; the card's refresh repeats what it applied.
        withTimeout(5_000) { settings.isCrashAssistEnabled().first() }
        val materials = object : MarketingMaterialsManager(context) {
            // Every key resolves to null, so the card's texts are expected from the string
            // resources compared below.
            override fun resolve(key: String?) = null
        }
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val navigator = NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        val model = CrashAssistCardViewModel(SavedStateHandle(), settings, analytics, navigator, materials)

        withTimeout(5_000) {
            // first with a predicate waits through any other titles until the off string arrives.
            // If it never does, the timeout fails the test.
            model.titleText.first { it == context.getString(R.string.CrashAssist__off) }
            model.navigationButtonText.first { it == context.getString(R.string.CrashAssist__settings) }
            model.navigate()
            // receive suspends until navigate has sent an event. The cast fails the test if that
            // event is not a ScreenNavigation.
            assertTrue((navigator.navigationEvents.receive() as NavigationEvent.ScreenNavigation).route is SettingsFragmentRoute)
        }
    }
}
