package com.talvario.drivewell.features.familysharing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.CoreApi
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.talvario.drivewell.R
import com.talvario.drivewell.app.InviteDriversFragment
import com.talvario.drivewell.app.TabFragment
import com.talvario.drivewell.features.crashAssist.ComposeNodes
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment
import com.talvario.enterprise.mercurygo.DwApp
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * A family admin whose policy holds another driver, the invite-drivers button on in the family sharing configuration
 * (show_invite_unregistered_driver): the family screen's list ends with the invite-drivers button, which opens the
 * invite screen with the policy's other driver; the number entered reaches the server as the driver's mobile.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.familysharing.FamilyInviteDriversTest"])
class FamilyInviteDriversTest : FeaturesAppTest() {

    private fun shown(main: DwApp, type: Class<*>) = type.isInstance(screen(main)) && screen(main)!!.view != null

    @Test
    fun familyScreenInvitesThePolicysDriver() {
        configure(app.getString(R.string.MIMO_ENABLE_FAMILY_SHARING_CONFIG_KEY), true)
        configure(app.getString(R.string.gt_family_view_card_dashboard), true)
        configure(app.getString(R.string.string_7f120719), "{'show_invite_unregistered_driver': true}")
        dashboardCards(R.string.dashboard_card_family)
        CoreApi.of(server).putAccount(JsonObject().apply { addProperty("email", EMAIL); addProperty("policy_number", "P-7") })
        val driver = JsonObject().apply { addProperty("email", "pat@example.com"); addProperty("policy_number", "P-7") }
        CoreApi.of(server).putAccount(driver.apply { addProperty("first_name", "Pat"); addProperty("last_name", "Lee") })
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()

        // the card's family creation leads to the family screen
        assertTrue(waitFor { tabs(main).getFragmentAtPosition(0).view?.findViewById<View>(R.id.but_family_more)?.isShown == true })
        tabs(main).getFragmentAtPosition(0).requireView().findViewById<View>(R.id.but_family_more).performClick()
        assertTrue(waitFor { shown(main, FamilyDecisionFragment::class.java) })
        screenView(main, R.id.butCreateFamily).performClick()
        assertTrue(waitFor { shown(main, FamilySharingDetailsFragment::class.java) && text(screen(main)!!.requireView(), EMAIL) != null })

        // the list: the user, then the invite-drivers button, which opens the invite screen with the policy's driver
        val members = screenView(main, R.id.vgvFamilyMembers) as RecyclerView
        assertEquals(2, members.adapter!!.itemCount)
        members.scrollToPosition(1)
        assertTrue(waitFor { text(members, "Invite drivers") != null })
        text(members, "Invite drivers")!!.performClick()
        assertTrue(waitFor { shown(main, InviteDriversFragment::class.java) && text(screen(main)!!.requireView(), "Pat Lee") != null })

        // the number entered goes to the server as the driver's mobile, and the app goes on to the tabs
        (screenView(main, R.id.invited_mobile) as TextView).text = "212-555-0123"
        assertTrue(waitFor { screenView(main, R.id.btn_continue)!!.isEnabled })
        screenView(main, R.id.btn_continue)!!.performClick()
        assertTrue(waitFor { lastRequest("POST", "/api/v1/profilefields/") != null && shown(main, TabFragment::class.java) })
        val invited = JsonParser.parseString(lastRequest("POST", "/api/v1/profilefields/")!!.bodyText()).asJsonObject
        assertEquals(CoreApi.of(server).shortUserId("pat@example.com"), invited.get("user_id").asLong)
        assertEquals("mobile", invited.get("field_name").asString)
        assertTrue(invited.get("field_value").asString.filter(Char::isDigit).endsWith("2125550123"))
    }
}
