/*
 * Supplies SdkVersionRegistry instances to Dagger. Each get() or provide() yields a new registry,
 * so state held by one registry is not visible through another obtained from this factory.
 */
package com.talvario.mobilesdk.core.internal.sdkversion;

import dagger.internal.Factory;

import com.talvario.mobilesdk.core.internal.SdkVersionRegistry;

public final class SdkVersionRegistryFactory implements Factory {

    public static final class Holder {
        /**
         * Initialized once, when the holder class is first used.
         */
        private static final SdkVersionRegistryFactory INSTANCE = new SdkVersionRegistryFactory();

        private Holder() {
        }

        public static SdkVersionRegistryFactory getInstance() {
            return INSTANCE;
        }
    }

    public static SdkVersionRegistryFactory create() {
        return Holder.getInstance();
    }

    public static SdkVersionRegistry provideSdkVersionRegistry() {
        return new SdkVersionRegistry();
    }

    public final SdkVersionRegistry provide() {
        // Constructs inline rather than via provideSdkVersionRegistry(); keep both paths alike.
        return new SdkVersionRegistry();
    }

    @Override
    public final Object get() {
        return provideSdkVersionRegistry();
    }
}
