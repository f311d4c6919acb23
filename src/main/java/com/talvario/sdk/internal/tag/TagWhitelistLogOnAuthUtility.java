/*
 * Declares one operation, runIn, that works within a coroutine scope supplied by the caller.
 */
package com.talvario.sdk.internal.tag;

import kotlinx.coroutines.CoroutineScope;

public interface TagWhitelistLogOnAuthUtility {
    void runIn(CoroutineScope scope);
}
