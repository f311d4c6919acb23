package com.talvario.mobilesdk.core.internal;

import dagger.internal.Factory;

public final class SessionManagerProvider2 implements Factory {
    private final javax.inject.Provider stateProvider;

    public SessionManagerProvider2(javax.inject.Provider stateProvider) {
        this.stateProvider = stateProvider;
    }

    public static SessionManagerProvider2 create(javax.inject.Provider provider) {
        return new SessionManagerProvider2(provider);
    }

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
