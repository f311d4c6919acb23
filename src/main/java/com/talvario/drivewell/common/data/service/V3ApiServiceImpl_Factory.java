/*
 * Factory that builds a V3ApiServiceImpl from the PassThruRequester its untyped provider yields.
 * Each get makes a new instance; create wraps a provider, and newInstance builds directly.
 */
package com.talvario.drivewell.common.data.service;

import dagger.internal.Factory;

import javax.inject.Provider;

import com.talvario.sdk.PassThruRequester;

public final class V3ApiServiceImpl_Factory implements Factory {
    private final Provider passThruRequesterProvider;

    @Override
    public V3ApiServiceImpl get() {
        // A provider yielding anything but a PassThruRequester throws ClassCastException here.
        return newInstance((PassThruRequester) this.passThruRequesterProvider.get());
    }

    public V3ApiServiceImpl_Factory(Provider passThruRequesterProvider) {
        this.passThruRequesterProvider = passThruRequesterProvider;
    }

    public static V3ApiServiceImpl_Factory create(Provider passThruRequesterProvider) {
        return new V3ApiServiceImpl_Factory(passThruRequesterProvider);
    }

    public static V3ApiServiceImpl newInstance(PassThruRequester passThruRequester) {
        return new V3ApiServiceImpl(passThruRequester);
    }
}
