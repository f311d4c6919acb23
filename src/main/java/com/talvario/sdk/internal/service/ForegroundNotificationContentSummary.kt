/*
 * Reduces a Notification to its title, text and small-icon resource id so that the visible content
 * of two notifications can be compared.
 */
package com.talvario.sdk.internal.service

import android.app.Notification
import android.graphics.drawable.Icon
import android.os.Build

data class ForegroundNotificationContentSummary(
    val contentTitle: CharSequence,
    val contentText: CharSequence,
    val smallIcon: Int,
) {
    /**
     * Relies on data-class equality over all three fields, so a missing title or text compares as
     * its placeholder.
     */
    fun isDuplicate(
        other: ForegroundNotificationContentSummary
    ): Boolean {
        return this == other
    }

    companion object {
        fun fromNotification(notification: Notification): ForegroundNotificationContentSummary {
            val extras = notification.extras
            // From API 28 the id comes from smallIcon, or 0 when unset or not a resource. Older
            // releases read the icon field.
            val smallIcon = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                notification.smallIcon?.takeIf { it.type == Icon.TYPE_RESOURCE }?.resId ?: 0
            else
                notification.icon

            // Missing extras, or a missing title or text, fall back to fixed placeholders, so
            // these fields are never null.
            return ForegroundNotificationContentSummary(
                contentTitle = extras?.getCharSequence(Notification.EXTRA_TITLE) ?: "CONTENT_TITLE",
                contentText = extras?.getCharSequence(Notification.EXTRA_TEXT) ?: "CONTENT_TEXT",
                smallIcon = smallIcon
            )
        }
    }
}
