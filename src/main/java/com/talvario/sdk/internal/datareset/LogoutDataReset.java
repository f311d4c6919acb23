/*
 * Declares a logout data reset that is launched within a caller-supplied coroutine scope.
 */
package com.talvario.sdk.internal.datareset;

import kotlinx.coroutines.CoroutineScope;

public interface LogoutDataReset {

    void runIn(CoroutineScope scope);
}
