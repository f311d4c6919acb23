package com.talvario.mobilesdk.util.internal;

/**
 * Decrypts data with the given initialisation vector and key.
 */
public interface Decryptor {
    byte[] decrypt(byte[] iv, byte[] key, byte[] data) throws Exception;
}
