/*
 * A shared Dagger factory whose get(), policy() and createPolicy() each construct a new
 * CrashRetryBackoff. The factory is a singleton, but the policies it returns are never shared.
 */
package com.talvario.mobilesdk.crash.internal;

import dagger.internal.Factory;

public final class PolicyProvider implements Factory<CrashRetryBackoff> {

    public static final class PolicyProviderHolder {
        private static final PolicyProvider INSTANCE = new PolicyProvider();

        private PolicyProviderHolder() {
        }
    }

    public static PolicyProvider create() {
        return PolicyProviderHolder.INSTANCE;
    }

    public static CrashRetryBackoff createPolicy() {
        return new CrashRetryBackoff();
    }

    public final CrashRetryBackoff policy() {
        return new CrashRetryBackoff();
    }

    public CrashRetryBackoff get() {
        return createPolicy();
    }
}
