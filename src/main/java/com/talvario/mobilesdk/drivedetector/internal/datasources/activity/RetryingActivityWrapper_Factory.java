/*
 * Dagger factory that builds RetryingActivityWrapper around a delegate ActivityRecognitionWrapper
 * and a GoogleActivityRetryConfiguration; get resolves both providers and creates a new wrapper
 * every time it is called.
 */
package com.talvario.mobilesdk.drivedetector.internal.datasources.activity;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RetryingActivityWrapper_Factory implements Factory {
    private final Provider delegateProvider;
    private final Provider retryConfigurationProvider;

    /**
     * Delegate then retry configuration, the same order newInstance and the wrapper's constructor
     * use.
     */
    public RetryingActivityWrapper_Factory(Provider delegateProvider, Provider retryConfigurationProvider) {
        this.delegateProvider = delegateProvider;
        this.retryConfigurationProvider = retryConfigurationProvider;
    }

    @Override // javax.inject.Provider
    public RetryingActivityWrapper get() {
        // Both casts rely on the providers supplying the declared types; a mismatch throws
        // ClassCastException here.
        return newInstance((ActivityRecognitionWrapper) this.delegateProvider.get(), (GoogleActivityRetryConfiguration) this.retryConfigurationProvider.get());
    }

    public static RetryingActivityWrapper_Factory create(Provider delegateProvider, Provider retryConfigurationProvider) {
        return new RetryingActivityWrapper_Factory(delegateProvider, retryConfigurationProvider);
    }

    public static RetryingActivityWrapper newInstance(ActivityRecognitionWrapper activityRecognitionWrapper, GoogleActivityRetryConfiguration googleActivityRetryConfiguration) {
        return new RetryingActivityWrapper(activityRecognitionWrapper, googleActivityRetryConfiguration);
    }
}
