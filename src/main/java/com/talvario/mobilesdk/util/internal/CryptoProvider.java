/*
 * Supplies a Decryptor and a MessageDigest to code that needs both.
 */
package com.talvario.mobilesdk.util.internal;

import java.security.MessageDigest;

public interface CryptoProvider {
    Decryptor getDecryptor();

    MessageDigest getDigest();
}
