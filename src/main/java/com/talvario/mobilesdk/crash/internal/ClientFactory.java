/*
 * Supplies the shared kotlinx Json built by RetrofitClientFactory.createJson to Dagger. A holder
 * class creates one factory instance on first use, while each get, getClient or provideClient call
 * asks createJson again.
 */
package com.talvario.mobilesdk.crash.internal;

public final class ClientFactory implements dagger.internal.Factory {

    public static final class SingletonHolder {
        private static final ClientFactory instance = new ClientFactory();

        private SingletonHolder() {}

        public static ClientFactory getInstance() {
            return instance;
        }
    }

    public static ClientFactory getInstance() {
        return SingletonHolder.getInstance();
    }

    public static kotlinx.serialization.json.Json provideClient() {
        kotlinx.serialization.json.Json provideClient = RetrofitClientFactory.INSTANCE.createJson();
        // Throws rather than return null if createJson produces no instance.
        dagger.internal.Preconditions.checkNotNullFromProvides(provideClient);
        return provideClient;
    }

    public final kotlinx.serialization.json.Json getClient() {
        return provideClient();
    }

    @Override
    public final Object get() {
        return provideClient();
    }
}
