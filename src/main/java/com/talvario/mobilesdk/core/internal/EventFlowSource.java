package com.talvario.mobilesdk.core.internal;

import kotlinx.coroutines.flow.h_2;

/**
 * SharedEventFlow returns a new read-only wrapper on each call.
 */
public interface EventFlowSource {
    h_2 getEventFlow();
}
