/*
 * Dagger factory for ImpactUploadExponentialBackoff, which takes no dependencies. create returns
 * the shared factory from InstanceHolder, created when that holder class loads, while get
 * constructs a new backoff object on every call.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

public final class ImpactUploadExponentialBackoff_Factory implements Factory {
    public abstract static class InstanceHolder {
        private static final ImpactUploadExponentialBackoff_Factory INSTANCE = new ImpactUploadExponentialBackoff_Factory();

        public static ImpactUploadExponentialBackoff_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public ImpactUploadExponentialBackoff get() {
        return newInstance();
    }

    public static ImpactUploadExponentialBackoff_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ImpactUploadExponentialBackoff newInstance() {
        return new ImpactUploadExponentialBackoff();
    }
}
