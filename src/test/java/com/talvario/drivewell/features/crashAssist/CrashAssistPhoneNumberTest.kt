package com.talvario.drivewell.features.crashAssist

import appserver.CrashAssistApi
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ComposeNodes.click
import com.talvario.drivewell.features.crashAssist.ComposeNodes.type
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitForText
import com.talvario.drivewell.features.crashAssist.ui.pnc.collection.PNCCollectionFragment
import com.talvario.drivewell.features.crashAssist.ui.pnc.verification.PNCVerificationFragment
import com.talvario.drivewell.features.crashAssist.util.isCrashAssistSettingToggleOn
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import playservices.PlayServicesHost
import org.robolectric.annotation.Config

/**
 * A user without a mobile number, crash assistance with phone-number collection in the server's configuration:
 * the dashboard's crash-assist card, from the app's default card list, shows crash assistance off, then on; the
 * dashboard offers the collection; the number typed in is sent and a code is texted to it; the text arrives through
 * the SMS Retriever and the code is taken from it into the code field; the code verifies the number; the success
 * popup returns to the tabs; crash assistance, held off while the number was missing, is stored on. On the way: the
 * phone region the geo-phone service gives formats the number and prefixes its country code; the V3 API service
 * sends it.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.crashAssist.CrashAssistPhoneNumberTest"])
class CrashAssistPhoneNumberTest : FeaturesAppTest() {

    @Test
    fun dashboardCollectsAndVerifiesTheNumberThenCrashAssistIsOn() {
        configure("mobileui:crash_assist_config", "{'enabled': true, 'phone_number_collection': {'enabled': true}}")
        material("PhoneNumberCollection.add.buttonText", "Send code")
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()

        // the card shows crash assistance off while the number is missing
        assertTrue(waitForText(app.getString(R.string.CrashAssist__off)))
        assertTrue(ComposeNodes.texts().containsAll(
            listOf(app.getString(R.string.CrashAssist__statusLabel_off), app.getString(R.string.CrashAssist__settings))))

        // the dashboard's dialog leads to the collection screen; the number is sent for a code
        assertTrue(waitForText("Continue"))
        assertFalse(isCrashAssistSettingToggleOn())
        click("Continue")
        assertTrue(waitFor { screen(main) is PNCCollectionFragment && ComposeNodes.texts().contains("Send code") })
        // a number typed with separators is taken as its digits, which fit the field's length
        type(0, "617-555-0199")
        assertTrue(waitForText("(617) 555-0199"))
        type(0, "6175550199")
        assertTrue(waitForText("(617) 555-0199"))
        click("Send code")
        assertTrue(waitFor { screen(main) is PNCVerificationFragment })
        val sent = JsonParser.parseString(lastRequest("POST", "/mobile/v3/update_app_user_mobile").bodyText()).asJsonObject
        assertEquals("16175550199", sent.get("mobile").asString)
        val code = CrashAssistApi.of(server).sentCodes["16175550199"]!!.single()

        // the text reaches the SMS Retriever the screen started; its code fills the code field
        assertTrue(waitForText("Verify"))
        // (the text comes once the app listens for it: its receiver is registered when the retriever has started)
        assertTrue(waitFor { org.robolectric.Shadows.shadowOf(app).registeredReceivers.any {
            it.intentFilter.hasAction(com.google.android.gms.auth.api.phone.SmsRetriever.SMS_RETRIEVED_ACTION) } })
        assertTrue(waitFor { PlayServicesHost.deliverSms("Your verification code is $code. FA+9qCX9VSu") })
        assertTrue(waitForText(code))

        // the code verifies the number; the success popup returns to the tabs
        click("Verify")
        assertTrue(waitForText("Number verified"))
        assertEquals(listOf("16175550199"), CrashAssistApi.of(server).verifiedNumbers)
        click("Back to crash assistance")
        assertTrue(waitFor { screen(main) === tabs(main) })

        // crash assistance is now stored on; the card shows it on
        assertTrue(waitFor { isCrashAssistSettingToggleOn() })
        assertTrue(waitForText(app.getString(R.string.CrashAssist__on)))
        assertTrue(ComposeNodes.texts().contains(app.getString(R.string.CrashAssist__statusLabel_on)))
    }
}
