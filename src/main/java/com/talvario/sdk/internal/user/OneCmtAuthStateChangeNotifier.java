package com.talvario.sdk.internal.user;

import kotlinx.coroutines.CoroutineScope;

/**
 * Listens to [AuthenticationManager] state changes and broadcasts the changes to listeners.
 */
public interface OneCmtAuthStateChangeNotifier {

    /**
     * Start the listener in any provided coroutine scope
     *
     * @param scope to run the receiver in
     */
    void runIn(CoroutineScope scope);

}
