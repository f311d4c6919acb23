package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth

// Kotlin access to BluetoothConnectionStateKt.

fun Int.toConnectionState(): BluetoothConnectionState = BluetoothConnectionStateKt.toConnectionState(this)
