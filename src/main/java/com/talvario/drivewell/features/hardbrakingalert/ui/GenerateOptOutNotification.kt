/*
 * Posts one reminder notification whose title and body come from marketing labels and which, when
 * tapped, opens the main activity with an extra asking for the audio alert screen. The public
 * entry point calls a private builder. The builder resolves both strings, wraps the launch intent
 * in a pending intent and posts the result under a fixed id.
 */
package com.talvario.drivewell.features.hardbrakingalert.ui

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import androidx.core.app.NotificationCompat
import com.talvario.drivewell.R
import com.talvario.drivewell.app.MarketingMaterialsManager
import com.talvario.sdk.CLog

class GenerateOptOutNotification(private val context: Context)
{
    companion object{

        /**
         * Posting again with this fixed id replaces the notification already shown instead of
         * adding a second one.
         */
        private const val HBA_OPT_OUT_NOTIFICATION_ID = 51

        private const val TAG = "HbaOptOutGenerateNotification"
    }

    private val resource = context.resources

    private fun createOptOutNotification()
    {
        val startActivityIntent =
            Intent("${context.packageName}.action.START_MAIN_ACTIVITY")
                .apply {
                    putExtra("showAudioAlertFragment", true)
                    // With SINGLE_TOP, an activity already on top receives this intent through
                    // onNewIntent rather than being recreated.
                    addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                }

        // With 0 as the fallback, a missing marketing label makes getString throw; the notification
        // is then skipped.
        val titleContent = try {
            getMarketingString("HBA.OptOutTitle", 0)
        } catch (e: Resources.NotFoundException) {
            CLog.i(TAG, "HBA opt out title unavailable, notification not generated")
            return
        }
        val textContent = try {
            getMarketingString("HBA.OptOutBody", 0)
        } catch (e: Resources.NotFoundException) {
            CLog.i(TAG, "HBA opt out body unavailable, notification not generated")
            return
        }
        // Request code 0 with FLAG_UPDATE_CURRENT reuses any matching pending intent but replaces
        // its extras, while FLAG_IMMUTABLE stops receivers from changing the intent.
        val contentIntent = PendingIntent.getActivity(
            context,
            0,
            startActivityIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The big text style lets the full body show when the notification is expanded, not just
        // its first line.
        val bigTextStyle = NotificationCompat.BigTextStyle().also {
            it.bigText(textContent)
            it.setBigContentTitle(titleContent)
        }

        // The channel is not created here, and auto-cancel removes the notification once the user
        // taps it.
        val notification = NotificationCompat.Builder(context, "DW_NOTIFICATION_CHANNEL")
            .setContentTitle(titleContent)
            .setContentText(textContent)
            .setCategory(Notification.CATEGORY_REMINDER)
            .setContentIntent(contentIntent)
            .setSmallIcon(R.drawable.small_icon)
            .setAutoCancel(true)
            .setStyle(bigTextStyle)
            .build()

        getNotificationManager().notify(HBA_OPT_OUT_NOTIFICATION_ID, notification)
        CLog.i(TAG, "HBA opt out notification generated")

    }

    /**
     * Retrieves a marketing string or provides a fallback string resource.
     *
     * @param label The label for the marketing material.
     * @param localizedMsg The fallback string resource to use if marketing material is unavailable.
     * @return The marketing string or the provided fallback string.
     */
    private fun getMarketingString(label: String, localizedMsg: Int): String {
        val mktMate = MarketingMaterialsManager.get(context)
        // A null resolve result and a null text both fall through to the resource lookup.
        return mktMate.resolve(label)?.text ?: resource.getString(localizedMsg)
    }

    private fun getNotificationManager(): NotificationManager {
        return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    fun optOutNotification() {
        createOptOutNotification()
    }
}
