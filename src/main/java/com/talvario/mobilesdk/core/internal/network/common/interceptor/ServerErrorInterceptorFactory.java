/*
 * Dependency-free Dagger factory for ServerErrorInterceptor. create() returns the single factory
 * kept by the nested holder, and each provide() or get() builds a separate interceptor.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor;

import dagger.internal.Factory;

public final class ServerErrorInterceptorFactory implements Factory {

    public static final class Holder {
        /**
         * Made once, when Holder is first initialized by getInstance().
         */
        private static final ServerErrorInterceptorFactory INSTANCE = new ServerErrorInterceptorFactory();

        private Holder() {
        }

        public static ServerErrorInterceptorFactory getInstance() {
            return INSTANCE;
        }
    }

    public static ServerErrorInterceptorFactory create() {
        return Holder.getInstance();
    }

    public static ServerErrorInterceptor provideServerErrorInterceptor() {
        return new ServerErrorInterceptor();
    }

    public final ServerErrorInterceptor provide() {
        // Builds the interceptor directly instead of going through
        // provideServerErrorInterceptor(); the two paths must stay equivalent.
        return new ServerErrorInterceptor();
    }

    @Override
    public final Object get() {
        return provideServerErrorInterceptor();
    }
}
