/*
 * Implements the authentication manager on top of the auth API and the session repository, and
 * exposes authentication state derived from the repository's session flow. Login and registration
 * send one request, emit the returned profile, store the returned session, then suspend until
 * `state` reports LoggedIn. Logout clears the session and suspends until `state` reports
 * LoggedOut. Each call catches `ServerError` and turns selected numeric error codes into typed
 * errors, rethrowing the original for any other code, including a missing one.
 */
package com.talvario.mobilesdk.core.internal.auth

import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.error.AccountNotFoundError
import com.talvario.mobilesdk.core.api.auth.error.AlreadyRegisteredError
import com.talvario.mobilesdk.core.api.auth.error.ExpiredPinError
import com.talvario.mobilesdk.core.api.auth.error.InvalidPinError
import com.talvario.mobilesdk.core.api.auth.error.InvalidRegistrationTokenError
import com.talvario.mobilesdk.core.api.auth.error.InvalidUserIdentifierError
import com.talvario.mobilesdk.core.api.auth.error.TooManyRequestsError
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.core.internal.AuthApi
import com.talvario.mobilesdk.core.internal.EventEmitter
import com.talvario.mobilesdk.core.internal.LoggedOutMarker
import com.talvario.mobilesdk.core.internal.SessionRepository
import com.talvario.mobilesdk.core.internal.ValidSession
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep1Request
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Request
import com.talvario.mobilesdk.core.internal.auth.service.model.RegisterRequest
import com.talvario.mobilesdk.core.internal.isUserIdentifierValid
import com.talvario.mobilesdk.core.internal.toAuthUserProfile
import com.talvario.mobilesdk.core.internal.toSessionInfo
import com.talvario.mobilesdk.util.internal.CoroutineDispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class AuthenticationManagerImpl(
    dispatchers: CoroutineDispatchers,
    scope: CoroutineScope,
    private val authenticationService: AuthApi,
    private val sessionManager: SessionRepository,
    private val authUserProfileExposer: EventEmitter
) : AuthenticationManager {
    // Session updates mapped to authentication states, shared in the given scope.
    override val state: Flow<AuthenticationState> by lazy {
        // Because of `lazy`, sharing starts on the first read of `state` and is never restarted.
        // `stateIn` seeds the flow with null, and `filterNotNull` hides that seed, so collectors
        // wait until the first mapped session arrives. `distinctUntilChanged` stops equal
        // consecutive states from being emitted twice.
        sessionManager
            .getSessionFlow()
            .map {
                // The `+` on a map lets the session key replace any existing "sessionId" entry.
                // For example, {"a" to "1", "sessionId" to "old"} with sessionKey "s2" becomes
                // {"a" to "1", "sessionId" to "s2"}.
                when (it) {
                    is ValidSession ->
                        AuthenticationState.LoggedIn(
                            userId = it.userKey,
                            shortUserId = it.shortUserKey,
                            extraFields = it.extraFieldsMap + ("sessionId" to it.sessionKey)
                        )

                    LoggedOutMarker -> AuthenticationState.LoggedOut
                }
            }
            .distinctUntilChanged()
            .flowOn(dispatchers.main())
            .stateIn(scope, SharingStarted.Eagerly, null)
            .filterNotNull()
    }

    @Suppress("RethrowCaughtException")
    override suspend fun login(identifier: UserIdentifier, clientKey: String) {
        // Validation runs before the try block, so `InvalidUserIdentifierError` is thrown before
        // any request is sent and is never remapped.
        if (!identifier.isUserIdentifierValid()) throw InvalidUserIdentifierError()

        try {
            // Each identifier kind fills exactly one identity field, and `clientKey` is always
            // sent as the auth code.
            val request =
                when (identifier) {
                    is UserIdentifier.PhoneNumber ->
                        LoginStep2Request(mobile = identifier.phoneNumber, authCode = clientKey)

                    is UserIdentifier.Email ->
                        LoginStep2Request(email = identifier.email, authCode = clientKey)

                    is UserIdentifier.AccountId ->
                        LoginStep2Request(accountId = identifier.accountId, authCode = clientKey)

                    is UserIdentifier.ShortUserId ->
                        LoginStep2Request(shortUserId = identifier.shortUserId, authCode = clientKey)
                }
            // The emit and the session update run inside the try, so a `ServerError` thrown by
            // either is mapped the same way as one from the request itself.
            authenticationService
                .loginStep2(request)
                .also {
                    // The profile is emitted before the session is stored, so profile observers
                    // receive it before `state` can turn LoggedIn.
                    authUserProfileExposer.emit(it.profile.toAuthUserProfile())
                    sessionManager.updateSession(it.toSessionInfo())
                }
        } catch (serverError: ServerError) {
            // Map server error codes to typed authentication errors.
            throw when (serverError.details?.errorCode) {
                // A null `details` or a null code falls to `else` and rethrows the original error.
                // For example, code 4 becomes `ExpiredPinError`, while code 7 is rethrown
                // unchanged.
                3 -> AccountNotFoundError()
                4 -> ExpiredPinError()
                5 -> InvalidPinError()
                else -> serverError
            }
        }

        // `state` replays its latest value, so this returns as soon as the current or a later
        // state is LoggedIn, including a LoggedIn that was already present before this call.
        state.first { it is AuthenticationState.LoggedIn }
    }

    override suspend fun logout() {
        // The session is cleared first. The wait below then completes once the repository's flow
        // maps to LoggedOut.
        sessionManager.clearSession()
        state.first { it is AuthenticationState.LoggedOut }
    }

    @Suppress("RethrowCaughtException")
    override suspend fun refreshSessionId(sessionId: String) {
        try {
            // Refresh is delegated entirely to the repository. Only codes 4 and 5 are remapped
            // here, and `state` is not awaited afterwards.
            sessionManager.refreshSessionId(sessionId)
        } catch (serverError: ServerError) {
            throw when (serverError.details?.errorCode) {
                4 -> ExpiredPinError()
                5 -> InvalidPinError()
                else -> serverError
            }
        }
    }

    /**
     * A null `clientKey` is passed through unchanged as the registration token.
     */
    override suspend fun register(identifier: UserIdentifier, clientKey: String?) {
        if (!identifier.isUserIdentifierValid()) throw InvalidUserIdentifierError()

        try {
            // For `ShortUserId`, `error()` throws `IllegalStateException`. That is not a
            // `ServerError`, so the catch below does not remap it and it reaches the caller as is.
            val request =
                when (identifier) {
                    is UserIdentifier.PhoneNumber ->
                        RegisterRequest(mobile = identifier.phoneNumber, registrationToken = clientKey)

                    is UserIdentifier.Email ->
                        RegisterRequest(email = identifier.email, registrationToken = clientKey)

                    is UserIdentifier.AccountId ->
                        RegisterRequest(accountId = identifier.accountId, registrationToken = clientKey)

                    is UserIdentifier.ShortUserId -> error("ShortUserId cannot be used to register")
                }
            authenticationService
                .register(request)
                .also {
                    authUserProfileExposer.emit(it.profile.toAuthUserProfile())
                    sessionManager.updateSession(it.toSessionInfo())
                }
        } catch (serverError: ServerError) {
            // Registration remaps four codes: 1, 2, 3 and 19. Any other code, or none, rethrows
            // the original error.
            throw when (serverError.details?.errorCode) {
                3 -> AccountNotFoundError()
                1 -> AlreadyRegisteredError()
                19 -> InvalidRegistrationTokenError()
                2 -> TooManyRequestsError()
                else -> serverError
            }
        }

        state.first { it is AuthenticationState.LoggedIn }
    }

    /**
     * Only requests a PIN. No profile is emitted, no session is stored, and `state` is not
     * awaited, so this returns as soon as `loginStep1` completes.
     */
    override suspend fun requestPin(identifier: UserIdentifier) {
        if (!identifier.isUserIdentifierValid()) throw InvalidUserIdentifierError()

        try {
            val request =
                when (identifier) {
                    is UserIdentifier.PhoneNumber -> LoginStep1Request(mobile = identifier.phoneNumber)
                    is UserIdentifier.Email -> LoginStep1Request(email = identifier.email)
                    is UserIdentifier.AccountId -> LoginStep1Request(accountId = identifier.accountId)
                    is UserIdentifier.ShortUserId -> error("ShortUserId cannot be used to request PIN")
                }
            authenticationService.loginStep1(request)
        } catch (serverError: ServerError) {
            // Only codes 3 and 2 are remapped for a PIN request. Any other code, or none, rethrows
            // the original error.
            throw when (serverError.details?.errorCode) {
                3 -> AccountNotFoundError()
                2 -> TooManyRequestsError()
                else -> serverError
            }
        }
    }
}
