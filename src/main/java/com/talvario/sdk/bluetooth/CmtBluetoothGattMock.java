package com.talvario.sdk.bluetooth;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.util.Log;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * GATT connection to a shim peripheral over the shim's command port, in the shim's JSON messages
 * (BtJSONUtilKt): connect, discover, read, write/command, keepalive, disconnect. Replies come on
 * the socket's listener thread and are handed to the callback as Android's GATT would.
 */
public class CmtBluetoothGattMock implements CmtBluetoothGatt, BtShimSocketConnection.BtSocketCallback {
    private static final String TAG = "CmtBluetoothGattMock";
    private final CmtBluetoothDevice device;
    private final CmtBluetoothGattCallback callback;
    private final BtShimSocketConnection connection;
    private final int cport = CmtBluetoothProvider.C_PORT_VALUE;
    private volatile int pport = -1;
    private volatile List<BluetoothGattService> services = new ArrayList<>();
    /** Characteristic UUID (lower case) to the peripheral's handle. */
    private volatile Map<String, Integer> handles = new HashMap<>();

    public CmtBluetoothGattMock(CmtBluetoothDevice device, CmtBluetoothGattCallback callback) {
        this.device = device;
        this.callback = callback;
        this.connection = new BtShimSocketConnection(CmtBluetoothProvider.HOST, CmtBluetoothProvider.getCommandPort(), this);
    }

    void connect() {
        connection.connect();
        connection.sendMessage(BtJSONUtilKt.getConnectRequestJsonString(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, cport));
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    @Override
    public void disconnect() {
        connection.sendMessage(BtJSONUtilKt.getDisconnectJsonString(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport));
    }

    @Override
    public boolean discoverServices() {
        return connection.sendMessage(BtJSONUtilKt.getDiscoverServicesRequestJsonString(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport));
    }

    @Override
    public CmtBluetoothDevice getDevice() {
        return device;
    }

    @Override
    public BluetoothGattService getService(UUID uuid) {
        for (BluetoothGattService service : services) {
            if (service.getUuid().equals(uuid)) {
                return service;
            }
        }
        return null;
    }

    @Override
    public boolean readCharacteristic(BluetoothGattCharacteristic characteristic) {
        Integer handle = handles.get(characteristic.getUuid().toString());
        return handle != null && connection.sendMessage(
                BtJSONUtilKt.getReadRequestJson(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport, handle));
    }

    /** A characteristic of write type 1 (no response) goes as a command, any other as a write. */
    @Override
    public boolean writeCharacteristic(BluetoothGattCharacteristic characteristic) {
        Integer handle = handles.get(characteristic.getUuid().toString());
        boolean isWrite = characteristic.getWriteType() != BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE;
        return handle != null && connection.sendMessage(
                BtJSONUtilKt.getWriteRequestJson(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport, handle, isWrite,
                        characteristic.getValue()));
    }

    /** The shim sends every indication of a connected peripheral; nothing to ask for. */
    @Override
    public boolean setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enable) {
        return handles.containsKey(characteristic.getUuid().toString());
    }

    private BluetoothGattCharacteristic findCharacteristic(int handle) {
        for (Map.Entry<String, Integer> entry : handles.entrySet()) {
            if (entry.getValue() == handle) {
                UUID uuid = UUID.fromString(entry.getKey());
                for (BluetoothGattService service : services) {
                    BluetoothGattCharacteristic characteristic = service.getCharacteristic(uuid);
                    if (characteristic != null) {
                        return characteristic;
                    }
                }
            }
        }
        return null;
    }

    @Override
    public void onJSONReceived(JsonObject jsonMessage) {
        BtMessageType type = BtJSONUtilKt.getTypeFromJson(jsonMessage);
        switch (type) {
            case CONNECT: {
                int status = BtJSONUtilKt.getStatusFromJson(jsonMessage);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    pport = BtJSONUtilKt.getPPortFromJson(jsonMessage);
                }
                callback.onConnectionStateChange(this, status,
                        status == BluetoothGatt.GATT_SUCCESS ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
                break;
            }
            case DISCONNECT:
                callback.onConnectionStateChange(this, BtJSONUtilKt.getStatusFromJson(jsonMessage), BluetoothProfile.STATE_DISCONNECTED);
                break;
            case DISCOVER: {
                int status = BtJSONUtilKt.getStatusFromJson(jsonMessage);
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    services = BtJSONUtilKt.getServicesListFromJson(jsonMessage);
                    handles = BtJSONUtilKt.getHandleMapFromJson(jsonMessage);
                }
                callback.onServicesDiscovered(this, status);
                break;
            }
            case READ: {
                BluetoothGattCharacteristic characteristic = findCharacteristic(BtJSONUtilKt.getHandleFromJson(jsonMessage));
                int status = BtJSONUtilKt.getStatusFromJson(jsonMessage);
                if (characteristic != null) {
                    if (status == BluetoothGatt.GATT_SUCCESS) {
                        characteristic.setValue(BtJSONUtilKt.getDataFromJson(jsonMessage));
                    }
                    callback.onCharacteristicRead(this, characteristic, status);
                }
                break;
            }
            case WRITE: {
                BluetoothGattCharacteristic characteristic = findCharacteristic(BtJSONUtilKt.getHandleFromJson(jsonMessage));
                if (characteristic != null) {
                    callback.onCharacteristicWrite(this, characteristic, BtJSONUtilKt.getStatusFromJson(jsonMessage));
                }
                break;
            }
            case COMMAND: {
                // Data the peripheral indicates on a handle; acknowledged with INDICATE_DONE.
                int handle = BtJSONUtilKt.getHandleFromJson(jsonMessage);
                BluetoothGattCharacteristic characteristic = findCharacteristic(handle);
                if (characteristic != null) {
                    characteristic.setValue(BtJSONUtilKt.getDataFromJson(jsonMessage));
                    callback.onCharacteristicChanged(this, characteristic);
                }
                connection.sendMessage(BtJSONUtilKt.getIndicateDoneJsonString(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport, handle));
                break;
            }
            case KEEPALIVE:
                if (BtJSONUtilKt.getRequestResponseFromJson(jsonMessage)) {
                    connection.sendMessage(BtJSONUtilKt.getKeepAliveJsonString(device.getAddress(), CmtBluetoothProvider.LOCAL_MAC_ADDRESS, pport, cport, false));
                }
                break;
            default:
                Log.w(TAG, "unexpected message " + type);
                break;
        }
    }
}
