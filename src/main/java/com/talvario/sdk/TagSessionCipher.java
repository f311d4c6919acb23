package com.talvario.sdk;

import android.bluetooth.BluetoothGattCharacteristic;
import android.util.Base64;

import com.talvario.sdk.internal.types.TagSessionKey;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.LinkedList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The encryption of a tag session, with the AES-128 session keys that the server issues for a
 * tag: the tag's challenge is encrypted with a key to authorize the connection; afterwards packets
 * both ways are AES in counter mode under that key, one stream each way that runs on from packet to
 * packet: to the tag from the challenge, from the tag from the challenge with its top bit flipped
 * (2^127 blocks away), both started anew when the key, challenge or authorization changes; and
 * commands are signed with the first four bytes of an HMAC-SHA256 under that key. No file shows
 * the tag's own scheme; this is its plainest working form.
 */
public class TagSessionCipher {
    private static final String TAG = "TagSessionCipher";

    /** The keys, primary first; the one added last becomes the primary. */
    private final LinkedList<byte[]> sessionKeys = new LinkedList<>();
    private byte[] challenge;
    /** The key the connection is authorized with, or the one being tried; null when none. */
    private byte[] authorizedKey;
    /** The counter-mode streams, to the tag [0] and from it [1]; null until first used. */
    private final Cipher[] streams = new Cipher[2];

    public static void copyBytes(int length, byte[] dst, int dstPos, byte[] src, int srcPos) {
        System.arraycopy(src, srcPos, dst, dstPos, length);
    }

    public synchronized void addSessionKey(TagSessionKey key) {
        sessionKeys.addFirst(Base64.decode(key.key_b64, Base64.DEFAULT));
    }

    public synchronized void clearSessionKeys() {
        sessionKeys.clear();
    }

    /** Whether there is a key at index (0 primary, 1 secondary); one there is the key tried next. */
    public synchronized boolean hasSessionKey(int index) {
        if (index < 0 || index >= sessionKeys.size()) {
            return false;
        }
        authorizedKey = sessionKeys.get(index);
        Arrays.fill(streams, null);
        return true;
    }

    public synchronized void setChallenge(byte[] challenge) {
        byte[] start = challenge == null ? null : Arrays.copyOf(challenge, 16);
        // The same challenge read again keeps the streams running.
        if (!Arrays.equals(start, this.challenge)) {
            Arrays.fill(streams, null);
        }
        this.challenge = start;
    }

    public synchronized void clearAuthorization() {
        authorizedKey = null;
        Arrays.fill(streams, null);
    }

    /** The 16-byte challenge encrypted with the key tried. */
    public synchronized byte[] encryptChallenge(byte[] challenge) {
        return crypt("AES/ECB/NoPadding", Cipher.ENCRYPT_MODE, Arrays.copyOf(challenge, 16));
    }

    public synchronized byte[] decryptPacket(byte[] packet) {
        byte[] plain = crypt("AES/CTR/NoPadding", Cipher.DECRYPT_MODE, packet);
        return plain == null ? packet : plain;
    }

    /** The packet encrypted for the tag, or null without a key. */
    public synchronized byte[] encryptPacketToTag(BluetoothGattCharacteristic characteristic, byte[] packet) {
        return crypt("AES/CTR/NoPadding", Cipher.ENCRYPT_MODE, packet);
    }

    /** The command followed by its signature: four bytes of HMAC-SHA256 over the tag's MAC and the command. */
    public synchronized byte[] signCommandUsingSessionKey(String tagMacAddress, byte[] command) {
        if (authorizedKey == null) {
            return command;
        }
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(authorizedKey, "HmacSHA256"));
            mac.update(String.valueOf(tagMacAddress).getBytes(StandardCharsets.US_ASCII));
            byte[] signature = mac.doFinal(command);
            byte[] signed = Arrays.copyOf(command, command.length + 4);
            copyBytes(4, signed, command.length, signature, 0);
            return signed;
        } catch (GeneralSecurityException e) {
            CLog.e(TAG, "sign failed", e);
            return command;
        }
    }

    private byte[] crypt(String transformation, int mode, byte[] data) {
        if (authorizedKey == null || data == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(transformation);
            SecretKeySpec key = new SecretKeySpec(authorizedKey, "AES");
            if (transformation.contains("CTR")) {
                int way = mode == Cipher.ENCRYPT_MODE ? 0 : 1;
                if (streams[way] == null) {
                    byte[] counter = challenge != null ? challenge.clone() : new byte[16];
                    counter[0] ^= (byte) (way << 7);
                    cipher.init(mode, key, new IvParameterSpec(counter));
                    streams[way] = cipher;
                }
                return streams[way].update(data);
            } else {
                cipher.init(mode, key);
            }
            return cipher.doFinal(data);
        } catch (GeneralSecurityException e) {
            CLog.e(TAG, transformation + " failed", e);
            return null;
        }
    }
}
