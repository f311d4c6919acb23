/*
 * Extensions that forward unchanged to BluetoothConnectionStateKt and
 * BluetoothConnectionOsEventDebugKt.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth

import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent

// Kotlin access to BluetoothConnectionStateKt and BluetoothConnectionOsEventDebugKt.

internal fun Int.toConnectionState(): BluetoothConnectionState = BluetoothConnectionStateKt.toConnectionState(this)

/**
 * Builds the string on each call; nothing is cached here.
 */
internal fun BluetoothConnectionOsEvent.getDebug(): String = BluetoothConnectionOsEventDebugKt.getDebug(this)
