/*
 * Runs blocking BLE reads, writes and log transfers against a tag: each operation starts a GATT
 * request and parks the calling thread on a shared semaphore until a GATT callback (writeNotify,
 * readNotify or onWriteCompleted) records a status and releases it. The operations and callbacks
 * coordinate through operationType (1 or 2 means a read or write is pending), writeState (2 or 3
 * means a notification or log transfer is pending) and the status fields. authFlags, set by
 * setChallenge, decides whether outgoing data is signed and encrypted through the
 * TagSessionCipher, and whether decryptNotification decrypts incoming packets. init must supply
 * the GATT before any operation, and setLogTransfer must run before readLog.
 */
package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;

import com.talvario.sdk.bluetooth.CmtBluetoothGatt;
import com.talvario.sdk.internal.tag.TagConnectionFlow;
import com.talvario.sdk.internal.types.LogChunk;
import com.talvario.sdk.internal.types.TagSessionKey;
import com.talvario.sdk.util.StringUtils;

import java.util.List;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

/**
 * Helper class to facilitate synchronous BLE communication with a Tag, such as during authorization or data transfer.
 */
class TagSynchronousAccess {

    /**
     * Describes the mode for writing packets to the BLE characteristic.
     */
    public enum WriteMode {
        /**
         * No encryption.
         */
        Unencrypted,
        /**
         * Signed with the session key when the tag is authorized, and encrypted when tag authorization is required.
         */
        Authenticated,
        /**
         * Encrypted when tag authorization is required, without signing with the session key.
         */
        ServerSigned
    }

    /**
     * Starts with no permits, and each callback releases one to wake the waiting operation. Each
     * operation drains leftover permits before it starts, so a stale release from an earlier call
     * or from reset is not taken as its reply.
     */
    private final Semaphore responseSignal = new Semaphore(0);

    /**
     * Bit 1 set means authorization is required, bit 4 set means the connection is authorized, and
     * bit 2 set means the tag is not activated, as read by the is* queries below.
     */
    private int authFlags;
    /**
     * Set to 1 while a read is pending, 2 while a write is pending and 0 when idle; the matching
     * notify callback sets it back to 0.
     */
    private int operationType;
    /**
     * Set to 2 while writeAndWaitForResponse waits for a notification, 3 while readLog streams
     * packets into logTransfer, and 0 otherwise.
     */
    private int writeState;
    private BluetoothGattCharacteristic operationCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    /**
     * GATT status of the last read or write; only 0 counts as success.
     */
    private int resultStatus;
    /**
     * Set to 0 after a successful notification or log transfer, and to a nonzero value otherwise.
     */
    private int writeStatus;
    private TagLogTransfer logTransfer;
    private String tagMacAddress;
    private byte[] challenge;

    private final TagSessionCipher cipher;
    private final TagConnectionFlow connectionFlow;
    private CmtBluetoothGatt gatt;

    private boolean verbose = false;
    /**
     * Null until the first notification arrives, then whether the last one was decrypted; it is
     * used only to log when that changes.
     */
    Boolean decryptionActive = null;

    /**
     * Takes the connection flow from the SDK singleton, so the singleton must exist before this
     * constructor runs.
     */
    public TagSynchronousAccess() {
        this(new TagSessionCipher(), SdkComponentImpl.getInstance().getTagConnectionFlow());
    }

    public TagSynchronousAccess(TagSessionCipher cipher, TagConnectionFlow tagConnectionFlow) {
        this.cipher = cipher;
        this.connectionFlow = tagConnectionFlow;

        authFlags = 0;
    }

    /**
     * Returns the object to an idle, unauthorized state and marks both statuses as failed (257,
     * which is nonzero), so any waiter woken here sees failure.
     */
    public void reset() {
        resultStatus = (1 << 8) | 1;
        writeStatus = (1 << 8) | 1;
        operationType = 0;
        writeState = 0;
        // Wake up any thread still waiting for a response.
        responseSignal.release();
        responseSignal.release();
        authFlags = 0;
        challenge = null;
        cipher.clearSessionKeys();
        cipher.clearAuthorization();
    }

    public synchronized void setLogTransfer(TagLogTransfer logTransfer) {
        this.logTransfer = logTransfer;
    }

