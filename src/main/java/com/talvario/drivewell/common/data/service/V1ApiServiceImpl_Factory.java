package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.PassThruRequester;

/**
 * Each get() wraps the resolved PassThruRequester in a new V1 service. The cast fails if the
 * provider yields another type.
 */
public final class V1ApiServiceImpl_Factory implements c_2 {
    private final a_2 passThruRequesterProvider;

    @Override
    public V1ApiServiceImpl get() {
        return newInstance((PassThruRequester) this.passThruRequesterProvider.get());
    }

    public V1ApiServiceImpl_Factory(a_2 passThruRequesterProvider) {
        this.passThruRequesterProvider = passThruRequesterProvider;
    }

    public static V1ApiServiceImpl_Factory create(a_2 passThruRequesterProvider) {
        return new V1ApiServiceImpl_Factory(passThruRequesterProvider);
    }

    public static V1ApiServiceImpl newInstance(PassThruRequester passThruRequester) {
        return new V1ApiServiceImpl(passThruRequester);
    }
}
