package com.talvario.drivewell.features.crashAssist

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.provider.ContactsContract
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.talvario.drivewell.R
import com.talvario.drivewell.features.crashAssist.ComposeNodes.click
import com.talvario.drivewell.features.crashAssist.ComposeNodes.texts
import com.talvario.drivewell.features.crashAssist.ComposeNodes.waitFor
import com.talvario.drivewell.features.crashAssist.ui.addcontactflow.AddContactToDeviceFlowFragment
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.EmergencyContactListFragment
import com.talvario.drivewell.features.crashAssist.ui.emergencycontactflow.EmergencyContactScreenFragment
import com.talvario.enterprise.mercurygo.DwApp
import com.talvario.enterprise.mercurygo.FeaturesAppTest
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * The crash-assistance steps the dashboard runs after login, on the crash-assist configuration the server holds:
 * the assistance number is offered for the device's contacts and the contacts app is asked to add it; on the
 * emergency-contact screen, a contact typed in is saved on the server, shown in the list and removed.
 * On the way: the device's contacts, read through the device-contacts retriever, lack the assistance number,
 * so it is offered; the V1 API service saves and removes the contact.
 */
@Config(instrumentedPackages = ["com.talvario.drivewell.features.crashAssist.CrashAssistContactsTest"])
class CrashAssistContactsTest : FeaturesAppTest() {

    private fun screenIs(main: DwApp, type: Class<*>) = type.isInstance(screen(main)) && screen(main)!!.view != null

    @Test
    fun dashboardOffersTheAssistanceContactThenEmergencyContacts() {
        configure("mobileui:crash_assist_config", "{'enabled': true, 'emergency_contact_flow': {'enabled': true, " +
                "'add_crash_assist_contact': true}, 'crash_assist_contact': {'contact_name': 'Crash Help', " +
                "'contact_number': '18005550123'}}")
        dashboardCards(R.string.dashboard_card_crash_assist)
        val main = startLoggedIn()
        ComposeNodes.framesOnTheClock()

        // the assistance number is offered; adding it hands the contact to the contacts app
        assertTrue(waitFor { screenIs(main, AddContactToDeviceFlowFragment::class.java) && texts().isNotEmpty() })
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_CONTACTS)
        click("Add to contacts")
        assertTrue(waitFor { shadowOf(main).peekNextStartedActivityForResult() != null })
        val insert = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_INSERT, insert.action)
        assertEquals("Crash Help", insert.getStringExtra(ContactsContract.Intents.Insert.NAME))
        assertEquals("18005550123", insert.getStringExtra(ContactsContract.Intents.Insert.PHONE))
        shadowOf(main).receiveResult(insert, Activity.RESULT_OK, Intent())

        // with no emergency contact yet the dashboard opens the emergency-contact screen; one typed in is saved
        assertTrue(waitFor { screenIs(main, EmergencyContactScreenFragment::class.java) })
        screenView(main, R.id.button2).performClick()
        assertTrue(waitFor { main.supportFragmentManager.findFragmentByTag("AddManualContactDialog")?.view != null })
        val dialog = main.supportFragmentManager.findFragmentByTag("AddManualContactDialog")!!.requireView()
        // Add stays off for a number too short even when the name is typed after it; a plus and fifteen digits stay whole
        dialog.findViewById<TextView>(R.id.phone_number_edit_view).text = "12345"
        dialog.findViewById<TextView>(R.id.first_name_edit_view).text = "Ann"
        assertFalse(dialog.findViewById<TextView>(R.id.add_contact_button).isEnabled)
        dialog.findViewById<TextView>(R.id.phone_number_edit_view).text = "+441234567890123"
        assertEquals("+441234567890123", dialog.findViewById<TextView>(R.id.phone_number_edit_view).text.toString())
        assertTrue(dialog.findViewById<TextView>(R.id.add_contact_button).isEnabled)
        dialog.findViewById<TextView>(R.id.first_name_edit_view).text = "Ann"
        dialog.findViewById<TextView>(R.id.last_name_edit_view).text = "Lee"
        dialog.findViewById<TextView>(R.id.phone_number_edit_view).text = "6175550142"
        dialog.findViewById<TextView>(R.id.add_contact_button).performClick()
        assertTrue(waitFor { screenIs(main, EmergencyContactListFragment::class.java) && text(screen(main)!!.requireView(), "Ann") != null })
        val saved = JsonParser.parseString(lastRequest("POST", "/api/v1/emergency_contacts/").bodyText()).asJsonObject
        assertEquals("16175550142", saved.get("mobile").asString)
        assertEquals("Ann Lee", text(screen(main)!!.requireView(), "Ann").text.toString())
        assertEquals(1, contactRows(main))

        // ... and removed after the confirmation
        screenView(main, R.id.remove_mark).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(waitFor { lastRequest("PATCH", "/api/v1/emergency_contacts/1001/") != null })
        val removed = JsonParser.parseString(lastRequest("PATCH", "/api/v1/emergency_contacts/1001/").bodyText()).asJsonObject
        assertEquals("16175550142", removed.get("mobile").asString)
    }

    private fun contactRows(main: DwApp): Int =
        screen(main)?.view?.findViewById<RecyclerView>(R.id.contact_list)?.adapter?.itemCount ?: -1
}
