package com.talvario.drivewell.features.crashAssist.data.service

import androidx.test.core.app.ApplicationProvider
import appserver.AppServer
import appserver.CrashAssistApi
import com.talvario.drivewell.common.data.service.V3ApiServiceImpl
import com.talvario.drivewell.common.result.CommonResult
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.features.crashAssist.data.model.PNCVerificationBody
import com.talvario.drivewell.features.crashAssist.domain.PNCVerificationUseCase
import com.talvario.drivewell.features.crashAssist.domain.RequestPNCVerificationUseCase
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.types.Configuration
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Phone-number collection and verification (P12-10, P12-11) against the stand-in server: a code is sent, a wrong one refused, the right one verifies. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class PhoneNumberCollectionServiceImplTest {
    private val server = AppServer()
    private val api = CrashAssistApi.install(server)

    @After
    fun tearDown() = server.close()

    @Test
    fun sentCodeVerifiesTheNumber() = runBlocking {
        val configuration = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Configuration::class.java)) { _, method, _ ->
            if (method.name == "getEndpoint") server.baseUrl() else null
        } as Configuration
        val service = PhoneNumberCollectionServiceImpl(V3ApiServiceImpl(PassThruRequester(ApplicationProvider.getApplicationContext(), configuration, null)))
        val dispatchers = object : DispatcherProvider {
            override fun getDefault() = Dispatchers.IO
            override fun getIo() = Dispatchers.IO
            override fun getMain() = Dispatchers.IO
        }

        assertTrue(RequestPNCVerificationUseCase(dispatchers, service).invoke("+15551234").first() is CommonResult.Success)
        val code = api.sentCodes.getValue("+15551234").single()

        // Collected whole, as the use cases do: the service's flow emits once.
        val wrong = service.verifyPhoneNumber(PNCVerificationUseCase.URL, PNCVerificationBody("+15551234", if (code == "0000") "1111" else "0000")).toList()
        assertEquals(111, (wrong.single() as CommonResult.Error).rawResponse.errorCode)
        assertTrue(service.verifyPhoneNumber(PNCVerificationUseCase.URL, PNCVerificationBody("+15551234", code)).toList().single() is CommonResult.Success)
        assertEquals(listOf("+15551234"), api.verifiedNumbers)
    }
}
