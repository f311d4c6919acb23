package com.talvario.sdk

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

/**
 * The PendingIntent a BT8 scan of this type delivers its results to: a broadcast to
 * [BtScanResultReceiver], one per type (own action and request code), so starting and stopping a
 * type always build the same intent. Mutable, because the system adds the results to it.
 */
fun getBtScanPendingIntent(context: Context, type: BtScanType): PendingIntent {
    val intent = Intent(context, BtScanResultReceiver::class.java)
        .setAction(BtScanResultReceiver.ACTION_PREFIX + type.name)
    return PendingIntent.getBroadcast(
        context,
        type.ordinal,
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE,
    )
}
