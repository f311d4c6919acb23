/*
 * Handles incoming Firebase push messages for the SDK and turns them either into a remote action
 * or a posted notification. A message is first offered to the remote action dispatcher, and it
 * stops there only when the dispatcher reports success. Otherwise it is parsed into a PushMessage
 * stamped with the device and user IDs. The parsed message then passes through the subclass's
 * target-view hook and gets a notification id chosen from its collapse key or target view. Finally
 * a received event is recorded and the notification is posted with the NotificationHelper that the
 * concrete subclass supplies.
 */
package com.talvario.sdk

import android.content.Context
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * The FirebaseMessagingService subclass that handles push notifications for the SDK.
 */
abstract class PushMessageIntentService : FirebaseMessagingService() {

    /**
     * Built lazily, so the dispatcher and its DefaultCoreEnv are only created when the first
     * message needs them, by which point the service's application context is attached.
     */
    private val remoteActionDispatcher: RemoteActionDispatcher by lazy {
        RemoteActionDispatcher.get(DefaultCoreEnv(applicationContext))
    }

    /**
     * Subclasses must provide the NotificationHelper used to post the notifications.
     */
    abstract fun getNotificationHelper(context: Context): NotificationHelper

    /**
     * Can be overridden by subclasses to inspect or modify the target view string from the server.
     * The returned value becomes the targetView of the posted PushMessage.
     */
    open fun getTargetView(targetView: String?): String? = targetView

    /**
     * Decides whether and how a parsed push is shown; returns early without recording or posting
     * when the push carries neither a target view nor custom text.
     */
    fun onCmtMessageReceived(
        pushMessage: PushMessage,
        allData: Map<String, String>?,
        collapseKey: String?
    ) {
        // Works on a copy so the caller's PushMessage keeps its original target view; only the
        // copy gets the rewritten view and the noteId set below.
        val msg = pushMessage.copy(targetView = getTargetView(pushMessage.targetView))

        CLog.v(
            TAG,
            "targetView=${msg.targetView} targetUrl=${msg.targetUrl} customText=${msg.customText}"
        )

        // Only the first matching branch runs, and collapse keys are checked before the target
        // view: a NEW_RESULTS push whose target view is ACHIEVEMENTS gets id 45015, not 45016.
        // When nothing matches, noteId keeps the value PushMessage.newInstance gave it.
        when {
            // update notification id based on collapse type for new friends / new friend requests
            PUSH_MESSAGE_NEW_FRIEND_REQUEST == collapseKey ->
                msg.noteId = 45012
            PUSH_MESSAGE_NEW_FRIENDS == collapseKey ->
                msg.noteId = 45014
            PUSH_MESSAGE_NEW_RESULTS == collapseKey -> {
                msg.noteId = 45015
                // New results also schedule a background fetch, and the notification is still
                // posted after this.
                FetchNewResultsWorker.enqueue(this)
            }
            msg.targetView == "ACHIEVEMENTS" -> {
                msg.noteId = 45016
            }
            // Reached only when no collapse key or ACHIEVEMENTS branch matched, so a known
            // collapse key is displayed even with a null target view and null text.
            msg.targetView == null && msg.customText == null -> {
                CLog.w(
                    TAG,
                    "Received a push with content that this app does not know how to handle:" +
                            "targetView=${msg.targetView} targetUrl=${msg.targetUrl} customText=${msg.customText}"
                )
                // don't display notification for null targetView
                return
            }
        }

        CLog.v(TAG, "msg=$msg")

        // The event is recorded from the raw data map, not from the rewritten message, and before
        // the notification is posted.
        remoteActionDispatcher.processAction(
            RemoteAction.make(
                "record_notification_received_event",
                allData
            )
        )
        getNotificationHelper(this).postNotification(msg, null)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        CLog.i(
            TAG,
            "Received new push notification message: collapse key: ${message.collapseKey}, data: ${message.data}"
        )

        // A message the dispatcher handled is consumed here and never becomes a notification; a
        // false result falls through to normal parsing.
        if (processCmtActionFromMessage(message)) {
            return
        }

        val env = DefaultCoreEnv(applicationContext)
        // newInstance can return null, in which case the message is only logged and nothing is
        // shown.
        val msg =
            PushMessage.newInstance(message, env.configuration.deviceID, env.userManager.userID)
        if (msg != null) {
            for (key in message.data.keys) {
                CLog.v(TAG, "$key -> ${message.data[key]}")
            }

            onCmtMessageReceived(msg, message.data, message.collapseKey)
        } else {
            CLog.w(
                TAG,
                "unexpected message: collapseKey=null" +
                        " targetView=${msg?.targetView}" + "customText=${msg?.customText}" +
                        " message=$message"
            )
        }
    }

    /**
     * Returns true only when the message yields a remote action and processAction reports it
     * handled; no action, or an unhandled one, gives false.
     */
    fun processCmtActionFromMessage(message: RemoteMessage): Boolean {
        val remoteAction = PushMessageIntentServiceKt.getRemoteAction(message)
        return remoteAction?.let {
            remoteActionDispatcher.processAction(remoteAction)
        } ?: false
    }

    companion object {
        const val TAG = "PushMessageIntentService"

        /**
         * These three collapse keys each select a fixed notification id in onCmtMessageReceived.
         */
        const val PUSH_MESSAGE_NEW_FRIEND_REQUEST = "NEW_FRIEND_REQUESTS"
        const val PUSH_MESSAGE_NEW_FRIENDS = "NEW_FRIENDS"
        const val PUSH_MESSAGE_NEW_RESULTS = "NEW_RESULTS"
        const val PUSH_MESSAGE_REQUEST_LOCATION = "REQUEST_LOCATION"

        const val PUSH_ENABLE_FOREGROUND_SERVICE = "ENABLE_FOREGROUND_SERVICE"
        const val PUSH_UPLOAD_TICKS = "UPLOAD_TICKS"
        const val PUSH_UPLOAD_DEVICE_LOGS = "UPLOAD_DEVICE_LOGS"
        const val PUSH_REQUEST_SCHEDULE = "REQUEST_SCHEDULE"

        const val DATA_KEY = "cmt_command"
        const val COMMAND_NAME_KEY = "name"

        const val JOB_DOWNLOAD_NEW_RESULTS = 6224021
        const val JOB_DOWNLOAD_TARGET_VIEW = 6224022

    }

}
