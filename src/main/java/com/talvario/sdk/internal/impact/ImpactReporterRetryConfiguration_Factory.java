/*
 * Dagger factory for ImpactReporterRetryConfiguration, a RetryPolicy with fixed arguments and no
 * dependencies. create returns the one factory held in InstanceHolder, made when the holder class
 * loads, and each get builds a new configuration instance.
 */
package com.talvario.sdk.internal.impact;

import dagger.internal.Factory;

public final class ImpactReporterRetryConfiguration_Factory implements Factory {
    public abstract static class InstanceHolder {
        private static final ImpactReporterRetryConfiguration_Factory INSTANCE = new ImpactReporterRetryConfiguration_Factory();

        public static ImpactReporterRetryConfiguration_Factory getInstance() {
            return INSTANCE;
        }
    }

    @Override
    public ImpactReporterRetryConfiguration get() {
        return newInstance();
    }

    public static ImpactReporterRetryConfiguration_Factory create() {
        return InstanceHolder.getInstance();
    }

    public static ImpactReporterRetryConfiguration newInstance() {
        return new ImpactReporterRetryConfiguration();
    }
}