    /**
     * Disconnecting already counts as disconnected, so waits end as soon as teardown starts.
     */
    public boolean isDisconnected() {
        TagConnectionState state = connectionFlow.getState().getValue();
        return state == TagConnectionState.DISCONNECTING
                || state == TagConnectionState.DISCONNECTED;
    }

    /**
     * @param status Operation status value as given in {@link android.bluetooth.BluetoothGatt}
     */
    public void writeNotify(BluetoothGattCharacteristic characteristic, int status) {
        if (isDisconnected()) {
            // Release a waiting writer so it can notice the disconnect.
            responseSignal.release();
            return;
        }
        // Only a pending write on the same characteristic instance completes, since the comparison
        // is by reference; callbacks for other characteristics are ignored.
        if (operationType == 2 && operationCharacteristic == characteristic) {
            resultStatus = status;
            operationType = 0;
            responseSignal.release();
        }
    }

    /**
     * @param status Operation status value as given in {@link android.bluetooth.BluetoothGatt}
     */
    public void readNotify(BluetoothGattCharacteristic characteristic, int status) {
        if (isDisconnected()) {
            // Release a waiting reader so it can notice the disconnect.
            responseSignal.release();
            return;
        }
        if (operationType == 1 && operationCharacteristic == characteristic) {
            resultStatus = status;
            operationType = 0;
            responseSignal.release();
        }
    }

    /**
     * Handles incoming data on writeCharacteristic. In log mode (writeState 3) each packet goes to
     * logTransfer, and the waiter is released only once the transfer reports it has finished; in
     * notification mode (writeState 2) the first packet completes the wait.
     */
    public void onWriteCompleted(BluetoothGattCharacteristic characteristic) {
        if (isDisconnected()) {
            // Release a waiting writer so it can notice the disconnect.
            responseSignal.release();
            return;
        }
        if (writeCharacteristic != characteristic) return;
        if (writeState == 3) {
            // handlePacket returns true once the transfer is complete; isSuccessful then sets the
            // status that readLog checks.
            if (logTransfer.handlePacket(characteristic, characteristic.getValue())) {
                if (logTransfer.isSuccessful()) {
                    writeStatus = 0;
                } else {
                    writeStatus = (1 << 8) | 1;
                }
                writeState = 0;
                responseSignal.release();
            }
        } else if (writeState == 2) {
            writeStatus = 0;
            writeState = 0;
            responseSignal.release();
        }
    }

    /**
     * Replaces the characteristic's value in place with the plaintext, so later calls to getValue
     * see decrypted data; if the tag is not authorized, the value is left untouched.
     */
    public void decryptNotification(BluetoothGattCharacteristic characteristic) {
        if (isDisconnected()) return;
        byte[] value = characteristic.getValue();
        boolean decrypt = false;
        if (isTagAuthorized()) {
            // Only 20-byte packets are decrypted; any other length is left exactly as received.
            if (value.length != 20) {
                CLog.e("TagSynchronousAccess", "decryptPacket requires 20 bytes, received "
                        + value.length);
                return;
            }
            if (verbose) {
                CLog.d("TagSynchronousAccess", "notify ciphertext " + StringUtils.getHex(value)
                        + " uuid " + characteristic.getUuid());
            }
            byte[] plain = cipher.decryptPacket(value);
            if (verbose) {
                CLog.d("TagSynchronousAccess", "notify plaintext  " + StringUtils.getHex(plain));
            }
            characteristic.setValue(plain);
            decrypt = true;
        }
        // Logs only on the first packet or when the decryption state flips; for example, states
        // false then true log twice, while true then true log once.
        if (decryptionActive == null || decrypt != decryptionActive) {
            CLog.i("TagSynchronousAccess", "Packet decryption is "
                    + (decrypt ? "" : "not ") + "active");
            decryptionActive = decrypt;
        }
    }

    public synchronized void init(String macAddress, CmtBluetoothGatt gatt_) {
        tagMacAddress = macAddress;
        gatt = gatt_;
    }

