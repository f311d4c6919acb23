/*
 * Checks which requirements page CrashAssistRequirementsViewModel loads for a tag user, and how
 * its loading and loadingFailed flags move through the web view callbacks. A helper builds the
 * model from a MarketingMaterialsManager subclass that resolves only two page keys, a
 * FakeProfileManager and an analytics proxy that answers null. Main is set to Unconfined inside
 * the test before the model is built, and it is reset afterwards.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.requirements

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.features.crashAssist.FakeProfileManager
import com.talvario.drivewell.types.MarketingMaterial
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Requirements page, beyond the hub test's path: tag users get their own page; the error state lasts until the next load starts. */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashAssistRequirementsViewModelTest {

    @After
    fun tearDown() = Dispatchers.resetMain()

    private fun model(tagUser: Boolean): CrashAssistRequirementsViewModel {
        // The two pages have different bodies, so the HTML that arrives tells which key the model
        // resolved. For tagUser = true the test expects the _TAGUSER page.
        val pages = mapOf("CRASH_ASSIST_REQUIREMENTS_ANDROID" to "<p>phone</p>", "CRASH_ASSIST_REQUIREMENTS_ANDROID_TAGUSER" to "<p>tag</p>")
        val materials = object : MarketingMaterialsManager(ApplicationProvider.getApplicationContext()) {
            // Any key outside the map resolves to null.
            override fun resolve(key: String?) = pages[key]?.let { MarketingMaterial(it, null, null, null) }
        }
        val profiles = FakeProfileManager(hasMobile = true, tagUser = tagUser)
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        return CrashAssistRequirementsViewModel(SavedStateHandle(), materials, profiles, analytics)
    }

    @Test
    fun pageByUserTypeAndLoadErrorState() = runBlocking {
        Dispatchers.setMain(Dispatchers.Unconfined)
        withTimeout(5_000) {
            val model = model(tagUser = true)
            assertEquals("<p>tag</p>", model.webViewData.first { it != null })

            // Calling start, then error, then start again shows that only the next start clears
            // the error. After the error, loading is false and loadingFailed true; after the
            // second start it is the reverse.
            model.onWebViewLoadingStart()
            model.onWebViewLoadingError("https://example.invalid/requirements")
            assertTrue(model.loadingFailed.value)
            assertFalse(model.loading.value)
            model.onWebViewLoadingStart()
            assertFalse(model.loadingFailed.value)
            assertTrue(model.loading.value)
        }
    }
}
