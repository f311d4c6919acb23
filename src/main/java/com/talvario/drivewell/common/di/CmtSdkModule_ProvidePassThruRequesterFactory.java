/*
 * Dagger factory that yields the PassThruRequester from CmtSdkModule, resolving a Context from its
 * provider on each request.
 */
package com.talvario.drivewell.common.di;

import dagger.internal.Factory;

import javax.inject.Provider;

import android.content.Context;

import com.talvario.sdk.PassThruRequester;

import dagger.internal.Preconditions;

public final class CmtSdkModule_ProvidePassThruRequesterFactory implements Factory {
    private final Provider contextProvider;
    private final CmtSdkModule module;

    public CmtSdkModule_ProvidePassThruRequesterFactory(CmtSdkModule cmtSdkModule, Provider provider) {
        this.module = cmtSdkModule;
        this.contextProvider = provider;
    }

    public static CmtSdkModule_ProvidePassThruRequesterFactory create(CmtSdkModule cmtSdkModule, Provider provider) {
        return new CmtSdkModule_ProvidePassThruRequesterFactory(cmtSdkModule, provider);
    }

    /**
     * Goes through the module, which already rejects a null Context and a null result from get. It
     * then checks again under Dagger's rule that provided values are non-null.
     */
    public static PassThruRequester providePassThruRequester(CmtSdkModule cmtSdkModule, Context context) {
        PassThruRequester requester = cmtSdkModule.providePassThruRequester(context);
        Preconditions.checkNotNullFromProvides(requester);
        return requester;
    }

    @Override
    public PassThruRequester get() {
        // Whether repeated calls return the same requester depends on PassThruRequester.get,
        // because this factory adds no caching of its own.
        return providePassThruRequester(this.module, (Context) this.contextProvider.get());
    }
}
