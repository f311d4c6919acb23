/*
 * Reacts to any broadcast it receives by logging the action and calling
 * unblockStartForegroundService on the blocker obtained for the context, passing the action along.
 */
package com.talvario.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class ForegroundLauncherTriggerReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
                CLog.i(TAG, "onReceive: ${intent.action}")
                val blocker = ForegroundServiceBlocker.get(context)
                // A null action is replaced with a fixed label, so the blocker always receives a
                // non-null string.
                blocker.unblockStartForegroundService(intent.action ?: UNKNOWN)
        }
        private companion object {
                const val TAG = "TriggerReceiver"
                const val UNKNOWN = "Unknown Intent Action"
        }
}
