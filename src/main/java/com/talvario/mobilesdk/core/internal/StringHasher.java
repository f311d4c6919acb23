package com.talvario.mobilesdk.core.internal;

/**
 * Hashes a string into a hex string.
 */
public interface StringHasher {
    String hash(String input);
}
