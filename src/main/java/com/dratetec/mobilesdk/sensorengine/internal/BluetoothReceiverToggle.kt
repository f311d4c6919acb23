/*
 * Enables or disables the Bluetooth wakeup broadcast receiver in the package manager, according to
 * the Boolean it is invoked with.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import android.content.ComponentName
import android.content.pm.PackageManager
import app.sensor.RecordingStarter
import com.dratetec.mobilesdk.sensorengine.internal.wakeup.WakeupBluetoothConnectivityReceiver

internal class BluetoothReceiverToggle(private val receiver: RecordingStarter) : suspend (Boolean) -> Unit {
    override suspend fun invoke(enable: Boolean) {
        val component = ComponentName(receiver.context, WakeupBluetoothConnectivityReceiver::class.java)
        val state = if (enable) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        // DONT_KILL_APP keeps the running process alive; the state persists, so a disabled
        // receiver gets no broadcasts until it is enabled again.
        receiver.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
    }
}
