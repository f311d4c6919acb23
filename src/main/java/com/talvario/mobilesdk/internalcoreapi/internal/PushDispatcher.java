package com.talvario.mobilesdk.internalcoreapi.internal;

import kotlinx.coroutines.flow.Flow;

/**
 * Hands the push messages that the app receives to the SDK modules that react to them.
 */
public interface PushDispatcher {
    Flow<CmtPushMessage> getPushMessages();
}
