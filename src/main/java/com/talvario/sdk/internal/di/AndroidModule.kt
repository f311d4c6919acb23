/*
 * Factory functions that obtain Android system services and framework singletons from a Context,
 * for use as dependency providers. Each is stateless and takes the context as its only argument.
 * Services are obtained in three ways: the typed getSystemService extension wrapped in
 * requireNotNull, a cast of the untyped lookup, or a library getInstance singleton.
 */
package com.talvario.sdk.internal.di

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import androidx.core.content.getSystemService
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl

interface AndroidModule {
    companion object companion {
        fun getWorkManager(
            context: Context
        ): WorkManager {
            return WorkManagerImpl.getInstance(context)
        }

        fun provideAlarmManager(
            context: Context
        ): AlarmManager {
            // requireNotNull throws IllegalArgumentException when the service is unavailable,
            // instead of returning null.
            return requireNotNull(context.getSystemService<AlarmManager>())
        }

        fun provideConnectivityManager(
            context: Context
        ): ConnectivityManager {
            // The cast throws if the lookup yields null, so a missing service fails here rather
            // than at a later call.
            return context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        }

        fun provideLocalBroadcastManager(
            context: Context
        ): LocalBroadcastManager {
            // getInstance hands back one shared instance per process.
            return LocalBroadcastManager.getInstance(context)
        }

        fun provideNotificationManager(
            context: Context
        ): NotificationManager {
            return context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        fun providePackageManager(
            context: Context
        ): PackageManager {
            return context.packageManager
        }

        fun provideWifiManager(
            context: Context
        ): WifiManager {
            return context.getSystemService(Context.WIFI_SERVICE) as WifiManager
        }
    }
}
