package com.talvario.drivewell.common.data.service;

import F4.c_2;

import T4.a_2;

import com.talvario.sdk.PassThruRequester;

/**
 * Each get() wraps the resolved PassThruRequester in a new V3 service. The cast fails if the
 * provider yields another type.
 */
public final class V3ApiServiceImpl_Factory implements c_2 {
    private final a_2 passThruRequesterProvider;

    @Override
    public V3ApiServiceImpl get() {
        return newInstance((PassThruRequester) this.passThruRequesterProvider.get());
    }

    public V3ApiServiceImpl_Factory(a_2 passThruRequesterProvider) {
        this.passThruRequesterProvider = passThruRequesterProvider;
    }

    public static V3ApiServiceImpl_Factory create(a_2 passThruRequesterProvider) {
        return new V3ApiServiceImpl_Factory(passThruRequesterProvider);
    }

    public static V3ApiServiceImpl newInstance(PassThruRequester passThruRequester) {
        return new V3ApiServiceImpl(passThruRequester);
    }
}
