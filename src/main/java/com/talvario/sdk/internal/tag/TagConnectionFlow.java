package com.talvario.sdk.internal.tag;

import com.talvario.sdk.TagConnectionState;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The tag connection state as a flow; the connection code updates it.
 */
public interface TagConnectionFlow {

    StateFlow<TagConnectionState> getState();

    void update(TagConnectionState newState);
}
