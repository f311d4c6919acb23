/*
 * Dagger factory for the no-op suppressor. create() returns one shared factory held by
 * InstanceHolder, while get() and newInstance() build a new NoOpPhoneOnlyWiFiSuppressorImpl on
 * each call.
 */
package com.talvario.sdk.internal.phoneonly;

import dagger.internal.Factory;

public final class NoOpPhoneOnlyWiFiSuppressorImpl_Factory implements Factory {
    public abstract static class InstanceHolder {
        /**
         * Built when InstanceHolder is first initialized, so the shared factory is created lazily
         * and only once.
         */
        private static final NoOpPhoneOnlyWiFiSuppressorImpl_Factory INSTANCE = new NoOpPhoneOnlyWiFiSuppressorImpl_Factory();

        public static NoOpPhoneOnlyWiFiSuppressorImpl_Factory instance() {
            return INSTANCE;
        }
    }

    public static NoOpPhoneOnlyWiFiSuppressorImpl_Factory create() {
        return InstanceHolder.instance();
    }

    public static NoOpPhoneOnlyWiFiSuppressorImpl newInstance() {
        return new NoOpPhoneOnlyWiFiSuppressorImpl();
    }

    @Override
    public NoOpPhoneOnlyWiFiSuppressorImpl get() {
        return newInstance();
    }
}
