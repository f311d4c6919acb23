package com.talvario.drivewell.features.crashAssist

import android.content.Intent
import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient.ERROR_HOST_LOOKUP
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.app.DwApplication
import com.talvario.drivewell.features.crashAssist.ComposeNodes.click
import com.talvario.drivewell.features.crashAssist.ComposeNodes.texts
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitForText
import com.talvario.drivewell.features.crashAssist.ui.assistance.CrashAssistanceComposeFragment
import com.talvario.drivewell.features.crashAssist.ui.assistance.info.CrashAssistInfoComposeFragment
import com.talvario.drivewell.features.crashAssist.ui.assistance.requirements.CrashAssistRequirementsComposeFragment
import com.talvario.drivewell.features.crashAssist.ui.assistance.tips.CrashAssistTipsComposeFragment
import com.talvario.drivewell.features.crashAssist.ui.assistance.tow.CrashAssistTowComposeFragment
import com.talvario.enterprise.mercurygo.AppTest
import com.talvario.enterprise.mercurygo.DwApp
import appserver.ContentApi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The crash-assistance tab and the screens its hub opens, on the company configuration and marketing materials the
 * server holds: the hub (status card and tiles); the card's link opens the info screen, whose button opens the
 * requirements web page (a failed load shows the error banner); the tips tile (Done returns to the hub); the tow tile
 * calls the tow number. On the way: the crash-assist configuration that the configs update driver refreshed when the
 * company configuration arrived makes the hub enabled; the app's navigator shows the screens the hub asks for; the
 * tow screen's tap, logged through the app's Compose logging facade, reaches the app's analytics logger; the screens'
 * texts are drawn with the app's Compose theme. The phone is a 640dp-tall one, on which the hub's three tiles show
 * below the title bar without scrolling.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.crashAssist.CrashAssistHubTest"], qualifiers = "h640dp")
class CrashAssistHubTest : AppTest() {

    private fun material(key: String, text: String) =
        ContentApi.of(server).putMaterial(key, JsonObject().apply { addProperty("text", text) })

    private fun screenIs(main: DwApp, type: Class<*>) = type.isInstance(screen(main))

    @Test
    fun hubOpensInfoRequirementsTipsAndTow() {
        val config = JsonParser.parseString(
            DwApplication.mClientConfigManager.activeConfiguration.toJson()).asJsonObject
        config.addProperty(app.getString(R.string.crash_assist_tabs_order), "['dashboard', 'triplist', 'crashAssist', 'more']")
        config.addProperty("mobileui:crash_assist_config", "{'enabled': true, 'request_tow': {'by_phone': '18005550100'}, " +
                "'tab_menu_order': [['crashAssist'], ['crashSceneTips', 'crashAssistRequirements', 'requestTow']]}")
        ContentApi.of(server).setUiConfiguration(config.toString())
        material("DWCrashAssistPage.requestTow.title", "Request a tow")
        material("crash_assist_learn_more", "{'title': 'info.title', 'items': [{'icon': 'ic_hexagon_item', " +
                "'title': 'info.item', 'subTitle': 'info.item.sub'}], 'buttonItems': [{'title': 'info.requirements', " +
                "'action': 'crashRequirements'}]}")
        material("info.title", "How crash assistance works")
        material("info.item", "We detect a crash")
        material("info.item.sub", "and call you")
        material("info.requirements", "See the requirements")
        material("CRASH_ASSIST_REQUIREMENTS_ANDROID", "<p>Keep location on</p>")
        material("crash_assist_tips", "{'title': 'tips.title', 'items': [{'title': 'tips.item'}], " +
                "'buttonItems': [{'title': 'tips.done', 'action': 'dismiss'}]}")
        material("tips.title", "After a crash")
        material("tips.item", "Turn on your hazard lights")
        material("tips.done", "Done")

        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()
        val tabLayout = tabs(main).view!!.findViewById<TabLayout>(R.id.sliding_tabs)
        val tab = (0 until tabLayout.tabCount).first { tabs(main).getFragmentAtPosition(it) is CrashAssistanceComposeFragment }
        tabLayout.getTabAt(tab)!!.view.performClick()

        // the hub shows the enabled card and a tile for each configured menu
        assertTrue(waitForText("Crash assistance watches for crashes while you drive."))
        assertTrue(texts().containsAll(listOf("Crash assistance", "Crash assist tips", "Crash assistance requirements", "Request a tow")))

        // the card's link opens the info screen with the materials' content
        click("About crash assistance")
        assertTrue(waitForText("We detect a crash"))
        assertTrue(screenIs(main, CrashAssistInfoComposeFragment::class.java))
        assertTrue(texts().containsAll(listOf("How crash assistance works", "and call you")))

        // its button opens the requirements page, which shows the material; a failed load shows the banner
        click("See the requirements")
        assertTrue(waitFor { screenIs(main, CrashAssistRequirementsComposeFragment::class.java) && webView(main) != null })
        val web = webView(main)!!
        assertEquals("<p>Keep location on</p>", shadowOf(web).lastLoadDataWithBaseURL.data)
        shadowOf(web).webViewClient.onReceivedError(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("about:blank")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }, object : WebResourceError() {
            override fun getErrorCode() = ERROR_HOST_LOOKUP
            override fun getDescription() = "offline"
        })
        assertTrue(waitForText("Something went wrong. Please try again."))

        // back on the hub, the tips tile opens the tips; Done returns to the hub
        main.onBackPressedDispatcher.onBackPressed()
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitForText("Crash assist tips"))
        click("Crash assist tips")
        assertTrue(waitForText("Turn on your hazard lights"))
        assertTrue(screenIs(main, CrashAssistTipsComposeFragment::class.java))
        click("Done")
        assertTrue(waitFor { screen(main) === tabs(main) && texts().contains("Request a tow") })

        // the tow tile opens the tow screen; its phone button dials the configured number
        click("Request a tow")
        assertTrue(waitForText("Call for a tow"))
        assertTrue(screenIs(main, CrashAssistTowComposeFragment::class.java))
        click("Call for a tow")
        val call: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("tel:18005550100"), call.data)
        // the tap, logged through the app's Compose logging facade, reaches the app's analytics logger
        assertTrue(waitFor { org.robolectric.shadows.ShadowLog.getLogsForTag("AppAnalyticsLogger").any { it.msg.startsWith("Logged custom event button_tap on Screen: crash_assist_request_tow") } })
    }

    private fun webView(main: DwApp): WebView? = screen(main)?.view?.let { find(it, WebView::class.java) }

    private fun <T> find(view: android.view.View, type: Class<T>): T? {
        if (type.isInstance(view)) return type.cast(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), type)?.let { return it }
        return null
    }
}
