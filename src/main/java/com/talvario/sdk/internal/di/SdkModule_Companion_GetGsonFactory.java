/*
 * Exposes SdkModule.Companion.getGson as a factory with no inputs. One shared factory instance
 * serves every caller, and each get returns a null-checked Gson.
 */
package com.talvario.sdk.internal.di;

import dagger.internal.Factory;

import com.google.gson.Gson;

import dagger.internal.Preconditions;

public final class SdkModule_Companion_GetGsonFactory implements Factory {

    // Holds the single shared factory instance.
    public static abstract class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialized. That happens on the first getInstance
         * call, not when the outer factory class loads.
         */
        private static final SdkModule_Companion_GetGsonFactory INSTANCE = new SdkModule_Companion_GetGsonFactory();

        public static SdkModule_Companion_GetGsonFactory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public Gson get() {
        return getGson();
    }

    public static SdkModule_Companion_GetGsonFactory create() {
        return InstanceHolder.getInstance();
    }

    public static Gson getGson() {
        Gson gson = SdkModule.companion.getGson();
        Preconditions.checkNotNull(gson);
        return gson;
    }
}
