package com.talvario.sdk

import androidx.work.ForegroundInfo

/**
 * Gives the notification that an SVR upload shows while it runs as foreground work.
 */
fun interface SvrNotificationProvider {
    fun getForegroundInfo(): ForegroundInfo
}

/**
 * Holds the app's SvrNotificationProvider; the app sets it before SVR uploads can run in the
 * foreground.
 */
object SvrNotification {
    @Volatile
    private var provider: SvrNotificationProvider? = null

    @JvmStatic
    fun set(provider: SvrNotificationProvider?) {
        this.provider = provider
    }

    @JvmStatic
    fun get(): SvrNotificationProvider? = provider
}
