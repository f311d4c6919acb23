package com.talvario.sdk.internal.bluetooth;

import android.bluetooth.BluetoothDevice;
import com.talvario.sdk.tuple.BluetoothDeviceTuple;

/**
 * Makes the tuple recorded for a Bluetooth device event.
 */
public interface BluetoothDeviceTupleFactory {

    BluetoothDeviceTuple create(BluetoothDevice device, int eventType);
}
