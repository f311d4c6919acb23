/*
 * Dagger factory for the Json binding, which needs no inputs. A single shared factory instance
 * comes from a lazily loaded holder class, and each get() asks the module companion for the Json
 * and rejects a null result.
 */
package com.talvario.sdk.internal.config;

import dagger.internal.Factory;

import dagger.internal.Preconditions;

import kotlinx.serialization.json.Json;

public final class CmtConfigurationModule_Companion_ProvideJsonFactory implements Factory {

    /**
     * The nested holder defers creating INSTANCE until getINSTANCE is first called. JVM class
     * initialisation makes that creation happen once.
     */
    public static abstract class InstanceHolder {
        private static final CmtConfigurationModule_Companion_ProvideJsonFactory INSTANCE = new CmtConfigurationModule_Companion_ProvideJsonFactory();

        public static CmtConfigurationModule_Companion_ProvideJsonFactory getINSTANCE() {
            return INSTANCE;
        }
    }

    @Override
    public Json get() {
        // Calls the module method on every get(). Whether the same Json comes back each time
        // depends on the module.
        return provideJson();
    }

    /**
     * Returns the shared holder instance instead of allocating a new factory.
     */
    public static CmtConfigurationModule_Companion_ProvideJsonFactory create() {
        return InstanceHolder.getINSTANCE();
    }

    /**
     * Throws if the module returned null.
     */
    public static Json provideJson() {
        Json provideJson = CmtConfigurationModule.Companion.provideJson();
        Preconditions.checkNotNullFromProvides(provideJson);
        return provideJson;
    }
}
