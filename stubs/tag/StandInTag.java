package tag;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.zip.CRC32;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for a Bluetooth tag, a device: its GATT service (the tag service with its command, authorization,
 * accelerometer, log and firmware characteristics) and its side of each connection the phone opens to it, which the
 * host hands it ({@link #attach}). It keeps a trip log, its firmware, its session key and the phone's device id, and
 * answers what the SDK's connection layer asks from the commands it is sent, in the layouts that layer uses (no file
 * shows the tag's own; these are stand-in layouts, kept in step with TagConstants, TagSessionCipher, TagLogTransfer
 * and TagOtaUpdater):
 * <ul>
 * <li>authorization: reading the authorization characteristic gives the connection's challenge (16 bytes) and the
 * flags (bit 0 authorization required, always; bit 2 authorized); the server's two key instructions load a session
 * key ({@link #LOAD_KEY} and the 16 key bytes) and commit it ({@link #COMMIT_KEY} and the first four bytes of the
 * key's SHA-256); {@code 1} and the challenge encrypted with the key (AES/ECB) authorizes the connection. From then on
 * commands and firmware blocks come AES/CTR-encrypted, signed with four bytes of HMAC-SHA256 over the phone's name for
 * the tag and the command, and notifications go out encrypted, 20 bytes each: one stream each way that runs on from
 * packet to packet, from the phone counting from the challenge, to it from the challenge with its top bit flipped, both
 * started anew by each authorization, key commit and connection;</li>
 * <li>the log characteristic takes a request (read type 1 the trip log, 2 the status block; offset, count, continue)
 * and answers with 20-byte packets: a flags byte (bit 0 last, bit 1 start of the log) and 19 payload bytes, the last
 * one with the bytes left in the log (int32), the payload's length (at most 14) and the payload; the status block is
 * 80 bytes;</li>
 * <li>the firmware characteristic takes the image's length, its 16-byte blocks and then its CRC-32 and digest (the
 * first 16 bytes of its SHA-256); a verified image runs: its first three bytes are its version.</li>
 * </ul>
 */
public final class StandInTag {
    public static final UUID SERVICE = UUID.fromString("333e15dd-3535-4076-9f89-25d62271ad95");
    public static final UUID COMMAND = UUID.fromString("EE7D7E1D-BDFC-4C66-8585-08CDD327BD1C");
    public static final UUID AUTHORIZATION = UUID.fromString("9736cbd5-3f0c-476b-8a39-ed0c72885bce");
    public static final UUID ACCELEROMETER = UUID.fromString("A5BC4B30-0D1E-4AB7-9C66-7C6E76398972");
    public static final UUID LOG = UUID.fromString("00000000-0000-4000-8000-0000000000d1");
    public static final UUID FIRMWARE = UUID.fromString("00000000-0000-4000-8000-0000000000d2");
    /** Authorization command: load a session key. */
    public static final byte LOAD_KEY = 2;
    /** Authorization command: keep the loaded key. */
    public static final byte COMMIT_KEY = 3;
    private static final int STATUS_LENGTH = 80;

    private final String address;
    private final byte[] hardware = {1, 0, 0};
    private byte[] firmware;
    private final ByteArrayOutputStream log = new ByteArrayOutputStream();
    private int tripCount;
    private int startOfLastTrip;
    /** The first log byte the phone has not pulled. */
    private int pulled;
    private int connections;
    private byte[] key;
    private byte[] loadedKey;
    private byte[] challenge;
    private boolean authorized;
    /** The counter-mode streams, from the phone [0] and to it [1]; null until first used. */
    private final Cipher[] streams = new Cipher[2];
    private int nonce;
    private String deviceId;
    private ByteArrayOutputStream image;
    private int imageLength;
    private BluetoothGattService service;

    /** A tag with this address running the firmware of this version (major, minor, beta). */
    public StandInTag(String address, byte[] firmwareVersion) {
        this.address = address.toUpperCase(Locale.US);
        this.firmware = firmwareVersion.clone();
    }

    public String getAddress() {
        return address;
    }

    /** The tag records a trip: its bytes join the log. */
    public synchronized void recordTrip(byte[] trip) {
        startOfLastTrip = log.size();
        log.write(trip, 0, trip.length);
        tripCount++;
    }

    /** The running firmware's version, as "major.minor.beta". */
    public synchronized String getFirmwareVersion() {
        return firmware[0] + "." + firmware[1] + "." + firmware[2];
    }

    /** The first byte of its log the phone has not pulled. */
    public synchronized int getNextByteIndex() {
        return pulled;
    }

    /** The device id of the phone that last told it (hex), or null. */
    public synchronized String getDeviceId() {
        return deviceId;
    }

    /** The tag service of the connection last attached. */
    public synchronized BluetoothGattService getService() {
        return service;
    }

    /**
     * Takes a new connection: a fresh service and challenge; returns the callback through which the tag sees what the
     * phone writes, to stand before the phone's own callback.
     */
    public synchronized BluetoothGattCallback attach(BluetoothGatt gatt, BluetoothGattCallback phone) {
        connections++;
        challenge = new byte[16];
        new SecureRandom().nextBytes(challenge);
        nonce = new SecureRandom().nextInt();
        authorized = false;
        Arrays.fill(streams, null);
        service = new BluetoothGattService(SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        int write = BluetoothGattCharacteristic.PROPERTY_WRITE;
        int notify = BluetoothGattCharacteristic.PROPERTY_NOTIFY;
        service.addCharacteristic(new BluetoothGattCharacteristic(COMMAND, write, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(AUTHORIZATION, write | BluetoothGattCharacteristic.PROPERTY_READ, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(ACCELEROMETER, notify, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(LOG, write | notify, 0));
        service.addCharacteristic(new BluetoothGattCharacteristic(FIRMWARE, write, 0));
        showChallenge();
        return new BluetoothGattCallback() {
            @Override
            public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
                phone.onConnectionStateChange(g, status, newState);
            }

            @Override
            public void onServicesDiscovered(BluetoothGatt g, int status) {
                phone.onServicesDiscovered(g, status);
            }

            @Override
            public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                phone.onCharacteristicRead(g, c, status);
            }

            @Override
            public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic c) {
                phone.onCharacteristicChanged(g, c);
            }

            @Override
            public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
                List<byte[]> answer = receive(c.getUuid(), c.getValue());
                phone.onCharacteristicWrite(g, c, status);
                for (byte[] packet : answer) {
                    c.setValue(packet);
                    phone.onCharacteristicChanged(g, c);
                }
            }
        };
    }

    private void showChallenge() {
        byte[] value = Arrays.copyOf(challenge, 17);
        value[16] = (byte) (1 | (authorized ? 4 : 0));
        service.getCharacteristic(AUTHORIZATION).setValue(value);
    }

    /** Acts on what the phone wrote to a characteristic; returns the notifications to send on it. */
    private synchronized List<byte[]> receive(UUID characteristic, byte[] value) {
        List<byte[]> answer = new ArrayList<>();
        if (AUTHORIZATION.equals(characteristic)) {
            authorize(value);
            showChallenge();
        } else if (COMMAND.equals(characteristic)) {
            byte[] command = open(value);
            if (command.length >= 17 && command[0] == 4) {
                StringBuilder hex = new StringBuilder();
                for (int i = 1; i < 17; i++) {
                    hex.append(String.format(Locale.US, "%02x", command[i]));
                }
                deviceId = hex.toString();
            }
        } else if (FIRMWARE.equals(characteristic)) {
            receiveFirmware(open(value));
        } else if (LOG.equals(characteristic) && value.length >= 10) {
            ByteBuffer request = ByteBuffer.wrap(value).order(ByteOrder.LITTLE_ENDIAN);
            byte type = request.get();
            int offset = request.getInt();
            int count = request.getInt();
            byte[] data = type == 2 ? status() : log.toByteArray();
            int from = type == 2 ? 0 : Math.min(Math.max(offset, 0), data.length);
            int to = count <= 0 ? data.length : Math.min(data.length, from + count);
            // A block ends in a packet with at most 14 payload bytes: a longer rest waits for the next request.
            if ((to - from) % 19 > 14) {
                to -= (to - from) % 19 - 14;
            }
            if (type == 1) {
                pulled = Math.max(pulled, to);
            }
            int flags = from == 0 ? 2 : 0;
            for (; to - from > 14; from += 19) {
                byte[] packet = new byte[20];
                packet[0] = (byte) flags;
                System.arraycopy(data, from, packet, 1, 19);
                answer.add(seal(packet));
            }
            ByteBuffer last = ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN);
            last.put((byte) (flags | 1)).putInt(data.length - to).put((byte) (to - from)).put(data, from, to - from);
            answer.add(seal(last.array()));
        }
        return answer;
    }

    private void authorize(byte[] value) {
        if (value.length >= 17 && value[0] == 1 && key != null) {
            authorized = Arrays.equals(Arrays.copyOfRange(value, 1, 17), crypt("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE, challenge));
            Arrays.fill(streams, null);
        } else if (value.length >= 17 && value[0] == LOAD_KEY) {
            loadedKey = Arrays.copyOfRange(value, 1, 17);
        } else if (value.length >= 5 && value[0] == COMMIT_KEY && loadedKey != null
                && Arrays.equals(Arrays.copyOfRange(value, 1, 5), Arrays.copyOf(sha256(loadedKey), 4))) {
            key = loadedKey;
            authorized = false;
            Arrays.fill(streams, null);
        }
    }

    private void receiveFirmware(byte[] data) {
        if (image == null) {
            imageLength = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
            image = new ByteArrayOutputStream();
        } else if (image.size() < imageLength) {
            image.write(data, 0, data.length);
        } else {
            byte[] received = image.toByteArray();
            image = null;
            CRC32 crc = new CRC32();
            crc.update(received);
            int sentCrc = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).getInt();
            if (sentCrc == (int) crc.getValue() && Arrays.equals(Arrays.copyOfRange(data, 4, data.length), Arrays.copyOf(sha256(received), 16))) {
                firmware = Arrays.copyOf(received, 3);
            }
        }
    }

    /** The status block, in TagConstants' layout. */
    private byte[] status() {
        ByteBuffer block = ByteBuffer.allocate(STATUS_LENGTH).order(ByteOrder.LITTLE_ENDIAN);
        for (String part : address.split(":")) {
            block.put((byte) Integer.parseInt(part, 16));
        }
        block.put(firmware).put(hardware).putInt(connections).putInt(startOfLastTrip).put((byte) 0).put((byte) 0)
                .putInt(tripCount).putInt(pulled).putInt(nonce);
        return block.array();
    }

    /** A packet from the phone as sent: decrypted and without its signature, once the connection is authorized. */
    private byte[] open(byte[] packet) {
        if (!authorized) {
            return packet;
        }
        byte[] plain = crypt("AES/CTR/NoPadding", Cipher.DECRYPT_MODE, packet);
        if (plain.length > 4) {
            byte[] command = Arrays.copyOf(plain, plain.length - 4);
            if (Arrays.equals(Arrays.copyOfRange(plain, plain.length - 4, plain.length), Arrays.copyOf(sign(command), 4))) {
                return command;
            }
        }
        return plain;
    }

    /** A notification as sent: encrypted once the connection is authorized. */
    private byte[] seal(byte[] packet) {
        return authorized ? crypt("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, packet) : packet;
    }

    private byte[] sign(byte[] command) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac.update(address.toLowerCase(Locale.US).getBytes(StandardCharsets.US_ASCII));
            return mac.doFinal(command);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private byte[] crypt(String transformation, int mode, byte[] data) {
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            if (transformation.contains("CTR")) {
                int way = mode == Cipher.DECRYPT_MODE ? 0 : 1;
                if (streams[way] == null) {
                    byte[] counter = challenge.clone();
                    counter[0] ^= (byte) (way << 7);
                    cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(counter));
                    streams[way] = cipher;
                }
                return streams[way].update(data);
            } else {
                cipher.init(mode, new SecretKeySpec(key, "AES"));
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** SHA-256 of the bytes. */
    public static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
