package com.talvario.mobilesdk.internalcoreapi.internal;

/**
 * The push dispatcher that the app binds.
 */
public interface CmtPushDispatcher extends PushDispatcher {
}
