/*
 * Adapts a platform BluetoothDevice to the CmtBluetoothDevice interface by passing each call
 * through to it. connectGatt wraps the caller's CmtBluetoothGattCallback in a GattCallbackWrapper
 * and opens the connection over the LE transport. It then wraps the returned BluetoothGatt in
 * CmtBluetoothGattImpl. The wrapper receives platform GATT events and forwards each one with the
 * same arguments, with its BluetoothGatt wrapped in a CmtBluetoothGattImpl.
 */
package com.talvario.sdk.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.content.Context;

public class CmtBluetoothDeviceImpl implements CmtBluetoothDevice {

    private final BluetoothDevice device;

    public CmtBluetoothDeviceImpl(BluetoothDevice device) {
        this.device = device;
    }

    /**
     * MissingPermission lint is suppressed, so the caller must already hold the Bluetooth
     * permissions the platform call needs. Returns null when the platform returns null.
     */
    @SuppressLint("MissingPermission")
    @Override
    public CmtBluetoothGatt connectGatt(Context context, boolean autoConnect,
                                        CmtBluetoothGattCallback callback) {
        GattCallbackWrapper localCallback = new GattCallbackWrapper(callback);
        BluetoothGatt gatt = device.connectGatt(
                context,
                autoConnect,
                localCallback,
                BluetoothDevice.TRANSPORT_LE);
        return null == gatt ? null : new CmtBluetoothGattImpl(gatt);
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    @SuppressLint("MissingPermission")
    @Override
    public BluetoothClass getBluetoothClass() {
        return device.getBluetoothClass();
    }

    /**
     * Not part of CmtBluetoothDevice; gives code that needs the platform object direct access to
     * it.
     */
    public BluetoothDevice getDevice() {
        return device;
    }

    @SuppressLint("MissingPermission")
    @Override
    public String getName() {
        return device.getName();
    }

    @SuppressLint("MissingPermission")
    @Override
    public int getType() {
        return device.getType();
    }

    // The wrapper maps: wrapper -> callback and wrapper -> BluetoothGatt -> CmtBluetoothGatt
    public static class GattCallbackWrapper extends BluetoothGattCallback {
        /**
         * Every event creates a new CmtBluetoothGattImpl. The object a callback receives is
         * therefore never the same instance as the one connectGatt returned or one passed to an
         * earlier callback, and a reference comparison between them fails.
         */
        private final CmtBluetoothGattCallback mCallback;

        /**
         * Private, so within this code only connectGatt creates wrappers.
         */
        private GattCallbackWrapper(CmtBluetoothGattCallback callback) {
            mCallback = callback;
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt,
                                            BluetoothGattCharacteristic characteristic) {
            // Events are forwarded on whatever thread the platform delivers them on; no thread
            // switch happens here.
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onCharacteristicChanged(localGatt, characteristic);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt,
                                         BluetoothGattCharacteristic characteristic, int status) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onCharacteristicRead(localGatt, characteristic, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt,
                                          BluetoothGattCharacteristic characteristic, int status) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onCharacteristicWrite(localGatt, characteristic, status);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onConnectionStateChange(localGatt, status, newState);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt,
                                      BluetoothGattDescriptor descriptor,
                                      int status) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onDescriptorWrite(localGatt, descriptor, status);
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onReadRemoteRssi(localGatt, rssi, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            CmtBluetoothGattImpl localGatt = new CmtBluetoothGattImpl(gatt);
            mCallback.onServicesDiscovered(localGatt, status);
        }
    }
}
