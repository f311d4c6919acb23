/*
 * Contract for a component started by handing it a coroutine scope.
 */
package com.talvario.sdk.internal.phoneonly;

import kotlinx.coroutines.CoroutineScope;

public interface WiFiLossBroadcaster {
   void runIn(CoroutineScope scope);
}
