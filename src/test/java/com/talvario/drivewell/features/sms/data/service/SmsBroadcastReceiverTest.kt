/*
 * Feeds intents straight into SmsBroadcastReceiver.onReceive and records what its registered
 * SmsListener is told, as prefixed strings in events. deliver always attaches a Play services
 * Status and the same message text, so between calls only the action and the status code vary.
 */
package com.talvario.drivewell.features.sms.data.service

import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** SMS PIN auto-retrieval, beyond the app test's delivered text: a timeout reaches the listener as an error; other codes and actions reach it not at all. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SmsBroadcastReceiverTest {

    private val events = mutableListOf<String>()
    private val receiver = SmsBroadcastReceiver().apply {
        registerListener(object : SmsListener {
            override fun onSmsReceived(message: String) { events += "sms:$message" }
            override fun onSmsReceiveError(reason: String) { events += "error:$reason" }
        })
    }

    private fun deliver(action: String, statusCode: Int) {
        val intent = Intent(action)
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(statusCode))
            .putExtra("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your PIN is 123456")
        receiver.onReceive(ApplicationProvider.getApplicationContext(), intent)
    }

    @Test
    fun timeoutOtherCodesAndOtherActions() {
        // 15 is the Play services CommonStatusCodes.TIMEOUT code, which the receiver reports as
        // the Timeout error.
        deliver(DWSmsRetriever.SMS_RETRIEVED_INTENT_FILTER, 15)
        // Code 8 is neither success nor timeout, and it produces no event.
        deliver(DWSmsRetriever.SMS_RETRIEVED_INTENT_FILTER, 8)
        // A foreign action is ignored, even with status 0, the success code.
        deliver("some.other.ACTION", 0)
        assertEquals(listOf("error:Timeout"), events)
    }
}
