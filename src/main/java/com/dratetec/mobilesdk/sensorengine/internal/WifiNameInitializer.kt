package com.dratetec.mobilesdk.sensorengine.internal

import android.net.wifi.WifiManager
import app.sensor.DeviceInfoProvider

/**
 * The name of the connected wifi network, read on first use; null when unknown.
 */
internal class WifiNameInitializer(private val owner: DeviceInfoProvider) : () -> String? {
    @Suppress("DEPRECATION")
    override fun invoke(): String? =
        (owner.context.applicationContext.getSystemService(android.content.Context.WIFI_SERVICE) as? WifiManager)
            ?.connectionInfo?.ssid
            ?.takeIf { it != WifiManager.UNKNOWN_SSID }
}
