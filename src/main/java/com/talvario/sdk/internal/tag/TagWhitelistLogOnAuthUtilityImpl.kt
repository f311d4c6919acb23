/*
 * Logs the tag whitelist each time the user is logged in while the tag is disconnected. runIn
 * launches one coroutine in the given scope that combines the authentication state with a
 * disconnected flag, drops repeats, keeps only true values and hands each one to
 * LogOnStateCollector, which reaches the manager through the internal tagWhiteListManager field.
 */
package com.talvario.sdk.internal.tag

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.TagConnectionState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class TagWhitelistLogOnAuthUtilityImpl(
    private val authenticationManager: AuthenticationManager,
    internal val tagWhiteListManager: TagWhitelistManager,
    private val tagConnectionFlow: TagConnectionFlow,
) : TagWhitelistLogOnAuthUtility {
    override fun runIn(scope: CoroutineScope) {
        scope.launch {
            // distinctUntilChanged gives one log per rise to true: the sequence false, true, true,
            // false, true logs twice.
            val logOnState: Flow<Boolean> =
                authenticationManager.state
                    .combine(
                        tagConnectionFlow.state.map { state ->
                            state == TagConnectionState.DISCONNECTED
                        },
                    ) { authState, isDisconnected ->
                        authState is AuthenticationState.LoggedIn && isDisconnected
                    }.distinctUntilChanged()

            logOnState
                .filter { loggedOn -> loggedOn }
                .collect(LogOnStateCollector(this@TagWhitelistLogOnAuthUtilityImpl))
        }
    }
}
