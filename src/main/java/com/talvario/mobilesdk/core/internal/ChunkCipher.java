package com.talvario.mobilesdk.core.internal;

/**
 * Turns a value into a one-way encoded form that can go into logs.
 */
public interface ChunkCipher {
    String encode(String input);
}
