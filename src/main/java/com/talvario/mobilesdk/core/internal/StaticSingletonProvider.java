/*
 * Supplies a CrashTriageRepository for injection by returning DefaultPiiRedacter.instance rather
 * than building a new object. The factory itself is a lazily created singleton through its nested
 * holder. get and getSingleton both go through provideSingleton.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

public final class StaticSingletonProvider implements Factory {
    public static final class DefaultSingletonHolder {
        private static final StaticSingletonProvider instance = new StaticSingletonProvider();

        private DefaultSingletonHolder() {
        }

        public static StaticSingletonProvider getInstance() {
            return instance;
        }
    }

    public final CrashTriageRepository getSingleton() {
        return provideSingleton();
    }

    @Override
    public final Object get() {
        return provideSingleton();
    }

    public static StaticSingletonProvider getInstance() {
        return DefaultSingletonHolder.getInstance();
    }

    public static CrashTriageRepository provideSingleton() {
        ApiLoggingDecorators apiLoggingDecorators = ApiLoggingDecorators.instance;
        // Touching ApiLoggingDecorators.instance forces that class to load and fails if it is
        // null, and the result is unused.
        apiLoggingDecorators.getClass();
        DefaultPiiRedacter defaultPiiRedacter = DefaultPiiRedacter.instance;
        // Throws NullPointerException if DefaultPiiRedacter.instance is null at this point.
        Preconditions.checkNotNullFromProvides(defaultPiiRedacter);
        return defaultPiiRedacter;
    }
}