    /**
     * Returns the characteristic's value after a successful read. It returns null when the
     * characteristic or GATT is missing, the read cannot start, no callback arrives within 10
     * seconds, or the link drops.
     */
    public synchronized byte[] readAndWait(BluetoothGattCharacteristic characteristic) {
        responseSignal.drainPermits();
        operationType = 1;
        operationCharacteristic = characteristic;
        if (characteristic == null) {
            CLog.w("TagSynchronousAccess", "Characteristic is null");
            operationType = 0;
            return null;
        }
        if (gatt == null) {
            CLog.w("TagSynchronousAccess", "GATT is null");
            operationType = 0;
            return null;
        }
        if (!gatt.readCharacteristic(characteristic)) {
            CLog.w("TagSynchronousAccess", "Unable to initiate read");
            operationType = 0;
            return null;
        }
        while (!isDisconnected()) {
            try {
                // A release with a nonzero status does not return; the loop keeps waiting for
                // another callback until a timeout or a disconnect.
                if (responseSignal.tryAcquire(10, TimeUnit.SECONDS)) {
                    if (resultStatus == 0) {
                        return characteristic.getValue();
                    }
                } else {
                    CLog.w("TagSynchronousAccess", "Timed out in synchronous read");
                    operationType = 0;
                    return null;
                }
            } catch (InterruptedException e) {
                CLog.w("TagSynchronousAccess", "Interrupted exception in synchronous read");
            }
        }
        operationType = 0;
        return null;
    }

    /**
     * Builds a 20-byte command with byte 0 set to 1, followed by the encrypted challenge bytes,
     * and sends it unencrypted because the payload is already encrypted. keyIndex only selects
     * which key must be present and how the attempt is logged.
     */
    public boolean authKey(int keyIndex, BluetoothGattCharacteristic characteristic) {
        CLog.i("TagSynchronousAccess", "Attempting auth with "
                + (keyIndex == 0 ? "primary" : "secondary") + " session key");
        if (!cipher.hasSessionKey(keyIndex)) {
            CLog.i("TagSynchronousAccess", "Null key");
            return false;
        }
        // setChallenge must have supplied a challenge before authKey can succeed.
        if (challenge == null) {
            CLog.i("TagSynchronousAccess", "Null challenge");
            return false;
        }
        byte[] encryptedChallenge = cipher.encryptChallenge(challenge);
        byte[] command = new byte[20];
        TagSessionCipher.copyBytes(
                16,
                command,
                1,
                encryptedChallenge,
                0);
        command[0] = 1;

        if (!write(characteristic, command, WriteMode.Unencrypted)) {
            CLog.w("TagSynchronousAccess", "Failed to write authorization command "
                    + "or failed to authorize");
            // A failed write drops any authorization the cipher holds, so the next attempt starts
            // unauthorized.
            cipher.clearAuthorization();
            return false;
        } else {
            CLog.d("TagSynchronousAccess", "Sent session key authentication command "
                    + StringUtils.getHex(command));
            return true;
        }
    }

    /**
     * Returns true only when the write callback reports status 0 within 10 seconds. Authenticated
     * mode signs the data once the tag is authorized, and every mode except Unencrypted also
     * encrypts it when authorization is required.
     */
    public synchronized boolean write(BluetoothGattCharacteristic characteristic, byte[] data,
            WriteMode writeMode) {
        responseSignal.drainPermits();
        operationType = 2;
        operationCharacteristic = characteristic;
        if (isDisconnected()) {
            return false;
        }
        // Signing runs before encryption, so the signature ends up inside the encrypted packet.
        if (writeMode == WriteMode.Authenticated && isTagAuthorized()) {
            CLog.v("TagSynchronousAccess", "write: signCommandUsingSessionKey");
            data = cipher.signCommandUsingSessionKey(tagMacAddress, data);
        }
        if (writeMode != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v("TagSynchronousAccess", "write: encryptPacketToTag");
            // Send all packets to the tag encrypted
            data = cipher.encryptPacketToTag(characteristic, data);
            // A null from the cipher aborts the write before anything is sent.
            if (data == null) {
                CLog.w("TagSynchronousAccess", "Failed to encrypt packet");
                return false;
            }
        }
        if (characteristic == null) {
            CLog.w("TagSynchronousAccess", "Characteristic is null");
            operationType = 0;
            return false;
        }
        if (gatt == null) {
            CLog.w("TagSynchronousAccess", "GATT is null");
            operationType = 0;
            return false;
        }
        if (!characteristic.setValue(data)) {
            CLog.w("TagSynchronousAccess", "Unable to write characteristic locally");
            operationType = 0;
            return false;
        }
        if (!gatt.writeCharacteristic(characteristic)) {
            CLog.w("TagSynchronousAccess", "Unable to initiate write");
            operationType = 0;
            return false;
        }
        while (!isDisconnected()) {
            try {
                if (responseSignal.tryAcquire(10, TimeUnit.SECONDS)) {
                    return resultStatus == 0;
                } else {
                    CLog.w("TagSynchronousAccess", "Timed out in synchronous write");
                    break;
                }
            } catch (InterruptedException e) {
                CLog.w("TagSynchronousAccess", "Interrupted exception in synchronous write");
            }
        }
        operationType = 0;
        return false;
    }

