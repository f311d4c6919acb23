/*
 * Dagger factory that wraps the AuthInitializer in an InitAwaitAuthUserProfileManager.
 * create(Provider) only stores the provider. create(AuthInitializer) builds the manager directly,
 * and get() feeds it the provider's value.
 */
package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class InitAwaitAuthUserProfileManagerFactory implements Factory {
    private final javax.inject.Provider stateProvider;

    public InitAwaitAuthUserProfileManagerFactory(javax.inject.Provider stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static InitAwaitAuthUserProfileManagerFactory create(javax.inject.Provider provider) {
        return new InitAwaitAuthUserProfileManagerFactory(provider);
    }

    /**
     * The argument's static type decides between this overload and create(Provider); a raw
     * Provider argument selects the factory overload.
     */
    public static InitAwaitAuthUserProfileManager create(AuthInitializer authInitializer) {
        return new InitAwaitAuthUserProfileManager(authInitializer);
    }

    @Override
    public final InitAwaitAuthUserProfileManager get() {
        // stateProvider must yield the AuthInitializer. Each call wraps it in a new
        // InitAwaitAuthUserProfileManager.
        return create((AuthInitializer) this.stateProvider.get());
    }
}
