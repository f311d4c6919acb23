package com.talvario.mobilesdk.core.internal;

import kotlinx.coroutines.flow.Flow;

/**
 * Emits the server time, in epoch milliseconds, read from the responses of the app server.
 */
public interface SessionFlowSource {
    Flow<Long> observeSession();
}
