package com.dratetec.mobilesdk.sensorengine.internal

import android.annotation.SuppressLint
import android.provider.Settings
import app.sensor.DeviceInfoProvider

/**
 * The device id (Android id), read on first use.
 */
internal class DeviceIdInitializer(private val owner: DeviceInfoProvider) : () -> String {
    @SuppressLint("HardwareIds")
    override fun invoke(): String =
        Settings.Secure.getString(owner.context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
