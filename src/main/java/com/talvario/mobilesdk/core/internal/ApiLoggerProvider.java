/*
 * Adapts ApiLoggerFactory to the RemoteLoggerFactory interface. Each createLogger call asks the
 * factory for a tag-bound ApiLogger and wraps it in a fresh ApiLoggerAdapter, so RemoteLogger
 * users reach the same logging path.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger;
import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory;

public final class ApiLoggerProvider implements RemoteLoggerFactory {
    private final ApiLoggerFactory apiLoggerFactory;

    public ApiLoggerProvider(ApiLoggerFactory apiLoggerFactory) {
        // The factory is checked once at construction, so createLogger never works with a null
        // factory.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(apiLoggerFactory, "apiLoggerFactory");
        this.apiLoggerFactory = apiLoggerFactory;
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLoggerFactory
    public final RemoteLogger createLogger(String tag) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tag, "tag");
        ApiLogger apiLogger = apiLoggerFactory.createLogger(tag);
        return new ApiLoggerAdapter(apiLogger);
    }
}