    /**
     * Writes, then waits for both the write callback and a notification on the same
     * characteristic. It returns the notification's value, which decryptNotification may already
     * have decrypted, or null on any failure.
     */
    public synchronized byte[] writeAndWaitForResponse(
            BluetoothGattCharacteristic characteristic, byte[] data, WriteMode writeMode) {
        responseSignal.drainPermits();
        // Both pending markers are set, so the wait below ends only after writeNotify clears
        // operationType and onWriteCompleted clears writeState, in either order.
        writeState = 2;
        writeCharacteristic = characteristic;
        operationType = 2;
        operationCharacteristic = characteristic;
        if (isDisconnected()) {
            return null;
        }
        if (writeMode == WriteMode.Authenticated && isTagAuthorized()) {
            CLog.v("TagSynchronousAccess", "writeAndWait: signCommandUsingSessionKey");
            data = cipher.signCommandUsingSessionKey(tagMacAddress, data);
        }
        if (writeMode != WriteMode.Unencrypted && isTagAuthorizationRequired()) {
            CLog.v("TagSynchronousAccess", "writeAndWait: encryptPacketToTag");
            // Send all packets to the tag encrypted
            data = cipher.encryptPacketToTag(characteristic, data);
            if (data == null) {
                CLog.w("TagSynchronousAccess", "Failed to encrypt packet");
                return null;
            }
        }
        if (characteristic == null) {
            CLog.w("TagSynchronousAccess", "Characteristic is null");
        } else if (gatt == null) {
            CLog.w("TagSynchronousAccess", "GATT is null");
        } else if (!characteristic.setValue(data)) {
            CLog.w("TagSynchronousAccess", "Unable to write characteristic locally");
        } else if (!gatt.setCharacteristicNotification(characteristic, true)) {
            CLog.w("TagSynchronousAccess", "Unable to subscribe to notifications");
        } else if (!gatt.writeCharacteristic(characteristic)) {
            CLog.w("TagSynchronousAccess", "Unable to initiate write notify");
        } else {
            while (!isDisconnected()) {
                try {
                    // Keep waiting until both the write and its notification have completed
                    while (responseSignal.tryAcquire(10, TimeUnit.SECONDS)) {
                        if (operationType == 0 && writeState == 0) {
                            if (writeStatus == 0) {
                                if (verbose) {
                                    CLog.d("TagSynchronousAccess", "write notification "
                                            + StringUtils.getHex(characteristic.getValue()));
                                }
                                return writeCharacteristic.getValue();
                            } else {
                                return null;
                            }
                        }
                    }
                    CLog.w("TagSynchronousAccess", "Timed out in synchronous write notify");
                    break;
                } catch (InterruptedException e) {
                    CLog.w("TagSynchronousAccess", "Interrupted exception in synchronous write notify");
                }
            }
        }
        operationType = 0;
        writeState = 0;
        return null;
    }

