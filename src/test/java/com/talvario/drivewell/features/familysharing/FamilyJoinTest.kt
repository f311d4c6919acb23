package com.talvario.drivewell.features.familysharing

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.CoreApi
import appserver.FamilySharingApi
import appserver.FeaturesApi
import appserver.TripsApi
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ComposeNodes
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.familysharing.ui.create.FamilyDecisionFragment
import com.talvario.drivewell.features.familysharing.ui.details.FamilySharingDetailsFragment
import com.talvario.drivewell.features.familysharing.ui.invite.FSInvitationDialogFragment
import com.talvario.drivewell.features.familysharing.ui.join.FamilyJoinByCodeFragment
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberMapFragment
import com.talvario.drivewell.features.familysharing.ui.profile.FSMemberProfileFragment
import com.talvario.enterprise.mercurygo.DwApp
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Date
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/**
 * Another account's family on the server, with its invitation code and that account's trips, scores and streaks,
 * shared with the family: the dialog of its invitation to the user names its admin, and ignoring it refuses it; the
 * decision screen's join takes the code and makes the user a member; a member tap opens
 * the member's profile with its tabs; the trips tab lists the member's trips; a trip tap opens the trip's map screen
 * with its summary, whose arrow moves to the next trip (the map itself needs Play services); the trends tab shows the
 * member's score history; the streaks tab shows its streaks.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.familysharing.FamilyJoinTest"])
class FamilyJoinTest : FeaturesAppTest() {

    private fun shown(main: DwApp, type: Class<*>) = type.isInstance(screen(main)) && screen(main)!!.view != null

    @Test
    fun userJoinsByCodeAndSeesTheMembersTripsTrendsAndStreaks() {
        configure(app.getString(R.string.MIMO_ENABLE_FAMILY_SHARING_CONFIG_KEY), true)
        configure(app.getString(R.string.gt_family_view_card_dashboard), true)
        configure("StreaksCardOrder", "{'ScoreCardOrderDefaultKey': ['brake']}")
        configure(app.getString(R.string.family_sharing_profile_tab), "['Trips', 'Trends', 'Streaks']")
        dashboardCards(R.string.dashboard_card_family)
        CoreApi.of(server).putAccount(JsonObject().apply { addProperty("email", "ann@example.com") })
        val ann = CoreApi.of(server).shortUserId("ann@example.com")
        val families = FamilySharingApi.of(server)
        val group = families.putGroup(ann, "The Lees")
        families.putMembership(group.get("id").asInt, ann, "admin", true, true)
        // Ann has invited the user too
        CoreApi.of(server).putAccount(JsonObject().apply { addProperty("email", EMAIL) })
        val me = CoreApi.of(server).shortUserId(EMAIL)
        families.putMembership(group.get("id").asInt, me, "invite_pending", false, false)
        val today = LocalDate.now(ZoneOffset.UTC)
        for (i in 1..2) {
            TripsApi.of(server).putTrip(ann, JsonObject().apply {
                add("start", JsonObject().apply { addProperty("ts", "${today.minusDays(i.toLong())}T08:00:00Z") })
                add("end", JsonObject().apply { addProperty("ts", "${today.minusDays(i.toLong())}T08:30:00Z") })
                addProperty("utc_offset", "-05:00:00")
                addProperty("score", 70 + i * 10)
                addProperty("star_rating", 4)
                addProperty("star_rating_brake", 5)
                addProperty("distance_mapmatched_km", 10.0 * i)
            })
            FeaturesApi.of(server).addScoreHistory(ann.toString(), JsonObject().apply {
                addProperty("date", today.minusDays(i.toLong()).toString())
                addProperty("overall", 70 + i * 10)
                addProperty("trips", 1)
            })
        }
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()

        // the invitation's dialog names the family's admin; the user ignores it
        assertTrue(waitFor { shown(main, FSInvitationDialogFragment::class.java) })
        assertEquals(app.getString(R.string.family_invitation_message, "ann@example.com"),
                (screenView(main, R.id.txtInvitationDescription) as TextView).text.toString())
        screenView(main, R.id.butTxtIgnoreInvitation)!!.performClick()
        assertTrue(waitFor { families.membershipsOf(me).isEmpty() && !shown(main, FSInvitationDialogFragment::class.java) })

        // the card's decision screen joins the family by its code
        assertTrue(waitFor { tabs(main).getFragmentAtPosition(0).view?.findViewById<View>(R.id.but_family_more)?.isShown == true })
        tabs(main).getFragmentAtPosition(0).requireView().findViewById<View>(R.id.but_family_more).performClick()
        assertTrue(waitFor { shown(main, FamilyDecisionFragment::class.java) })
        screenView(main, R.id.butJoinGroup).performClick()
        assertTrue(waitFor { shown(main, FamilyJoinByCodeFragment::class.java) })
        (screenView(main, R.id.edit_invitation_code) as TextView).text = group.get("invitation_code").asString
        screenView(main, R.id.but_join_group).performClick()
        assertTrue(waitFor { shown(main, FamilySharingDetailsFragment::class.java) && text(screen(main)!!.requireView(), "ann@example.com") != null })
        assertTrue(text(screen(main)!!.requireView(), EMAIL) != null)
        assertEquals("member", families.membershipsOf(me).single().get("membership_status").asString)

        // a tap on the member opens the member's profile with the three tabs the configuration names
        memberRow(main, "ann@example.com").performClick()
        assertTrue(waitFor { shown(main, FSMemberProfileFragment::class.java) && tabLayout(main)?.tabCount == 3 })
        assertEquals(listOf("Trips", "Trends", "Streaks"),
                (0 until 3).map { tabLayout(main)!!.getTabAt(it)!!.text.toString() })

        // the trips tab lists the member's two trips
        assertTrue(waitFor { (screenView(main, R.id.trip_list) as? RecyclerView)?.adapter?.itemCount == 2 })

        // a trip opens its map screen (newest first); the next arrow moves to the other trip
        assertTrue(waitFor { screenView(main, R.id.trip_layout) != null })
        screenView(main, R.id.trip_layout)!!.performClick()
        assertTrue(waitFor { shown(main, FSMemberMapFragment::class.java) && distanceText(main).contains("10.0") })
        screenView(main, R.id.map_navigation_right)!!.performClick()
        assertTrue(waitFor { distanceText(main).contains("20.0") })
        // at the last trip only the back arrow shows
        assertEquals(View.INVISIBLE, screenView(main, R.id.map_navigation_right)!!.visibility)
        assertEquals(View.VISIBLE, screenView(main, R.id.map_navigation_left)!!.visibility)

        // back on the profile, the trends tab shows the member's score history, newest day first
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { shown(main, FSMemberProfileFragment::class.java) && screenView(main, R.id.vp_family_profile_pages)!!.height > 0 })
        tabLayout(main)!!.getTabAt(1)!!.view.performClick()
        val newest = SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(
                Date.from(today.minusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant()))
        assertTrue(waitFor { screenView(main, R.id.trends_list)?.let { text(it, newest) } != null })

        // the streaks tab shows the member's braking streak of two trips
        tabLayout(main)!!.getTabAt(2)!!.view.performClick()
        assertTrue(waitFor { (screenView(main, R.id.streaks_list) as? RecyclerView)?.let { it.isShown && it.childCount > 0 } == true })
        assertTrue(text(screenView(main, R.id.streaks_list)!!, app.getString(R.string.analyze_fragment_streaks_braking_title)) != null)
        assertTrue(text(screenView(main, R.id.streaks_list)!!,
                app.resources.getQuantityString(R.plurals.analyze_fragment_streaks_total_trips_label, 2, 2)) != null)
    }

    private fun tabLayout(main: DwApp) = screenView(main, R.id.tbl_family_profile_tabs) as? TabLayout

    private fun distanceText(main: DwApp) =
        (screenView(main, R.id.drive_distance_for_duration_text_view) as? TextView)?.text?.toString().orEmpty()

    private fun memberRow(main: DwApp, name: String): View {
        var row: View = text(screen(main)!!.requireView(), name)
        while (row.parent !is RecyclerView) row = row.parent as View
        return row
    }
}
