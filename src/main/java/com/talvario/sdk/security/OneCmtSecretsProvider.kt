/*
 * Answers user and session queries from the latest authentication state, giving null or 0 when the
 * state is not LoggedIn. The state is read through a current-value delegate bound to the given
 * scope, while subscribe maps every state change to a short user id and hands it to an RxJava
 * observer.
 */
package com.talvario.sdk.security

import io.reactivex.Observer
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.sdk.internal.util.CurrentValueDelegateKt
import com.talvario.sdk.util.Dispatchers
import com.talvario.sdk.util.handlerPolicy
import com.talvario.sdk.util.observe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

internal class OneCmtSecretsProvider(
    private val authManager: AuthenticationManager,
    private val scope: CoroutineScope,
    private val dispatchers: Dispatchers,
) : SecretsProvider {

    private val authState by CurrentValueDelegateKt.currentValue(authManager.state, scope)

    override fun getUserSecret(): String? {
        // Copied into a local so the smart cast to LoggedIn works, since a delegated property
        // cannot be smart cast.
        return when (val authState = authState) {
            is AuthenticationState.LoggedIn -> authState.userId
            else -> null
        }
    }

    override fun getSessionId(): String? {
        return when (val authState = authState) {
            is AuthenticationState.LoggedIn -> SessionIds.getSessionId(authState)
            else -> null
        }
    }

    override fun getUserID(): Long {
        return shortUserIdOf(authState)
    }

    override fun subscribe(observer: Observer<Long>) {
        scope.observe(observer, dispatchers, handlerPolicy(), authManager.state.map { shortUserIdOf(it) })
    }

    private fun shortUserIdOf(state: AuthenticationState): Long {
        return if (state is AuthenticationState.LoggedIn) state.shortUserId else 0L
    }
}
