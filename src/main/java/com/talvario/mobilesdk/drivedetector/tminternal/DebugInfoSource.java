/*
 * Provides two untyped flows, one of events and one of state, for debugging.
 */
package com.talvario.mobilesdk.drivedetector.tminternal;

import kotlinx.coroutines.flow.Flow;

public interface DebugInfoSource {
    Flow getEvents();

    Flow getState();
}
