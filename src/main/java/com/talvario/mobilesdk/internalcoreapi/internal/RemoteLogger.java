package com.talvario.mobilesdk.internalcoreapi.internal;

import java.util.Map;

/**
 * Sink for events, exceptions and typed payloads; each payload call passes in the serializer to
 * encode that payload.
 */
public interface RemoteLogger {
    <T> void sendPayloadEvent(String tag, Map<String, String> attributes, T payload, kotlin.jvm.functions.Function1<? super T, String> serializer);

    void logEvent(String str, Map<String, String> map);

    void logException(String str, Map<String, String> map, Throwable th);

    <T> kotlin.jvm.functions.Function1<T, String> getSerializer();

    String getSessionId();

    <T> void logPayloadEvent(String tag, Map<String, String> attributes, T payload, kotlin.jvm.functions.Function1<? super T, String> serializer);

    /**
     * The default serializer, under the name the logging extensions call it by.
     */
    default <T> kotlin.jvm.functions.Function1<T, String> serializer() {
        return getSerializer();
    }

    /**
     * Logs one value emitted by a logged flow, as a payload event.
     */
    default <T> void logEmission(String tag, Map<String, String> attributes, T payload, kotlin.jvm.functions.Function1<? super T, String> serializer) {
        logPayloadEvent(tag, attributes, payload, serializer);
    }
}
