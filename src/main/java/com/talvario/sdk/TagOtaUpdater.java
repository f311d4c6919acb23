package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.tuple.OtaResult;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

/**
 * Sends a firmware image to a tag over the tag service's firmware characteristic
 * (TagConstants.TAG_OTA_CHARACTERISTIC), as signed writes: the image length (int32,
 * little-endian), the image in blocks of 16 bytes, then the verification: the image's CRC
 * (int32, from the server's hex) and its CMAC (the server's hex). While the server asks for
 * deliberate aborts, the update stops before the verification. No file shows the tag's own layout
 * (stand-in values).
 */
class TagOtaUpdater {
    private static final String TAG = "TagOtaUpdater";
    private static final int BLOCK = 16;

    private final TagSynchronousAccess synchronousAccess;
    private BluetoothGattCharacteristic characteristic;

    TagOtaUpdater(TagSynchronousAccess synchronousAccess) {
        this.synchronousAccess = synchronousAccess;
    }

    synchronized boolean initialize(CmtBluetoothGatt gatt) {
        BluetoothGattService service = gatt.getService(TagConnectionManager.TAG_SERVICE_UUID);
        characteristic = service == null ? null : service.getCharacteristic(TagConstants.TAG_OTA_CHARACTERISTIC);
        if (characteristic == null) {
            CLog.w(TAG, "no firmware characteristic");
        }
        return characteristic != null;
    }

    synchronized OtaResult performUpdate(byte[] image, String crc, String cmac, int deliberateAbortCount, CmtBluetoothGatt gatt) {
        if (image == null || image.length == 0 || crc == null || cmac == null) {
            return OtaResult.INVALID_IMAGE;
        }
        if (characteristic == null && !initialize(gatt)) {
            return OtaResult.LOAD_FAILED;
        }
        byte[] length = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(image.length).array();
        if (!write(length)) {
            return OtaResult.FAILED_TO_SEND_LENGTH;
        }
        for (int i = 0; i < image.length; i += BLOCK) {
            if (!write(Arrays.copyOfRange(image, i, Math.min(image.length, i + BLOCK)))) {
                return OtaResult.FAILED_TO_SEND_DATA;
            }
        }
        if (deliberateAbortCount > 0) {
            CLog.i(TAG, "deliberate abort, " + deliberateAbortCount + " left");
            return OtaResult.LOAD_FAILED;
        }
        byte[] mac = hex(cmac);
        ByteBuffer verification = ByteBuffer.allocate(4 + mac.length).order(ByteOrder.LITTLE_ENDIAN);
        verification.putInt((int) Long.parseLong(crc, 16)).put(mac);
        return write(verification.array()) ? OtaResult.SUCCESS : OtaResult.FAILED_TO_SEND_VERIFICATION;
    }

    private boolean write(byte[] data) {
        return synchronousAccess.write(characteristic, data, TagSynchronousAccess.WriteMode.Authenticated);
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
