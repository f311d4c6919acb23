/*
 * Dagger factory that builds a fresh CrashBackoffPolicy on every get, createDefault or createNew
 * call, so no policy instance is shared between consumers.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

public final class CrashStateFactory implements Factory {

    @Override
    public final Object get() {
        return new CrashBackoffPolicy();
    }

    public static CrashStateFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static CrashBackoffPolicy createDefault() {
        return new CrashBackoffPolicy();
    }

    public final CrashBackoffPolicy createNew() {
        return new CrashBackoffPolicy();
    }


    /**
     * Holder idiom: INSTANCE is built when getInstance first loads this class, without any
     * explicit locking.
     */
    public static final class InstanceHolder {
        private static final CrashStateFactory INSTANCE = new CrashStateFactory();

        private InstanceHolder() {
        }

        public static CrashStateFactory getInstance() {
            return INSTANCE;
        }
    }
}
