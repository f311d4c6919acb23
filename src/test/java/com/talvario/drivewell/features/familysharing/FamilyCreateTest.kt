package com.talvario.drivewell.features.familysharing

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.FamilySharingApi
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ComposeNodes
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.familysharing.domain.repo.FamilySharingRepo
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment
import com.talvario.drivewell.features.familysharing.ui.invite.FamilyInviteNewMembersFragment
import com.talvario.enterprise.mercurygo.DwApp
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * A user with no family, family sharing on in the server's configuration: the dashboard's family card offers
 * to create or join; the decision screen creates a family on the server; the family screen lists the user and its
 * sharing button turns on trip and location sharing; the invite screen gets an invitation code and shares it; the
 * family screen's menu deletes the family on the server.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.familysharing.FamilyCreateTest"])
class FamilyCreateTest : FeaturesAppTest() {

    private fun shown(main: DwApp, type: Class<*>) = type.isInstance(screen(main)) && screen(main)!!.view != null

    @Test
    fun cardCreatesAFamilyThatInvitesSharesAndIsDeleted() {
        configure(app.getString(R.string.MIMO_ENABLE_FAMILY_SHARING_CONFIG_KEY), true)
        configure(app.getString(R.string.gt_family_view_card_dashboard), true)
        configure(app.getString(R.string.string_7f120719), "{'enable_opt_in_sharing_buttons': true}")
        dashboardCards(R.string.dashboard_card_family)
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()
        val families = FamilySharingApi.of(server)

        // the card offers the family screens
        assertTrue(waitFor { tabs(main).getFragmentAtPosition(0).view?.findViewById<View>(R.id.but_family_more)?.isShown == true })
        tabs(main).getFragmentAtPosition(0).requireView().findViewById<View>(R.id.but_family_more).performClick()

        // creating a family makes the group on the server, with the user its admin
        assertTrue(waitFor { shown(main, FamilyDecisionFragment::class.java) })
        screenView(main, R.id.butCreateFamily).performClick()
        assertTrue(waitFor { shown(main, FamilySharingDetailsFragment::class.java) && text(screen(main)!!.requireView(), EMAIL) != null })
        val group = families.groups().single()
        assertEquals("admin", families.membershipsOf(1001).single().get("membership_status").asString)

        // the family screen lists the user; its button turns sharing on
        assertEquals(2, memberRows(main))
        text(screen(main)!!.requireView(), "Turn on sharing").performClick()
        confirm(R.string.family_auto_share_enable_popup_title)
        assertTrue(waitFor { families.membershipsOf(1001).single().get("allow_sharing_trip_data").asBoolean })
        assertTrue(families.membershipsOf(1001).single().get("allow_sharing_location_data").asBoolean)

        // the invite screen gets an invitation code for the family, shows it (and again on the next visit) and shares it
        screenView(main, R.id.imgAddMember).performClick()
        assertTrue(waitFor { shown(main, FamilyInviteNewMembersFragment::class.java) && families.groups().single().has("invitation_code") })
        val code = families.groups().single().get("invitation_code").asString
        // the app keeps the group the server answered with the code
        assertTrue(waitFor { FamilySharingRepo.mGroupObj.value?.results?.firstOrNull()?.invitationCode == code })
        assertTrue(waitFor { (screenView(main, R.id.txt_invitation_code) as TextView).text.toString() == code })
        assertTrue(screenView(main, R.id.but_share_send_code)!!.isEnabled)
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { shown(main, FamilySharingDetailsFragment::class.java) })
        screenView(main, R.id.imgAddMember).performClick()
        assertTrue(waitFor { shown(main, FamilyInviteNewMembersFragment::class.java) &&
                screenView(main, R.id.txt_invitation_code).let { it is TextView && it.text.toString() == code } })
        screenView(main, R.id.but_share_send_code).performClick()
        val share: Intent = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))

        // the admin deletes the family from the family screen's menu
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { shown(main, FamilySharingDetailsFragment::class.java) })
        shadowOf(main).clickMenuItem(R.id.deleteGroupWrapUp)
        confirm(R.string.delete_group_title)
        // the stand-in logs the request before it has deleted the group
        assertTrue(waitFor { lastRequest("DELETE", "/api/v1/groups/" + group.get("id").asInt + "/") != null && families.groups().isEmpty() })
    }

    @Test
    @Config(instrumentedPackages = ["com.talvario.drivewell.features.familysharing.FamilyCreateFails"])
    fun aFamilyTheServerCannotCreateShowsTheError() {
        configure(app.getString(R.string.MIMO_ENABLE_FAMILY_SHARING_CONFIG_KEY), true)
        configure(app.getString(R.string.gt_family_view_card_dashboard), true)
        dashboardCards(R.string.dashboard_card_family)
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()
        assertTrue(waitFor { tabs(main).getFragmentAtPosition(0).view?.findViewById<View>(R.id.but_family_more)?.isShown == true })
        tabs(main).getFragmentAtPosition(0).requireView().findViewById<View>(R.id.but_family_more).performClick()
        assertTrue(waitFor { shown(main, FamilyDecisionFragment::class.java) })

        // the server is gone: the request fails and the decision screen tells so
        server.close()
        screenView(main, R.id.butCreateFamily).performClick()
        assertTrue(waitFor { ShadowDialog.getShownDialogs().any {
            it.isShowing && it is AlertDialog && shadowOf(it).title == app.getString(R.string.fs_AlertTitleError) } })
    }

    /** Taps the positive button of the latest dialog on show with this title. */
    private fun confirm(title: Int) {
        val dialog = ShadowDialog.getShownDialogs().last {
            it.isShowing && it is AlertDialog && shadowOf(it).title == app.getString(title)
        } as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    private fun memberRows(main: DwApp): Int =
        screenView(main, R.id.vgvFamilyMembers)?.let { (it as RecyclerView).adapter?.itemCount } ?: -1
}
