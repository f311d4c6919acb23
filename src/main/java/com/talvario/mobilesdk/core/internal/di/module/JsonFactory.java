/*
 * Hands Dagger the Json object that NetworkModule supplies, after a null check. create() returns
 * the single factory held by the nested class, and provide() and get() both go through
 * provideJson().
 */
package com.talvario.mobilesdk.core.internal.di.module;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import kotlinx.serialization.json.Json;

public final class JsonFactory implements Factory {

    public static final class Holder {
        private static final JsonFactory INSTANCE = new JsonFactory();

        private Holder() {
        }

        public static JsonFactory getInstance() {
            return INSTANCE;
        }
    }

    public static JsonFactory create() {
        return Holder.getInstance();
    }

    public static Json provideJson() {
        Json json = NetworkModule.INSTANCE.provideJson();
        // Fails at once with a NullPointerException if the module returned null, so null never
        // reaches a consumer.
        Preconditions.checkNotNullFromProvides(json);
        return json;
    }

    public final Json provide() {
        return provideJson();
    }

    @Override
    public final Object get() {
        return provideJson();
    }
}
