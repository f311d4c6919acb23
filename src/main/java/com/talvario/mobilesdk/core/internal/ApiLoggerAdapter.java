/*
 * Adapts an ApiLogger to the RemoteLogger interface by forwarding each call to one matching
 * ApiLogger method. The session id is the logger's tag, and the serializer is a tracer the logger
 * creates. Plain events go to logInfo and exceptions go to logError. The two payload variants go
 * to logTraced and logWithContext respectively. Names, args and throwables are checked for null
 * before delegating, so a null fails here rather than inside the logger.
 */
package com.talvario.mobilesdk.core.internal;

import com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger;

import kotlin.jvm.functions.Function1;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class ApiLoggerAdapter implements RemoteLogger {
    /**
     * Wrapped logger, required non-null at construction; every override reads only this field.
     */
    private final ApiLogger apiLogger;

    public ApiLoggerAdapter(ApiLogger apiLogger) {
        Intrinsics.checkNotNullParameter(apiLogger, "apiLogger");
        this.apiLogger = apiLogger;
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public String getSessionId() {
        return this.apiLogger.getTag();
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public <T> Function1<T, String> getSerializer() {
        return this.apiLogger.createTracer();
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public void logEvent(String name, Map<String, String> args) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(args, "args");
        this.apiLogger.logInfo(name, args);
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public void logException(String name, Map<String, String> args, Throwable throwable) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(args, "args");
        Intrinsics.checkNotNullParameter(throwable, "throwable");
        this.apiLogger.logError(name, args, throwable);
    }

    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public <T> void sendPayloadEvent(String name, Map<String, String> args, T payload, Function1<? super T, String> function1) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(args, "args");
        this.apiLogger.logTraced(name, args, payload, function1);
    }

    /**
     * Same arguments as sendPayloadEvent, but routed to logWithContext instead of logTraced, so
     * the two must not be swapped.
     */
    @Override // com.talvario.mobilesdk.internalcoreapi.internal.RemoteLogger
    public <T> void logPayloadEvent(String name, Map<String, String> args, T payload, Function1<? super T, String> function1) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(args, "args");
        this.apiLogger.logWithContext(name, args, payload, function1);
    }
}
