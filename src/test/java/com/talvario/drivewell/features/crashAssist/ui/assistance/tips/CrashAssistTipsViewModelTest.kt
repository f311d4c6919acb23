/*
 * Feeds CrashAssistTipsViewModel tip content through an overridden MarketingMaterialsManager. It
 * checks the three parallel button lists the model derives, plus its analytics screen. The content
 * under crash_assist_tips is JSON written with single quotes, and its title and text fields are
 * keys resolved again through the same map. Each test waits for the first non-empty buttonTitles,
 * buttonStyles and buttonActions, and expects the three lists to stay aligned by index: a button
 * dropped from one list is dropped from all.
 */
package com.talvario.drivewell.features.crashAssist.ui.assistance.tips

import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.drivewell.common.logger.AnalyticsLoggerComposeHelper
import com.talvario.drivewell.common.navigation.NavigatorImpl
import com.talvario.drivewell.features.crashAssist.data.model.ScreenContent
import com.talvario.drivewell.types.CustomAnalyticsEvent
import com.talvario.drivewell.types.MarketingMaterial
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Post-crash tips, beyond the hub test's path: the buttons' styles and actions and the analytics screen come
 * from the content; a button without a title is left out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class CrashAssistTipsViewModelTest {

    @Test
    fun buttonsWithoutATitleAreLeftOut() = runBlocking {
        // The content is stored with single quotes; its title, tip and button texts are marketing keys themselves.
        val texts = mapOf(
            "crash_assist_tips" to "{'title':'tips.title','items':[{'icon':'ic_call','title':'tip.1','subTitle':'tip.1.sub'}]," +
                "'buttonItems':[{'title':'btn.done','buttonStyle':'secondary','action':'dismiss'},{'title':''}," +
                "{'title':'btn.req','action':'crashRequirements'}],'analytics_identifier':{'screen':'ca_tips_custom'}}",
            "tips.title" to "After a crash", "tip.1" to "Stay safe", "btn.done" to "Done", "btn.req" to "Requirements",
        )
        // resolve answers from the map, so keys missing from it give null.
        val materials = object : MarketingMaterialsManager(ApplicationProvider.getApplicationContext()) {
            override fun resolve(key: String?) = texts[key]?.let { MarketingMaterial(it, null, null, null) }
        }
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val navigator = NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined))
        val model = CrashAssistTipsViewModel(SavedStateHandle(), navigator, materials, analytics)

        withTimeout(5_000) {
            // Of the three buttons, the middle one has an empty title and is expected to be
            // missing, which leaves Done and Requirements.
            assertEquals(listOf("Done", "Requirements"), model.buttonTitles.first { it.isNotEmpty() })
            // The Requirements button has no buttonStyle, and Primary is expected for it, so a
            // button without a style comes out Primary.
            assertEquals(listOf(ScreenContent.ButtonType.Secondary, ScreenContent.ButtonType.Primary), model.buttonStyles.first { it.isNotEmpty() })
            // The action strings dismiss and crashRequirements are expected as the matching
            // ButtonAction values, in button order.
            assertEquals(listOf(ScreenContent.ButtonAction.Dismiss, ScreenContent.ButtonAction.CrashRequirements), model.buttonActions.first { it.isNotEmpty() })
            // The screen is taken from analytics_identifier.screen in the content, not from a
            // fixed value.
            assertEquals(CustomAnalyticsEvent("ca_tips_custom"), model.analyticsScreen)
        }
    }

    @Test
    fun aButtonWhoseTitleDoesNotResolveIsLeftOutOfAllThreeLists() = runBlocking {
        // The first button's title key has no marketing text; the second button keeps its own style and action.
        val texts = mapOf(
            "crash_assist_tips" to "{'buttonItems':[{'title':'btn.unknown','buttonStyle':'secondary','action':'dismiss'}," +
                "{'title':'btn.req','action':'crashRequirements'}]}",
            "btn.req" to "Requirements",
        )
        val materials = object : MarketingMaterialsManager(ApplicationProvider.getApplicationContext()) {
            override fun resolve(key: String?) = texts[key]?.let { MarketingMaterial(it, null, null, null) }
        }
        val analytics = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AnalyticsLoggerComposeHelper::class.java)) { _, _, _ -> null }
            as AnalyticsLoggerComposeHelper
        val model = CrashAssistTipsViewModel(SavedStateHandle(), NavigatorImpl(CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)), materials, analytics)

        withTimeout(5_000) {
            // btn.unknown is not in the map, so its title resolves to null, and its Secondary
            // style and Dismiss action must vanish too. If only the title were dropped, index 0
            // would pair Requirements with Secondary.
            assertEquals(listOf("Requirements"), model.buttonTitles.first { it.isNotEmpty() })
            assertEquals(listOf(ScreenContent.ButtonType.Primary), model.buttonStyles.first { it.isNotEmpty() })
            assertEquals(listOf(ScreenContent.ButtonAction.CrashRequirements), model.buttonActions.first { it.isNotEmpty() })
        }
    }
}
