/*
 * Watches the authentication state in the caller's coroutine scope, reduces each state to whether
 * the user is logged in, and keeps collecting until that scope is cancelled.
 */
package com.talvario.sdk.internal.crash

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.crash.internal.CrashSdk
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

@OptIn(TelematicsSdkInternalApi::class)
class CrashModuleInitializationImpl(
    val authenticationManager: AuthenticationManager,
    private val tmInternalApi: CrashSdk
) : CrashModuleInitialization {

    override fun runIn(scope: CoroutineScope) {
        // Any state other than LoggedIn maps to false, and repeats are dropped, so LoggedIn,
        // LoggedIn, then another state yields just true, false.
        authenticationManager.state
            .map { it is AuthenticationState.LoggedIn }
            .distinctUntilChanged()
            .onEach {
                // Login state changes trigger no action here
                tmInternalApi
            }
            .launchIn(scope)
    }
}
