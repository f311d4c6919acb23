/*
 * Toggles a bluetooth wakeup receiver from two sources, wakeup-config events and the connectivity
 * manager's configured mode, and enables it only while both are true.
 */
package com.dratetec.mobilesdk.sensorengine.internal

import app.sensor.RecordingStarter
import app.sensor.WakeupConfigFilter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

/** Configures bluetooth connectivity changes as wakeup triggers. */
internal suspend fun RecordingStarter.setupBluetoothWakeup() {
    // combine emits nothing until each source has produced a value; distinctUntilChanged then
    // forwards only changes, so true, true, false reaches the toggle as true, false.
    val flow =
        combine(
            flow { (sdkConfiguration.observeEvents() as Flow<Map<String, Any>>).collect(WakeupConfigFilter(this)) },
            recordingManager.getFlow("WakeupBluetoothConnectivityManager").map { it.stateConfigParams.configuredMode.usesWakeup },
        ) { isActive, isConnected ->
            isActive && isConnected
        }.distinctUntilChanged()
    // collectLatest cancels work for an older value when a newer one arrives.
    flow.collectLatest(BluetoothReceiverToggle(this))
}
