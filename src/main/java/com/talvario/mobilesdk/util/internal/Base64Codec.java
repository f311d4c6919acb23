package com.talvario.mobilesdk.util.internal;

/**
 * Base64 encoding and decoding; flags are android.util.Base64 flag bits.
 */
public interface Base64Codec {
    byte[] decode(byte[] input, int flags);

    byte[] encode(byte[] input, int flags);
}
