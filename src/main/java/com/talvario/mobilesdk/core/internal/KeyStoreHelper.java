package com.talvario.mobilesdk.core.internal;

/**
 * Decrypts values that older versions stored encrypted with a key of the Android Keystore.
 */
public interface KeyStoreHelper {
    String decrypt(String encrypted);
}
