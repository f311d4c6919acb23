package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.types.LogChunk;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads a block of a tag's log over the tag service's log characteristic
 * (TagConstants.TAG_LOG_CHARACTERISTIC). A request, written to it, is 10 bytes, little-endian:
 * the read type, the offset (int32), the byte count (int32) and 1 to continue an earlier
 * transfer. The tag answers with notifications: a flags byte (bit 0 the last packet, bit 1 the
 * start of the log) and payload; the last packet carries, after its flags, the bytes left in the
 * log after this block (int32) and the length of its payload (one byte), as an encrypted
 * notification is always 20 bytes. A count of 0 asks for the whole block. No file shows the
 * tag's own layout (stand-in values).
 */
class TagLogTransfer {
    private static final String TAG = "TagLogTransfer";

    private final TagSynchronousAccess synchronousAccess;
    private CmtBluetoothGatt gatt;
    private BluetoothGattCharacteristic characteristic;

    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private long offset;
    private int count;
    private boolean startOfLog;
    private int remaining;
    private boolean successful;

    TagLogTransfer(TagSynchronousAccess synchronousAccess) {
        this.synchronousAccess = synchronousAccess;
    }

    /** Finds the log characteristic and turns its notifications on. */
    synchronized boolean initialize(CmtBluetoothGatt gatt) {
        this.gatt = gatt;
        BluetoothGattService service = gatt.getService(TagConnectionManager.TAG_SERVICE_UUID);
        characteristic = service == null ? null : service.getCharacteristic(TagConstants.TAG_LOG_CHARACTERISTIC);
        if (characteristic == null) {
            CLog.w(TAG, "no log characteristic");
            return false;
        }
        return gatt.setCharacteristicNotification(characteristic, true);
    }

    synchronized BluetoothGattCharacteristic getCharacteristic() {
        return characteristic;
    }

    /** Asks the tag for count bytes of the log from offset. */
    synchronized boolean startTransfer(byte readType, long offset, int count, boolean continueTransfer) {
        if (gatt == null || characteristic == null) {
            return false;
        }
        this.offset = offset;
        this.count = count;
        this.startOfLog = false;
        this.remaining = 0;
        this.successful = false;
        received.reset();
        ByteBuffer request = ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN);
        request.put(readType).putInt((int) offset).putInt(count).put((byte) (continueTransfer ? 1 : 0));
        characteristic.setValue(request.array());
        return gatt.writeCharacteristic(characteristic);
    }

    /** Takes one notification of the transfer; true once the transfer is over. */
    synchronized boolean handlePacket(BluetoothGattCharacteristic characteristic, byte[] packet) {
        if (packet == null || packet.length == 0) {
            return false;
        }
        int flags = packet[0];
        startOfLog |= (flags & 2) != 0;
        boolean last = (flags & 1) != 0;
        int payloadStart = 1;
        int payloadLength = packet.length - 1;
        if (last) {
            if (packet.length < 6 || (packet[5] & 0xFF) > packet.length - 6) {
                successful = false;
                return true;
            }
            remaining = ByteBuffer.wrap(packet, 1, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            payloadStart = 6;
            payloadLength = packet[5] & 0xFF;
        }
        received.write(packet, payloadStart, payloadLength);
        if (last) {
            successful = count <= 0 || received.size() <= count;
        }
        return last;
    }

    synchronized boolean isSuccessful() {
        return successful;
    }

    synchronized LogChunk getLogChunk() {
        return new LogChunk(received.toByteArray(), successful, offset, startOfLog, remaining);
    }

    /** The bytes received so far in this transfer. */
    synchronized short getProgress() {
        return (short) Math.min(received.size(), Short.MAX_VALUE);
    }
}
