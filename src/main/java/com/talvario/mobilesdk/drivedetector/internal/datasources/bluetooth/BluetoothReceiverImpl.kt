/*
 * Turns a Bluetooth connection-state intent into a BluetoothConnectionOsEvent and pushes it to the
 * debug sink and the event sink when the device looks like a car unit. onReceive records the time
 * first, then checks the Bluetooth permission for this Android version and throws if it is not
 * granted. doReceive filters by connection state, reads the device extra, builds the event and
 * logs it. It pushes the event only if it passes the device-class and bond-state filters.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.bluetooth

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothClass
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.Intent
import android.os.Parcelable
import com.talvario.mobilesdk.drivedetector.internal.bootstrapper.BootstrapperModule
import com.talvario.mobilesdk.drivedetector.internal.debuginfo.DebugInfoSink
import com.talvario.mobilesdk.drivedetector.internal.event.BluetoothConnectionOsEvent
import com.talvario.mobilesdk.drivedetector.internal.event.EventSink
import com.talvario.mobilesdk.drivedetector.internal.util.DdTime
import com.talvario.mobilesdk.drivedetector.internal.util.now
import com.talvario.mobilesdk.drivedetector.logger.tminternal.logger
import com.talvario.mobilesdk.drivedetector.util.tminternal.buildversion.BuildVersion
import com.talvario.mobilesdk.drivedetector.util.tminternal.permission.PermissionChecker
import com.talvario.mobilesdk.drivedetector.util.tminternal.timeprovider.TimeProvider

internal class BluetoothReceiverImpl(
    private val timeProvider: TimeProvider,
    @BootstrapperModule.Bootstrapper private val eventSink: EventSink,
    private val buildVersion: BuildVersion,
    private val permissionChecker: PermissionChecker,
    private val debugInfoSink: DebugInfoSink,
) : BluetoothReceiver {

    private val log = logger("DD.BluetoothReceiver")

    override fun onReceive(intent: Intent?) {
        // The timestamp is read before the null check and permission lookup, so the event carries
        // the moment onReceive was entered.
        val time = timeProvider.now()
        if (intent == null) {
            return
        }

        // Maps each required permission to whether it is granted, so the error log can show which
        // one is missing.
        val permissionStatus = requiredPermissions().associateWith { permissionChecker.hasPermission(it) }

        if (permissionStatus.values.all { it }) {
            doReceive(intent, time)
        } else {
            log.e("Missing required permissions", permissionStatus.mapValues { it.toString() })
            // A missing permission is reported to the caller as an exception, not a silent return.
            throw IllegalArgumentException("Missing required permissions")
        }
    }

    @SuppressLint("MissingPermission")
    private fun doReceive(intent: Intent, time: DdTime) {
        val action = intent.action ?: return
        // -1 is the fallback when EXTRA_STATE is absent. Intermediate states such as connecting or
        // disconnecting are also dropped, so only STATE_CONNECTED and STATE_DISCONNECTED produce
        // events.
        val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, -1)
        if (state == -1 || state !in EXPECTED_CONNECTION_STATES) {
            return
        }
        // A missing device extra ends processing without an event.
        val device: BluetoothDevice =
            getParcelableExtra<BluetoothDevice>(intent, BluetoothDevice.EXTRA_DEVICE, buildVersion) ?: return
        val bondState = device.bondState
        val deviceClass = device.bluetoothClass.deviceClass
        // Lowercasing gives one form of the address whatever case the OS reports.
        val mac = device.address.lowercase()

        val event = BluetoothConnectionOsEvent(
            time = time,
            connectionAction = action,
            connectionState = state,
            bondState = bondState,
            deviceClass = deviceClass,
            macAddress = mac,
        )

        log.d(
            "Bluetooth connection state change",
            mapOf(
                "deviceClass" to event.deviceClass.toString(),
                "bondState" to event.bondState.toString(),
                "state" to state.toString(),
            ),
        )

        // Only car-audio or hands-free devices that are bonded or still bonding pass. For example,
        // a bonded headphone has a different device class, so it is logged above but not pushed.
        // The debug sink is fed before the event sink.
        if (event.deviceClass in POSSIBLE_CAR_DEVICE_CLASSES && event.bondState in APPROVED_BOND_STATES) {
            debugInfoSink.pushEvent(event.getDebug())
            eventSink.push(event)
        }
    }

    /**
     * BLUETOOTH_CONNECT is the runtime permission from API 31 onward; older versions use the
     * BLUETOOTH permission instead.
     */
    private fun requiredPermissions(): List<String> = if (buildVersion.isAndroid31OrNewer()) listOf(Manifest.permission.BLUETOOTH_CONNECT) else listOf(Manifest.permission.BLUETOOTH)

    private companion object {
        val EXPECTED_CONNECTION_STATES = listOf(BluetoothProfile.STATE_CONNECTED, BluetoothProfile.STATE_DISCONNECTED)
        val APPROVED_BOND_STATES = listOf(BluetoothDevice.BOND_BONDING, BluetoothDevice.BOND_BONDED)
        val POSSIBLE_CAR_DEVICE_CLASSES = listOf(
            BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO,
            BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE,
        )

        // On API 33 and newer the typed getParcelableExtra overload is used, because the untyped
        // one is deprecated there; older versions use the untyped call.
        private inline fun <reified T : Parcelable> getParcelableExtra(intent: Intent, key: String, buildVersion: BuildVersion): T? {
            return if (buildVersion.isAndroid33OrNewer()) intent.getParcelableExtra(key, T::class.java) else intent.getParcelableExtra(key)
        }
    }
}
