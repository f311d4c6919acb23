/*
 * Builds a RequestTowViewModel from three pieces: a config flow carrying an online tow link and a
 * phone number, a MarketingMaterialsManager that knows only the online button's text, and an
 * analytics proxy that records logEvent calls. The test waits for towOnlineUrl to take the
 * config's link and checks one resolved text and one fallback text. It then logs an online tow tap
 * and compares the recorded events.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tow

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.sdk.types.AppAnalyticsScreen
import com.talvario.drivewell.types.AppAnalyticsScreenDw
import com.talvario.drivewell.types.MarketingMaterial
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Request tow, beyond the hub test's phone call: the web link comes from the crash-assist config and its tap is logged; texts fall back to the app's own. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RequestTowViewModelTest {

    @Test
    fun onlineTowComesFromTheConfigAndItsTapIsLogged() = runBlocking {
        val config = object : ConfigProvider<CrashAssistConfig> {
            override fun getConfig(): Flow<CrashAssistConfig> =
                flowOf(CrashAssistConfig(requestTow = CrashAssistConfig.RequestTow(byOnline = "https://tow.example/request", byPhone = "18005550100")))
            // The synchronous config has no tow link, so the link can reach towOnlineUrl only
            // through getConfig's flow.
            override fun getConfigSynchronous() = CrashAssistConfig()
            override fun getConfigKey() = "crash_assist"
            override fun refreshConfig() {}
        }
        val materials = object : MarketingMaterialsManager(ApplicationProvider.getApplicationContext()) {
            override fun resolve(key: String?): MarketingMaterial? =
                if (key == "CrashAssist.requestTow.online.buttonText") MarketingMaterial("Book online", null, null, null) else null
        }
        val logged = mutableListOf<Pair<AppAnalyticsScreen, AppAnalyticsScreen>>()
        // Records the first two arguments of each logEvent call as a pair, and returns null for
        // every method.
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, method, args ->
            if (method.name == "logEvent") logged += args[0] as AppAnalyticsScreen to args[1] as AppAnalyticsScreen
            null
        } as AnalyticsLoggerComposeHelper
        val model = RequestTowViewModel(SavedStateHandle(), config, analytics, materials)

        withTimeout(5_000) {
            assertEquals("https://tow.example/request", model.towOnlineUrl.first { it != null })
        }
        // This key resolves, so the button shows the marketing text.
        assertEquals("Book online", model.onlineButtonText)
        // No key but the online button text resolves, so the title is expected from the app's own
        // text.
        assertEquals("Request a tow", model.titleText)

        model.logTowByOnline()
        // Exactly one event is expected, with the request-tow screen first and the online request
        // second.
        assertEquals(listOf(AppAnalyticsScreenDw.CRASH_ASSIST_REQUEST_TOW to AppAnalyticsScreenDw.ONLINE_REQUEST), logged)
    }
}
