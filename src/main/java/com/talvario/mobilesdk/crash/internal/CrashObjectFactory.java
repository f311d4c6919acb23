/*
 * Dagger factory for CrashDetectionDefaults. The factory itself is one shared instance from the
 * holder, but get, newInstance and createInstance each build a new CrashDetectionDefaults, and
 * none of them caches it.
 */
package com.talvario.mobilesdk.crash.internal;

public final class CrashObjectFactory implements dagger.internal.Factory {

    public static final class SingletonHolder {
        private static final CrashObjectFactory instance = new CrashObjectFactory();

        private SingletonHolder() {}

        public static CrashObjectFactory getInstance() {
            return instance;
        }
    }

    public static CrashObjectFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static CrashDetectionDefaults newInstance() {
        return new CrashDetectionDefaults();
    }

    public final CrashDetectionDefaults createInstance() {
        return new CrashDetectionDefaults();
    }

    @Override
    public final Object get() {
        return new CrashDetectionDefaults();
    }
}
