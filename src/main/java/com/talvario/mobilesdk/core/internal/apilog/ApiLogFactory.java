/*
 * Dagger factory producing a new ApiLoggerFactory on each get(). The factory itself is a single
 * shared instance held by the nested holder, which the JVM initializes only when getInstance first
 * touches it.
 */
package com.talvario.mobilesdk.core.internal.apilog;

import com.talvario.mobilesdk.core.internal.ApiLoggerFactory;

import dagger.internal.Factory;

public final class ApiLogFactory implements Factory {

    public static final class SingletonHolder {
        private static final ApiLogFactory instance = new ApiLogFactory();

        private SingletonHolder() {}

        public static ApiLogFactory getInstance() {
            return instance;
        }
    }

    public static ApiLogFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static ApiLoggerFactory newEntry() {
        return new ApiLoggerFactory();
    }

    public final ApiLoggerFactory createEntry() {
        return newEntry();
    }

    @Override
    public Object get() {
        return createEntry();
    }
}
