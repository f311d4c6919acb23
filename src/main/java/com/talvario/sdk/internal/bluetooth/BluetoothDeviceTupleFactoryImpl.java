/*
 * Turns an Android BluetoothDevice and an integer event code into a BluetoothDeviceTuple. The
 * constructor takes a one-time snapshot of the lowercased addresses of bonded devices. Each call
 * to create lowercases the device address and checks it against that snapshot and against the
 * vehicle MAC prefix classifier. It also maps the major device class and the event code onto
 * enums, and hashes the address and, when configured, the device name. Every create call reuses
 * the same snapshot, configuration and classifier.
 */
package com.talvario.sdk.internal.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Build;

import com.talvario.sdk.InternalConfiguration;
import com.talvario.sdk.tuple.BluetoothDeviceTuple;
import com.talvario.sdk.util.StringUtils;

import java.util.Locale;
import java.util.Set;

import kotlin.text.StringsKt;

import app.sensor.SensorHelpers;

public final class BluetoothDeviceTupleFactoryImpl implements BluetoothDeviceTupleFactory {

    private final InternalConfiguration configuration;
    private final VehicleMacAddressClassifier vehicleMacAddressClassifier;
    /**
     * Lowercased addresses of the devices bonded when this object was built. Devices bonded later
     * are not in it, and it is empty if reading the bonds threw SecurityException.
     */
    private final Set pairedMacs;

    public BluetoothDeviceTupleFactoryImpl(InternalConfiguration internalConfiguration, VehicleMacAddressClassifier vehicleMacAddressClassifier, BluetoothAdapter bluetoothAdapter) {
        SensorHelpers.checkParameterNotNull(internalConfiguration, "internalConfiguration");
        SensorHelpers.checkParameterNotNull(vehicleMacAddressClassifier, "vehicleMacAddressClassifier");
        SensorHelpers.checkParameterNotNull(bluetoothAdapter, "bluetoothAdapter");
        this.configuration = internalConfiguration;
        this.vehicleMacAddressClassifier = vehicleMacAddressClassifier;
        // Reading the bonds here rather than in create means one adapter query per instance, not
        // one per event.
        this.pairedMacs = BluetoothDeviceUtils.getPairedMacs(bluetoothAdapter);
    }

    /**
     * Builds the tuple from the device's class codes, name and alias plus the event code. The
     * paired flag, the address hash, the 8-character prefix and the vehicle MAC check all use the
     * same lowercased address.
     */
    @SuppressLint("MissingPermission")
    @Override
    public BluetoothDeviceTuple create(BluetoothDevice device, int eventType) {
        SensorHelpers.checkParameterNotNull(device, "device");
        String address = device.getAddress();
        SensorHelpers.checkNotNullMessage(address, "getAddress(...)");
        Locale locale = Locale.US;
        SensorHelpers.checkNotNullMessage(locale, "US");
        // Locale.US gives a fixed result on any device locale. The snapshot is lowercased the same
        // way, so "AA:BB…" and "aa:bb…" count as the same device in the contains check.
        String lowerAddress = address.toLowerCase(locale);
        SensorHelpers.checkNotNullMessage(lowerAddress, "toLowerCase(...)");
        // The alias is read only on API 30 and above; older releases get an empty string. The raw
        // MAC is never passed in whole, only its hash and its first 8 characters.
        return new BluetoothDeviceTuple(deviceClass(device.getBluetoothClass().getMajorDeviceClass()), device.getBluetoothClass().getDeviceClass(), this.pairedMacs.contains(lowerAddress), shortHash(lowerAddress), deviceName(device), btProfile(eventType), Build.VERSION.SDK_INT >= 30 ? device.getAlias() : "", StringsKt.take(lowerAddress, 8), BluetoothDeviceUtils.isKnownVehicleDeviceClass(device), this.vehicleMacAddressClassifier.isKnownVehicleMacAddress(lowerAddress));
    }

    /**
     * Compares the major class code to fixed values, checking 0 first, then 256, 512 and so on up
     * to 7936. For example, 0 gives MISC, 1024 gives AUDIO_VIDEO and 7936 gives UNCATEGORIZED,
     * while any code not listed, such as 2560, gives UNKNOWN.
     */
    private final BluetoothDeviceTuple.DeviceClass deviceClass(int i) {
        return i != 0 ? i != 256 ? i != 512 ? i != 768 ? i != 1024 ? i != 1280 ? i != 1536 ? i != 1792 ? i != 2048 ? i != 2304 ? i != 7936 ? BluetoothDeviceTuple.DeviceClass.UNKNOWN : BluetoothDeviceTuple.DeviceClass.UNCATEGORIZED : BluetoothDeviceTuple.DeviceClass.HEALTH : BluetoothDeviceTuple.DeviceClass.TOY : BluetoothDeviceTuple.DeviceClass.WEARABLE : BluetoothDeviceTuple.DeviceClass.IMAGING : BluetoothDeviceTuple.DeviceClass.PERIPHERAL : BluetoothDeviceTuple.DeviceClass.AUDIO_VIDEO : BluetoothDeviceTuple.DeviceClass.NETWORKING : BluetoothDeviceTuple.DeviceClass.PHONE : BluetoothDeviceTuple.DeviceClass.COMPUTER : BluetoothDeviceTuple.DeviceClass.MISC;
    }

    /**
     * Maps the event code onto a profile enum. For example, 1 gives HEADSET, 2 gives A2DP, 21
     * gives HEARING_AID and 28 gives HAP_CLIENT. Codes not listed, such as 5, give UNKNOWN.
     */
    private final BluetoothDeviceTuple.BtProfile btProfile(int i) {
        return i != 1 ? i != 2 ? i != 3 ? i != 7 ? i != 8 ? i != 10 ? i != 19 ? i != 28 ? i != 21 ? i != 22 ? BluetoothDeviceTuple.BtProfile.UNKNOWN : BluetoothDeviceTuple.BtProfile.LE_AUDIO : BluetoothDeviceTuple.BtProfile.HEARING_AID : BluetoothDeviceTuple.BtProfile.HAP_CLIENT : BluetoothDeviceTuple.BtProfile.HID_DEVICE : BluetoothDeviceTuple.BtProfile.SAP : BluetoothDeviceTuple.BtProfile.GATT_SERVER : BluetoothDeviceTuple.BtProfile.GATT : BluetoothDeviceTuple.BtProfile.HEALTH : BluetoothDeviceTuple.BtProfile.A2DP : BluetoothDeviceTuple.BtProfile.HEADSET;
    }

    /**
     * A null name stays null. A non-null name is returned as is unless the configuration asks for
     * hashing, in which case it goes through the same shortHash as the address.
     */
    private final String deviceName(BluetoothDevice bluetoothDevice) {
        String name = bluetoothDevice.getName();
        return (name == null || !this.configuration.isBluetoothDeviceNameHashed()) ? name : shortHash(name);
    }

    /**
     * Hashes the string, then shortens the hash with a length argument of 16. If the shortened
     * result is null, it becomes an empty string, so callers always get a non-null value.
     */
    private final String shortHash(String str) {
        String shortenedString = StringUtils.getShortenedString(StringUtils.hash(str), 16);
        return shortenedString == null ? "" : shortenedString;
    }
}
