/*
 * Builds one SHA-256 MessageDigest and one AesDecryptor at construction and returns those same two
 * objects on every getter call. If the digest cannot be obtained, the failure is rethrown from the
 * constructor unchanged.
 */
package com.talvario.mobilesdk.util.internal;

import java.security.MessageDigest;

import kotlin.jvm.internal.Intrinsics;

public final class DefaultCryptoProvider implements CryptoProvider {
    private final MessageDigest digest;
    private final Decryptor decryptor;

    public DefaultCryptoProvider() {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            Intrinsics.checkNotNullExpressionValue(messageDigest, "getInstance(...)");
            this.digest = messageDigest;
            this.decryptor = new AesDecryptor();
        } catch (Throwable throwable) {
            // sneakyThrow lets the checked NoSuchAlgorithmException leave the constructor without
            // a throws clause. The outer throw is never reached, because sneakyThrow always
            // throws; it only ends the block.
            throw sneakyThrow(throwable);
        }
    }

    public static void noopInit() {
    }

    @Override
    public Decryptor getDecryptor() {
        return this.decryptor;
    }

    @Override
    public MessageDigest getDigest() {
        return this.digest;
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
