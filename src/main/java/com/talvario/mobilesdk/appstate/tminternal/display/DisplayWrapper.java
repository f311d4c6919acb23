/*
 * Supplies the OS display state to collectors as a coroutine Flow.
 */
package com.talvario.mobilesdk.appstate.tminternal.display;

import kotlinx.coroutines.flow.Flow;

public interface DisplayWrapper {
    Flow<OsDisplayState> displayState();
}
