package app.sensor

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupActivityReceiver

/**
 * Builds the PendingIntent that activity transition updates are delivered to.
 */
class PendingIntentInitializer(private val context: Context) {
    fun init(): PendingIntent {
        val intent = Intent(context, WakeupActivityReceiver::class.java)
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent; it stays mutable so
        // the transition result extras can be added.
        return PendingIntent.getBroadcast(
            context,
            0,
            intent,
            PendingIntentFlags.MUTABLE_FLAG or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }
}
