/*
 * Dagger factory for DefaultLogger that builds the logger directly instead of going through
 * UtilModule. The factory object is a single instance from the holder class, but get,
 * provideLogger and the static createLogger each return a new DefaultLogger, so this class shares
 * no logger.
 */
package com.talvario.mobilesdk.util.internal;

public final class DefaultLoggerProvider implements dagger.internal.Factory {

    public static final class DefaultLoggerProviderHolder {
        private static final DefaultLoggerProvider INSTANCE = new DefaultLoggerProvider();

        private DefaultLoggerProviderHolder() {
        }

        public static DefaultLoggerProvider getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public final Object get() {
        return new DefaultLogger();
    }

    public final DefaultLogger provideLogger() {
        return new DefaultLogger();
    }

    public static DefaultLoggerProvider create() {
        return DefaultLoggerProviderHolder.getInstance();
    }

    public static DefaultLogger createLogger() {
        return new DefaultLogger();
    }
}
