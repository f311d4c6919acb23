/*
 * Dagger factory, itself a single instance held in InstanceHolder. Its get() and scheduler() each
 * construct a fresh DefaultCryptoProvider and return it as a CryptoProvider, so no two callers
 * receive the same object.
 */
package com.talvario.mobilesdk.util.internal;

public final class SchedulerProvider implements dagger.internal.Factory {

    public static final class InstanceHolder {
        private static final SchedulerProvider INSTANCE = new SchedulerProvider();

        private InstanceHolder() {
        }

        public static SchedulerProvider getINSTANCE() {
            return INSTANCE;
        }
    }

    public static SchedulerProvider create() {
        return InstanceHolder.getINSTANCE();
    }

    public static CryptoProvider newScheduler() {
        return new DefaultCryptoProvider();
    }

    @Override
    public final Object get() {
        return newScheduler();
    }

    public final CryptoProvider scheduler() {
        return newScheduler();
    }
}
