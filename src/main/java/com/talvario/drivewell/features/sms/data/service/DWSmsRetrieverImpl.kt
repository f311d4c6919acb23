/*
 * Receives SMS text through the Google Play services SMS Retriever and hands each message to
 * callers through a channel. A broadcast receiver is registered only after the client's start task
 * succeeds, and this object is set as that receiver's listener. The broadcastReceiver field is the
 * shared state. Each start drops any receiver already held, and each stop unregisters it and
 * clears the field. A stop also runs on the application lifecycle's ON_DESTROY.
 */
package com.talvario.drivewell.features.sms.data.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter

import androidx.lifecycle.Lifecycle

import com.talvario.drivewell.common.di.qualifier.ApplicationLifecycle
import com.talvario.drivewell.common.util.DispatcherProvider
import com.talvario.drivewell.common.util.eventsAsFlowFiltered
import com.talvario.drivewell.common.util.registerReceiverWithExport
import com.talvario.drivewell.features.sms.di.qualifier.SMSScope
import com.talvario.sdk.CLog
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient
import com.google.android.gms.tasks.Task

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.launch

internal class DWSmsRetrieverImpl(
    private val context: Context,
    private val smsRetrieverClient: SmsRetrieverClient,
    @SMSScope private val scope: CoroutineScope,
    @ApplicationLifecycle private val lifecycle: Lifecycle,
    private val dispatcherProvider: DispatcherProvider,
) : DWSmsRetriever, SmsListener {

    /**
     * No capacity is given, so this is a rendezvous channel: each send suspends until a reader
     * receives it. Elements that are sent but never delivered, for example after cancellation, are
     * logged.
     */
    private val _smsMessage = Channel<String>(onUndeliveredElement = {
        CLog.e(TAG, "Unable to deliver the message due to $it")
    })

    override fun getSmsMessage(): ReceiveChannel<String> = _smsMessage

    private var broadcastReceiver: BroadcastReceiver? = null

    init {
        stopRetrievingSmsOnAppQuit()
    }

    override fun startRetrievingSms() {
        stopRetrievingSmsIfActive()
        val task: Task<Void> =
            smsRetrieverClient.startSmsRetriever()
        // The receiver is registered only once the start task succeeds. On failure nothing is
        // registered and the error is just logged.
        task.addOnSuccessListener {
            startSmsBroadCastReceiver()
        }
        task.addOnFailureListener {
            CLog.e(TAG, "Unable to start SmsRetriever: ", it)
        }

    }

    override fun stopRetrievingSms() {
        stopSmsBroadCastReceiver()
    }

    private fun startSmsBroadCastReceiver() {
        // Drops any receiver registered while the start task was pending, so an earlier one is not
        // left registered.
        stopRetrievingSmsIfActive()
        broadcastReceiver = SmsBroadcastReceiver().also { it.registerListener(this) }
        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)

        context.registerReceiverWithExport(
            broadcastReceiver,
            intentFilter,
            SmsRetriever.SEND_PERMISSION,
            exported = true
        )
    }

    private fun stopSmsBroadCastReceiver() {
        try {
            broadcastReceiver?.let {
                // The field is cleared before unregistering. If unregisterReceiver throws
                // IllegalArgumentException, the receiver is still dropped from this object and the
                // error is only logged.
                broadcastReceiver = null
                context.unregisterReceiver(it)
            }
        } catch (e: IllegalArgumentException) {
            CLog.e(TAG, "Unable to unregister the broadcast receiver: ", e)
        }
    }

    private fun stopRetrievingSmsIfActive() {
        if (broadcastReceiver != null) stopRetrievingSms()
    }

    private fun stopRetrievingSmsOnAppQuit() {
        scope.launch {
            // Collects lifecycle events filtered to ON_DESTROY on the main dispatcher and stops
            // retrieval for each one.
            lifecycle.eventsAsFlowFiltered(dispatcherProvider.main, Lifecycle.Event.ON_DESTROY).collect {
                stopRetrievingSms()
            }
        }
    }

    override fun onSmsReceived(message: String) {
        // Sent from a coroutine because send can suspend until a reader takes the message.
        scope.launch {
            _smsMessage.send(message)
        }
    }

    /**
     * Errors are only logged and nothing is sent to the channel, so readers keep waiting.
     */
    override fun onSmsReceiveError(reason: String) {
        CLog.e(TAG, "Unable to receive SMS message due to $reason")
    }

    companion object {
        const val TAG = "DWSmsRetriever"
    }
}
