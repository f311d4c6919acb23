/*
 * Converts an OS Bluetooth connection event into a diagnostic event. The integer connection-state,
 * device-class and bond-state codes become readable names, the event time becomes both a timestamp
 * and a formatted age, and the MAC address is replaced by its SHA-256 hash. Each name lookup maps
 * only the constants it lists and reports any other value as "unexpected:" followed by the raw
 * number.
 */
package com.talvario.mobilesdk.drivedetector.internal.diagnostics.converters

import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt

import com.talvario.mobilesdk.drivedetector.internal.diagnostics.events.BluetoothDiagnosticEvent
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.util.logging.AgeFormatter

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale

/**
 * Hashes the UTF-8 bytes of the text and returns 64 uppercase hex characters, or "no_algo" if
 * SHA-256 is unavailable.
 */
private fun hashed(text: String): String {
    return try {
        val messageDigest = MessageDigest.getInstance("SHA-256")
        val digest = messageDigest.digest(text.toByteArray())
        // Locale.US keeps the digits ASCII on any device locale, and each signed byte prints as
        // unsigned, so -1 becomes "FF".
        digest.joinToString("") { "%02X".format(Locale.US, it) }
    } catch (e: NoSuchAlgorithmException) {
        "no_algo"
    }
}

/**
 * Only bonding and bonded have names here; any other code, such as 7, becomes "unexpected:7".
 */
private fun getBondStateName(bondState: Int): String {
    return when (bondState) {
        BluetoothDevice.BOND_BONDING -> "BOND_BONDING"
        BluetoothDevice.BOND_BONDED -> "BOND_BONDED"
        else -> "unexpected:$bondState"
    }
}

/**
 * Only the disconnected and connected states are named; every other state falls through to the
 * unexpected form.
 */
private fun getConnectionStateName(connectionState: Int): String {
    return when (connectionState) {
        BluetoothGatt.STATE_DISCONNECTED -> "disconnected"
        BluetoothGatt.STATE_CONNECTED -> "connected"
        else -> "unexpected:$connectionState"
    }
}

private fun getDeviceClassName(deviceClass: Int): String {
    return when (deviceClass) {
        BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO -> "AUDIO_VIDEO_CAR_AUDIO"
        BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE -> "AUDIO_VIDEO_HANDSFREE"
        else -> "unexpected:$deviceClass"
    }
}

/**
 * eventMillis and eventAge both come from the same time value, so they describe one moment, and
 * the raw MAC address is never copied into the result.
 */
fun BluetoothConnectionOsEvent.toDiagnostic(ageFormatter: AgeFormatter): BluetoothDiagnosticEvent {
    return BluetoothDiagnosticEvent(
        eventMillis = time.systemMillis,
        eventAge = ageFormatter.prettyAgeFromDdTime(time),
        connectionState = getConnectionStateName(connectionState),
        deviceClass = getDeviceClassName(deviceClass),
        bondState = getBondStateName(bondState),
        connectionAction = connectionAction,
        macAddress = hashed(macAddress)
    )
}
