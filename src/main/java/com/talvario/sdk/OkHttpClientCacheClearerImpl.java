/*
 * Clears the shared HTTP response cache by passing the stored context to
 * OkHttpClientProvider.clearHttpCache.
 */
package com.talvario.sdk;

import android.content.Context;

import java.io.IOException;

import kotlin.jvm.internal.Intrinsics;

public final class OkHttpClientCacheClearerImpl implements OkHttpClientCacheClearer {
    private final Context context;

    public OkHttpClientCacheClearerImpl(Context context) {
        // A null context fails here, at construction, rather than later when clearCache runs.
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override // com.talvario.sdk.OkHttpClientCacheClearer
    public void clearCache() throws IOException {
        OkHttpClientProvider.clearHttpCache(this.context);
    }
}
