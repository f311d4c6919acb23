package com.dratetec.mobilesdk.sensorengine.internal

import androidx.datastore.core.m_2
import app.sensor.RecordingStarter
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged

/** Configures bluetooth connectivity changes as wakeup triggers. */
internal suspend fun RecordingStarter.setupBluetoothWakeup() {
    val flow =
        combine(
            m_2(captureState.observe(), 12),
            m_2(bluetoothConnectivity.observe("WakeupBluetoothConnectivityManager"), 14),
        ) { isActive, isConnected ->
            isActive && isConnected
        }.distinctUntilChanged()
    // The receiver is wanted only while both are true; repeated equal states are skipped, and only
    // the latest state is acted on.
    flow.collectLatest(this::enableBluetoothConnectivityReceiver)
}
