package com.talvario.mobilesdk.core.internal;

import F4.c_2;
import T4.a_2;

import com.talvario.mobilesdk.core.internal.network.common.interceptor.ServerErrorInterceptor;

import app.work.state.f_2;

import okhttp3.I_2;

public final class InterceptorClientProvider implements c_2 {

    private final a_2 clientProvider;
    private final a_2 interceptorProvider;

    /**
     * First provider supplies the client, second the ServerErrorInterceptor. get() casts them in
     * that order.
     */
    public InterceptorClientProvider(a_2 provider, a_2 provider2) {
        this.clientProvider = provider;
        this.interceptorProvider = provider2;
    }

    public static InterceptorClientProvider create(a_2 provider, a_2 provider2) {
        return new InterceptorClientProvider(provider, provider2);
    }

    @Override
    public I_2 get() {
        return addInterceptor((I_2) this.clientProvider.get(), (ServerErrorInterceptor) this.interceptorProvider.get());
    }

    /**
     * Returns the client from HttpClientModule.Companion; callers must use it rather than the
     * client passed in.
     */
    public static I_2 addInterceptor(I_2 client, ServerErrorInterceptor serverErrorInterceptor) {
        I_2 result = HttpClientModule.Companion.addInterceptor(client, serverErrorInterceptor);
        f_2.y(result);
        return result;
    }
}
