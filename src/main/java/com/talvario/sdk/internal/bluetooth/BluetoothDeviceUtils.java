/*
 * Static helpers over the Android Bluetooth API. They collect bonded device addresses in lowercase
 * and test whether a device's class code is one of two fixed values. Both helpers turn a
 * SecurityException into a neutral result, an empty set or false, instead of throwing.
 */
package com.talvario.sdk.internal.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import kotlin.collections.EmptySet;

import app.sensor.SensorHelpers;

public final class BluetoothDeviceUtils {
    /**
     * Equals the prefix length of 8 used by the tuple factory's take and by the classifier's
     * minimum prefix length.
     */
    public static final int BLUETOOTH_MAC_PREFIX_LENGTH = 8;
    public static final BluetoothDeviceUtils INSTANCE = new BluetoothDeviceUtils();

    private BluetoothDeviceUtils() {
    }

    /**
     * Returns a new HashSet of bonded addresses, lowercased with Locale.US so they match the
     * lowercased lookups in the tuple factory. Duplicate addresses collapse into one entry.
     */
    public static final Set<String> getPairedMacs(BluetoothAdapter bluetoothAdapter) {
        SensorHelpers.checkParameterNotNull(bluetoothAdapter, "<this>");
        try {
            Set<BluetoothDevice> bondedDevices = bluetoothAdapter.getBondedDevices();
            HashSet hashSet = new HashSet();
            SensorHelpers.requireNonNull(bondedDevices);
            // With no bonded devices the loop is skipped and the empty HashSet is returned.
            if (!bondedDevices.isEmpty()) {
                for (BluetoothDevice bluetoothDevice : bondedDevices) {
                    String address = bluetoothDevice.getAddress();
                    SensorHelpers.checkNotNullMessage(address, "getAddress(...)");
                    Locale locale = Locale.US;
                    SensorHelpers.checkNotNullMessage(locale, "US");
                    String lowerCase = address.toLowerCase(locale);
                    SensorHelpers.checkNotNullMessage(lowerCase, "toLowerCase(...)");
                    hashSet.add(lowerCase);
                }
            }
            return hashSet;
        } catch (SecurityException unused) {
            return EmptySet.INSTANCE;
        }
    }

    /**
     * True only when the full device class code is exactly 1056 or 1032. Any other code, or a
     * SecurityException while reading it, gives false.
     */
    public static final boolean isKnownVehicleDeviceClass(BluetoothDevice bluetoothDevice) {
        SensorHelpers.checkParameterNotNull(bluetoothDevice, "<this>");
        try {
            int deviceClass = bluetoothDevice.getBluetoothClass().getDeviceClass();
            if (deviceClass != 1056) {
                return deviceClass == 1032;
            }
            return true;
        } catch (SecurityException unused) {
            return false;
        }
    }
}
