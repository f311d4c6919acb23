/*
 * Turns the authentication manager's state stream into a short user id and broadcasts each change,
 * collecting in the scope given to runIn until that scope ends.
 */
package com.talvario.sdk.internal.user

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

internal class OneCmtAuthStateChangeNotifierImpl(
    private val authenticationManager: AuthenticationManager,
    private val broadcastSender: BroadcastSender,
) : OneCmtAuthStateChangeNotifier {
    override fun runIn(scope: CoroutineScope) {
        // Null states are dropped and any state other than LoggedIn maps to 0, so moving between
        // two such states sends nothing.
        authenticationManager.state.filterNotNull()
            .map { if (it is AuthenticationState.LoggedIn) it.shortUserId else 0L }
            .distinctUntilChanged()
            .onEach {
                broadcastSender.sendAuthStateChanged(it)
            }
            .launchIn(scope)
    }
}
