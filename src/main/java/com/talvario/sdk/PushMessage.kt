package com.talvario.sdk

import android.os.Bundle

import com.talvario.sdk.types.MessageUUID
import com.google.firebase.messaging.RemoteMessage

/**
 * Holder for a received [RemoteMessage].
 *
 *
 * This is a simple POJO type class.
 */
data class PushMessage(
    /** Message target view.  */
    @JvmField val targetView: String?,
    /** Message target url.  */
    @JvmField val targetUrl: String?,
    /** Message text, visible to the user.  */
    @JvmField val customText: String?,
    /** Id of the target friend.  */
    @JvmField val targetFriendId: Int?,
    @JvmField var noteId: Int = 0,
    /** Message UUID  */
    @JvmField var messageUUID: MessageUUID?
) {
    companion object {
        /**
         * Collects the four informational note ids. It is an `IntArray` exposed as a field, so
         * callers share this one array.
         */
        @JvmField
        val INFO_NOTE_LIST = intArrayOf(
            NOTE_ID_FRIEND_REQUESTS,
            NOTE_ID_NEW_FRIENDS,
            NOTE_ID_NEW_RESULTS,
            NOTE_ID_NEW_ACHIEVEMENTS
        )

        /**
         * Key for the target friend id.
         */
        const val NOTIFICATION_TARGET_FRIEND_ID =
            "com.talvario.drivewell.NOTIFICATION_TARGET_FRIEND_ID"

        /**
         * The four ids are all in the 45012 to 45016 range, and 45013 is not used.
         */
        const val NOTE_ID_FRIEND_REQUESTS = 45012
        const val NOTE_ID_NEW_FRIENDS = 45014
        const val NOTE_ID_NEW_RESULTS = 45015
        const val NOTE_ID_NEW_ACHIEVEMENTS = 45016

        /**
         * Transform a [RemoteMessage] into a [PushMessage]
         *
         * @param message push message
         * @return null if the message has no collapse key, target view or custom text
         */
        @JvmStatic
        fun newInstance(
            message: RemoteMessage, remoteSender: String?,
            priority: Long?
        ): PushMessage? {
            val data: Map<String?, String?> = message.data
            // `opts` is read only for the `collapse_key` entry.
            val opts: Bundle = message.toIntent().extras ?: Bundle()
            val extra = opts.getString("collapse_key")
            val targetView = data["target_view"]
            val targetUrl = data["target_url"]
            val customText = data["custom_text"]
            val targetFriendIdRaw = data["target_friend_id"]

            // A missing or non-numeric `target_friend_id` becomes -1, so this value is never null.
            // For example "12" gives 12, while "abc" or an absent key gives -1.
            val targetFriendId = targetFriendIdRaw?.toIntOrNull() ?: -1

            // The purpose of this check is making sure that the push message is valid
            if (extra != null || targetView != null || customText != null) {
                // `noteId` is skipped and keeps its default of 0, which is why `messageUUID` must
                // be passed by name.
                return PushMessage(
                    targetView,
                    targetUrl,
                    customText,
                    targetFriendId,
                    messageUUID = MessageUUID.newInstance(data, remoteSender, priority)
                )
            }
            // Reached only when the collapse key, target view and custom text are all absent. Any
            // one of them present is enough to build a message.
            return null
        }
    }
}
