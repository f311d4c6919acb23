/*
 * Exposes a stream of events of type T for collectors to subscribe to.
 */
package com.talvario.mobilesdk.core.internal;

import kotlinx.coroutines.flow.Flow;

public interface EventFlowSource<T> {
    Flow<T> getEventFlow();
}
