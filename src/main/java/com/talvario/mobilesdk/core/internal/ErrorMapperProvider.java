/*
 * Injection factory for ErrorMapper that is itself a lazily created singleton, while each mapper
 * it hands out is new. The nested holder class is loaded on the first getInstance call, which
 * creates the one factory instance. get and newErrorMapper both delegate to createErrorMapper.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class ErrorMapperProvider implements Factory {
    public static final class ErrorMapperProviderHolder {
        private static final ErrorMapperProvider instance = new ErrorMapperProvider();

        private ErrorMapperProviderHolder() {
        }

        public static ErrorMapperProvider getInstance() {
            return instance;
        }
    }

    public static ErrorMapperProvider getInstance() {
        return ErrorMapperProviderHolder.getInstance();
    }

    public static ErrorMapper createErrorMapper() {
        return new ErrorMapper();
    }

    public final ErrorMapper newErrorMapper() {
        return createErrorMapper();
    }

    @Override
    public final Object get() {
        return createErrorMapper();
    }
}
