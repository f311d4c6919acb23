/*
 * Dagger factory for GoogleActivityRetryConfiguration, which needs no dependencies. create always
 * returns one shared factory held in InstanceHolder, created when that class is first loaded,
 * while get builds a new configuration on every call.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import dagger.internal.Factory;

public final class GoogleActivityRetryConfiguration_Factory implements Factory {

    public static final class InstanceHolder {
        private static final GoogleActivityRetryConfiguration_Factory INSTANCE = new GoogleActivityRetryConfiguration_Factory();

        private InstanceHolder() {
        }
    }

    @Override // javax.inject.Provider
    public GoogleActivityRetryConfiguration get() {
        return newInstance();
    }

    public static GoogleActivityRetryConfiguration_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static GoogleActivityRetryConfiguration newInstance() {
        return new GoogleActivityRetryConfiguration();
    }
}
