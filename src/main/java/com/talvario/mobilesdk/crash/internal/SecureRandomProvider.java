package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import java.security.SecureRandom;

/**
 * A stateless factory shared through SecureRandomHolder. Each get() or secureRandom() asks
 * CrashPlatformModule for a SecureRandom again, with no caching in this class.
 */
public final class SecureRandomProvider implements Factory<SecureRandom> {

    public static final class SecureRandomHolder {
        private static final SecureRandomProvider INSTANCE = new SecureRandomProvider();

        private SecureRandomHolder() {
        }
    }

    public static SecureRandomProvider create() {
        return SecureRandomHolder.INSTANCE;
    }

    public static SecureRandom provideSecureRandom() {
        SecureRandom random = CrashPlatformModule.instance.createSecureRandom();
        Preconditions.checkNotNullFromProvides(random);
        return random;
    }

    public final SecureRandom secureRandom() {
        return provideSecureRandom();
    }

    public SecureRandom get() {
        return provideSecureRandom();
    }
}
