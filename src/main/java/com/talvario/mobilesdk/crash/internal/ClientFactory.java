package com.talvario.mobilesdk.crash.internal;

/**
 * Shared factory instance. Each get calls provideClient again, so whether the client is shared
 * depends on RetrofitClientFactory.
 */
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

    public static p5.b provideClient() {
        p5.b provideClient = RetrofitClientFactory.INSTANCE.provideClient();
        n1.f_2.y(provideClient);
        return provideClient;
    }

    public final p5.b getClient() {
        return provideClient();
    }

    @Override
    public final Object get() {
        return provideClient();
    }
}
