package com.talvario.drivewell.features.crashAssist.ui.pnc.verification

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CrashAssistApi
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.data.ConfigProvider
import com.talvario.drivewell.common.data.service.V3ApiServiceImpl
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.NavigationEvent
import com.talvario.drivewell.common.navigation.NavigatorImpl
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.FakeProfileManager
import com.talvario.drivewell.features.crashAssist.data.model.CrashAssistConfig
import com.talvario.drivewell.features.crashAssist.data.service.CAServerErrorCodeMapperImpl
import com.talvario.drivewell.features.crashAssist.data.service.CrashAssistSettingsService
import com.talvario.drivewell.features.crashAssist.data.service.PhoneNumberCollectionServiceImpl
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.success.PNCVerificationSuccessDialogRoute
import com.talvario.drivewell.features.sms.data.service.DWSmsRetriever
import com.talvario.drivewell.features.sms.data.service.PNCVerificationSMSPinRetriever
import com.talvario.drivewell.types.MarketingMaterial
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.Configuration
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Phone-number verification (P12-11): a resent code arrives by SMS, fills the input, verifies the number and turns crash assist on. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PNCVerificationViewModelTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val server = AppServer()
    private val api = CrashAssistApi.install(server)
    private val sms = Channel<String>(Channel.UNLIMITED)
    private val retrieving = mutableListOf<Boolean>()
    private val enabled = CopyOnWriteArrayList<Boolean>()

    @After
    fun tearDown() {
        server.close()
        Dispatchers.resetMain()
    }

    @Test
    fun codeFromTheSmsVerifiesTheNumber() = runBlocking {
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
                flowOf(CrashAssistConfig(phoneNumberCollection = CrashAssistConfig.PhoneNumberCollection(enabled = true, maxCodeLength = 4)))
            override fun getConfigSynchronous() = CrashAssistConfig()
            override fun getConfigKey() = "crash_assist"
            override fun refreshConfig() {}
        }
        val profiles = FakeProfileManager(hasMobile = false)
        val settings = object : CrashAssistSettingsService {
            override fun getShouldEnableCrashAssist(): Flow<Boolean> = flowOf()
            override fun getShouldRefreshAssistEnabled(): Flow<Unit> = flowOf()
            override fun getShouldStartPNCFlow(): Flow<Boolean> = flowOf()
            override fun isCrashAssistEnabled(): Flow<Boolean> = flowOf()
            override fun refreshAssistEnabled() {}
            override fun setCrashAssistEnabled(enabled: Boolean) {}
            override fun setShouldEnableCrashAssist(enabled: Boolean) { this@PNCVerificationViewModelTest.enabled += enabled }
        }
        val retriever = object : DWSmsRetriever {
            override fun startRetrievingSms() { retrieving += true }
            override fun stopRetrievingSms() { retrieving += false }
            override fun getSmsMessage() = sms
        }
        // The pin pattern comes from the marketing materials.
        val materials = object : MarketingMaterialsManager(context) {
            override fun resolve(key: String?) =
                if (key == "mobile_number_verification_sms_pin_regex") MarketingMaterial("\\d{4}", null, null, null) else null
        }
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val navigator = NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        val service = PhoneNumberCollectionServiceImpl(V3ApiServiceImpl(PassThruRequester(context, configuration, null)))
        val model = PNCVerificationViewModel(SavedStateHandle(mapOf("PNC_MOBILE_ARG_KEY" to "15551234567")), navigator,
            PNCVerificationUseCase(dispatchers, service, profiles, settings), RequestPNCVerificationUseCase(dispatchers, service),
            CAServerErrorCodeMapperImpl(context, materials), retriever, PNCVerificationSMSPinRetriever(materials), config, materials, analytics)

        withTimeout(10_000) {
            model.resendVerificationPin()
            model.loading.first { !it }
            val code = api.sentCodes.getValue("15551234567").single()
            sms.send("Your verification code is $code")
            assertEquals(code, model.inputCode.first { it.isNotEmpty() })
            model.enableNumberSubmit.first { it }

            model.verifyMobileNumber()
            val event = navigator.navigationEvents.receive() as NavigationEvent.ScreenNavigation
            assertTrue(event.route is PNCVerificationSuccessDialogRoute)
            // The use case turns crash assist on after it has answered.
            while (enabled.isEmpty()) delay(10)
        }
        assertEquals(listOf("15551234567"), api.verifiedNumbers)
        assertEquals(listOf(true), enabled)
        // Retrieval starts with the screen, again after the resend, and stops once the pin is read.
        assertEquals(listOf(true, true, false), retrieving)
    }
}