    /**
     * Starts a log transfer and blocks until onWriteCompleted reports it finished. It returns the
     * chunk on success, and null on a failed start, a failed transfer, an interrupt or a stall.
     */
    public synchronized LogChunk readLog(byte readType, long offset, int count,
            boolean continueTransfer) {
        responseSignal.drainPermits();
        if (isDisconnected()) {
            return null;
        }
        // With operationType at 0, writeNotify and readNotify cannot release the semaphore during
        // the transfer.
        operationType = 0;
        writeState = 3;
        // Requires setLogTransfer to have been called first.
        writeCharacteristic = logTransfer.getCharacteristic();
        boolean success = logTransfer.startTransfer(readType, offset, count, continueTransfer);

        if (!success) {
            CLog.w("TagSynchronousAccess", "Failed to start log xfer");
            writeState = 0;
            return null;
        }
        short lastProgress = 0;
        try {
            while (true) {
                // Each 20-second timeout continues the wait only if getProgress has changed. For
                // example, progress 0 at the first timeout aborts at about 20 seconds; progress 40
                // at the first timeout and still 40 at the second aborts at about 40 seconds.
                if (responseSignal.tryAcquire(20, TimeUnit.SECONDS)) {
                    // A release that carries a failed status ends the transfer with null.
                    if (writeState == 0 && writeStatus == 0) {
                        return logTransfer.getLogChunk();
                    }
                    break;
                } else {
                    short progress = logTransfer.getProgress();
                    if (progress == lastProgress) {
                        CLog.w("TagSynchronousAccess", "Aborting transfer with no progress in 20 seconds. Challenge: "
                                + StringUtils.getShortenedString(StringUtils.getHex(challenge)));
                        break;
                    } else {
                        lastProgress = progress;
                        CLog.d("TagSynchronousAccess", "Transferring...");
                    }
                }
            }
        } catch (InterruptedException e) {
            CLog.w("TagSynchronousAccess", "Interrupted exception in synchronous read");
        }
        writeState = 0;
        return null;
    }

    /**
     * Only authorization is cleared; session keys and the challenge stay, so authKey can be
     * retried.
     */
    public void deauth() {
        cipher.clearAuthorization();
        // Do not forget the transient challenge.
    }

    /**
     * Activated means bit 2 is clear; for example, authFlags 0 and 5 count as activated, while 2
     * and 6 do not.
     */
    public boolean isTagActivated() {
        return (authFlags & 2) != 2;
    }

    public boolean isTagAuthorizationRequired() {
        boolean required = (authFlags & 1) == 1;
        CLog.v("TagSynchronousAccess", "isTagAuthorizationRequired " + required + " state=" + authFlags);
        return required;
    }

    /**
     * Authorized means bit 4 is set, for example authFlags 5.
     */
    public boolean isTagAuthorized() {
        return (authFlags & 4) == 4;
    }

    /**
     * Stores the challenge and derives authFlags. With a challenge, the flags are used as given.
     * Without one, flags lacking bit 1 become 0, while flags requiring authorization become 257,
     * which keeps bit 1 set (authorization still required) and clears bit 4 (not authorized).
     */
    public void setChallenge(byte[] challenge_, int encryptionFlags) {
        challenge = challenge_;

        if (challenge == null) {
            if ((encryptionFlags & 1) == 0) {
                authFlags = 0;  // nothing required
            } else {
                CLog.e("TagSynchronousAccess", "setChallenge: null challenge but authFlags " + encryptionFlags);
                authFlags = (1<<8) | 1;
            }
        } else {
            authFlags = encryptionFlags;
        }
        CLog.i("TagSynchronousAccess", "Encryption flags " + encryptionFlags + ":"
                + " Tag auth " + (isTagAuthorizationRequired() ? "required" : "not required")
                + ": Connection " + (isTagAuthorized() ? "authorized": "not authorized.")
                + " Challenge=" + (challenge == null ? "null" :
                    StringUtils.getShortenedString(StringUtils.getHex(challenge))));
        // The cipher receives the same challenge, including null.
        cipher.setChallenge(challenge);
    }

    public void addSessionKey(TagSessionKey tsk) {
        cipher.addSessionKey(tsk);
    }

    /**
     * Replaces all keys, adding them in reverse list order; for example, [A, B] is added as B and
     * then A. keys must not be null, because the log line already calls size on it.
     */
    public void setSessionKeys(List<TagSessionKey> keys) {
        CLog.v("TagSynchronousAccess", "setSessionKeys " + keys + " size=" + keys.size());
        cipher.clearSessionKeys();
        for (int i = keys.size()-1; i >= 0; i--) {
            TagSessionKey tsk = keys.get(i);
            cipher.addSessionKey(tsk);
        }
    }
}
