package com.talvario.drivewell.features.crashAssist.ui.pnc.collection

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CrashAssistApi
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.GeoPhoneServiceImpl
import com.talvario.drivewell.common.data.service.V3ApiServiceImpl
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.common.navigation.NavigatorImpl
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.FakeProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CAServerErrorCodeMapperImpl
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionServiceImpl
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragmentRoute
import com.talvario.drivewell.features.crashAssist.ui.service.ComposeUIToolbarUpdaterImpl
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.Configuration
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Phone-number collection (P12-10): a number of the configured length in the default country is sent for a code, then verification opens. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PNCCollectionViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer()
    private val api = CrashAssistApi.install(server)

    @After
    fun tearDown() {
        server.close()
        Dispatchers.resetMain()
    }

    @Test
    fun validNumberIsSentAndOpensVerification() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
            if (method.name == "getEndpoint") server.baseUrl() else null
        } as Configuration
        val dispatchers = object : DispatcherProvider {
            override fun getDefault() = Dispatchers.IO
            override fun getIo() = Dispatchers.IO
            override fun getMain() = Dispatchers.Unconfined
        }
        val config = object : ConfigProvider<CrashAssistConfig> {
            override fun getConfig(): Flow<CrashAssistConfig> =
                flowOf(CrashAssistConfig(phoneNumberCollection = CrashAssistConfig.PhoneNumberCollection(enabled = true, maxPhoneNumberLength = 10)))
            override fun getConfigSynchronous() = CrashAssistConfig()
            override fun getConfigKey() = "crash_assist"
            override fun refreshConfig() {}
        }
        val profiles = FakeProfileManager(hasMobile = false)
        val materials = object : MarketingMaterialsManager(context) {
            override fun resolve(key: String?) = null
        }
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val navigator = NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        val service = PhoneNumberCollectionServiceImpl(V3ApiServiceImpl(PassThruRequester(context, configuration, null)))
        val model = PNCCollectionViewModel(SavedStateHandle(), navigator, RequestPNCVerificationUseCase(dispatchers, service),
            CAServerErrorCodeMapperImpl(context, materials), config, GeoPhoneServiceImpl(context), profiles, materials, analytics,
            ComposeUIToolbarUpdaterImpl())

        withTimeout(10_000) {
            model.onInputNumberChange("555-1234")
            assertFalse(model.enableNumberSubmit.value)
            model.onInputNumberChange("(555) 123-4567")
            model.enableNumberSubmit.first { it }

            // The default country's code goes in front of the digits.
            model.addMobileNumber()
            val event = navigator.navigationEvents.receive() as NavigationEvent.ScreenNavigation
            val route = event.route as PNCVerificationFragmentRoute
            assertEquals("15551234567", route.getArgumentsBundle().getString("PNC_MOBILE_ARG_KEY"))
            assertEquals(setOf("15551234567"), api.sentCodes.keys)
        }
    }
}
