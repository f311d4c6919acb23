/*
 * Builds a RemoteLogger from a single string argument, one logger per call.
 */
package com.talvario.mobilesdk.internalcoreapi.internal;

public interface RemoteLoggerFactory {
    RemoteLogger createLogger(String str);
}
