package com.talvario.drivewell.features.crashAssist

import android.widget.CompoundButton
import android.widget.ListView
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MoreFragment
import com.talvario.drivewell.app.SettingsFragment
import com.talvario.drivewell.features.crashAssist.ComposeNodes.click
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.crashAssist.ui.feedback.CrashAssistFeedbackComposeFragment
import com.talvario.drivewell.features.crashAssist.util.isCrashAssistSettingToggleOn
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Crash assistance with its opt-out and feedback survey in the server's configuration: the settings screen's
 * crash-assist switch, on, turns crash assistance off and stores that; the feedback survey opens; the answers
 * chosen, the other answer with its text, are saved in the user's profile fields on the server.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.crashAssist.CrashAssistOptOutTest"])
class CrashAssistOptOutTest : FeaturesAppTest() {

    @Test
    fun settingsSwitchOptsOutAndTheSurveyAnswerIsSaved() {
        configure("mobileui:crash_assist_config", "{'enabled': true, 'opt_out_config': {'enabled': true, " +
                "'survey_config': {'enabled': true, 'max_times_to_show': 2}}}")
        material("crash_assist_feedback", "{'title': 'fb.title', 'body': 'fb.body', 'items': ['fb.rarely', 'fb.other'], " +
                "'placeholder': 'fb.placeholder', 'submit_dialog_title': 'fb.dialog', 'submit_button_title': 'fb.send', " +
                "'submit_confirmation': 'fb.thanks', 'submit_done_button_title': 'fb.done', " +
                "'analytics_identifier': {'screen': 'ca_feedback', 'submit_button': 'send', 'done_button': 'done'}}")
        material("fb.title", "Why did you turn crash assistance off?")
        material("fb.rarely", "I rarely drive")
        material("fb.other", "Something else")
        material("fb.body", "Tell us why")
        material("fb.placeholder", "Tell us more")
        material("fb.send", "Send")
        val main = startLoggedIn()

        // the more tab's Settings entry opens the settings screen, crash assistance on
        val tabLayout = tabs(main).requireView().findViewById<TabLayout>(R.id.sliding_tabs)
        (0 until tabLayout.tabCount).first { tabs(main).getFragmentAtPosition(it) is MoreFragment }
                .let { tabLayout.getTabAt(it)!!.view.performClick() }
        idle()
        val list = tabs(main).selectedFragment!!.requireView().findViewById<ListView>(R.id.ListViewMore)
        (0 until list.adapter.count).map { list.adapter.getView(it, null, list) }
                .first { it.findViewById<TextView>(R.id.text).text == "Settings" }.performClick()
        assertTrue(waitFor { screen(main) is SettingsFragment && settingsSwitch(main)?.isChecked == true })
        assertTrue(isCrashAssistSettingToggleOn())

        // turning the switch off turns crash assistance off and stores that
        settingsSwitch(main)!!.performClick()
        assertTrue(waitFor { !isCrashAssistSettingToggleOn() })

        // the survey opens; the answers chosen, the last ("other") with its text, are saved in the user's
        // profile fields
        ComposeNodes.framesOnTheClock()
        assertTrue(waitFor { screen(main) is CrashAssistFeedbackComposeFragment && ComposeNodes.texts().contains("I rarely drive") })
        assertTrue(ComposeNodes.texts().contains("Why did you turn crash assistance off?"))
        click("I rarely drive")
        click("Something else") // the other answer shows its text field, with its hint, which takes the text
        assertTrue(waitFor { ComposeNodes.texts().contains("Tell us more") })
        assertTrue(waitFor { runCatching { ComposeNodes.type(0, "I use another app") }.isSuccess })
        assertTrue(waitFor { ComposeNodes.enabled("Send") })
        click("Send")
        assertTrue(waitFor { lastRequest("POST", "/api/v1/profilefields/") != null })
        val field = JsonParser.parseString(lastRequest("POST", "/api/v1/profilefields/").bodyText()).asJsonObject
        assertEquals("disabled_ca_user_feedback", field.get("field_name").asString)
        assertEquals(listOf("I rarely drive", "Something else"), JsonParser.parseString(field.get("field_value").asString).asJsonObject
                .getAsJsonArray("feedback").map { it.asString })
        assertEquals(appserver.CoreApi.of(server).shortUserId(EMAIL), field.get("user_id").asLong)
        assertFalse(isCrashAssistSettingToggleOn())
    }

    private fun settingsSwitch(main: com.talvario.enterprise.mercurygo.DwApp) =
        screenView(main, R.id.settings_crashassist_toggle) as? CompoundButton
}
