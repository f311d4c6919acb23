package com.talvario.mobilesdk.core.internal;

import java.security.MessageDigest;

/**
 * Supplies the message digest used for hashing.
 */
public interface DigestProvider extends Digest {
    MessageDigest getDigest();

    default MessageDigest messageDigest() {
        return getDigest();
    }
}
