/*
 * Supplies a Digest to Dagger as a SHA-256 implementation. One shared factory is reached through
 * the nested holder, and provide() and get() both end in provideDigest(), which builds a new
 * Sha256Digest on every call.
 */
package com.talvario.mobilesdk.core.internal.di.module;

import com.talvario.mobilesdk.core.internal.Digest;
import com.talvario.mobilesdk.core.internal.Sha256Digest;

import dagger.internal.Factory;

public final class DigestFactory implements Factory {

    public static final class Holder {
        /**
         * Created by class initialization the first time getInstance() runs, and returned by every
         * later create().
         */
        private static final DigestFactory INSTANCE = new DigestFactory();

        private Holder() {
        }

        public static DigestFactory getInstance() {
            return INSTANCE;
        }
    }

    public static DigestFactory create() {
        return Holder.getInstance();
    }

    public static Digest provideDigest() {
        // Reading the static Companion field makes the JVM load and initialize LocalStoreProvider
        // before the digest is built.
        LocalStoreProvider.Companion.getClass();
        return new Sha256Digest();
    }

    public final Digest provide() {
        return provideDigest();
    }

    @Override
    public final Object get() {
        return provideDigest();
    }
}
