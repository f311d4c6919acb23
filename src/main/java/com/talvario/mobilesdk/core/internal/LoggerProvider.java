/*
 * Injection factory for LogDelegate, held as a lazily created singleton through the nested holder
 * class. get, newLogger and createLogger each return a fresh LogDelegate.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class LoggerProvider implements Factory {
    public static final class LoggerProviderHolder {
        private static final LoggerProvider instance = new LoggerProvider();

        private LoggerProviderHolder() {
        }

        public static LoggerProvider getInstance() {
            return instance;
        }
    }

    public static LoggerProvider getInstance() {
        return LoggerProviderHolder.getInstance();
    }

    public static LogDelegate createLogger() {
        return new LogDelegate();
    }

    public final LogDelegate newLogger() {
        return createLogger();
    }

    @Override
    public final Object get() {
        return createLogger();
    }
}
