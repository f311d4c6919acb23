/*
 * Implements AuthenticationManager by forwarding each method shown here to a delegate inside
 * loggedSuspend, and the state stream through loggedFlow. Identifiers, PINs, tokens and states are
 * first turned into redacted strings using piiRedacter, and those strings are what apiLogger
 * receives as arguments. The delegate itself always gets the caller's original values. Collection
 * of the state flow starts in the given scope as soon as the object is constructed.
 */
package com.talvario.mobilesdk.core.internal.apilog

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.internal.ApiLogger
import com.talvario.mobilesdk.core.internal.DeviceInfoProvider
import com.talvario.mobilesdk.core.internal.redactFull
import com.talvario.mobilesdk.core.internal.redactMiddle
import com.talvario.mobilesdk.core.internal.redactPartial
import com.talvario.mobilesdk.core.internal.redactPrefix
import com.talvario.mobilesdk.core.internal.redactSuffix
import com.talvario.mobilesdk.core.tminternal.apilog.loggedFlow
import com.talvario.mobilesdk.core.tminternal.apilog.loggedSuspend
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn

internal class AuthenticationManagerLogger(
    private val delegate: AuthenticationManager,
    private val apiLogger: ApiLogger,
    private val piiRedacter: DeviceInfoProvider,
    scope: CoroutineScope
): AuthenticationManager {

    /**
     * This is the tracer that loggedFlow uses for each emitted state. LoggedOut is printed as is.
     * LoggedIn is rebuilt with userId passed through redactPartial, shortUserId kept and the third
     * argument replaced by an empty map, and toString() is taken on that copy.
     */
    private fun redactState(state: AuthenticationState): String {
        val redactedState = when (state) {
            AuthenticationState.LoggedOut -> state
            is AuthenticationState.LoggedIn -> AuthenticationState.LoggedIn(
                state.userId.redactPartial(piiRedacter),
                state.shortUserId,
                emptyMap()
            )
        }
        return redactedState.toString()
    }

    /**
     * Rebuilds the identifier as the same kind, with its value passed through that kind's
     * redaction helper: suffix for phone, full for email, partial for account id. ShortUserId is
     * used unchanged. toString() is then taken on the rebuilt identifier.
     */
    private fun redactIdentifier(userIdentifier: UserIdentifier): String {
        val redactedIdentifier = when (userIdentifier) {
            is UserIdentifier.PhoneNumber -> UserIdentifier.PhoneNumber(userIdentifier.phoneNumber.redactSuffix(piiRedacter))
            is UserIdentifier.Email -> UserIdentifier.Email(userIdentifier.email.redactFull(piiRedacter))
            is UserIdentifier.AccountId -> UserIdentifier.AccountId(userIdentifier.accountId.redactPartial(piiRedacter))
            is UserIdentifier.ShortUserId -> userIdentifier
        }
        return redactedIdentifier.toString()
    }

    /**
     * shareIn with Eagerly and replay 1 makes a single upstream collection of the logged flow for
     * all subscribers. Each new subscriber gets the latest state immediately.
     */
    override val state: Flow<AuthenticationState> =
        delegate.state
            .loggedFlow(apiLogger, "state", tracer = ::redactState)
            .shareIn(scope, SharingStarted.Eagerly, 1)

    override suspend fun login(
        userIdentifier: UserIdentifier,
        pin: String
    ) {
        // The argument map, and so the redaction, is built before loggedSuspend is entered, on
        // every call.
        loggedSuspend(
            apiLogger,
            name = "login",
            mapOf(
                "userIdentifier" to redactIdentifier(userIdentifier),
                "pin" to pin.redactPrefix(piiRedacter)
            )
        ) { delegate.login(userIdentifier, pin) }
    }

    override suspend fun logout() {
        loggedSuspend(
            apiLogger,
            name = "logout"
        ) { delegate.logout() }
    }

    override suspend fun refreshSessionId(sessionId: String) {
        loggedSuspend(
            apiLogger,
            name = "refreshSessionId",
            mapOf("pin" to sessionId.redactPrefix(piiRedacter))
        ) { delegate.refreshSessionId(sessionId) }
    }

    override suspend fun register(
        userIdentifier: UserIdentifier,
        registrationToken: String?
    ) {
        loggedSuspend(
            apiLogger,
            name = "register",
            mutableMapOf(
                "userIdentifier" to redactIdentifier(userIdentifier),
                // A missing token is logged as "null".
                "registrationToken" to registrationToken?.redactMiddle(piiRedacter).toString()
            )
        ) { delegate.register(userIdentifier, registrationToken) }
    }

    override suspend fun requestPin(userIdentifier: UserIdentifier) {
        loggedSuspend(
            apiLogger,
            name = "requestPin",
            mapOf("userIdentifier" to redactIdentifier(userIdentifier))
        ) { delegate.requestPin(userIdentifier) }
    }
}
