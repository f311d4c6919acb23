/*
 * Runs user account operations on top of an authentication manager and a pass-through HTTP
 * requester. There are two request paths. The generic preregister, register and authenticatePin
 * post straight to server endpoints, and a response hook activates the session and stores the
 * profile. requestPin, the non-generic authenticatePin and refreshSessionId instead drive
 * authManager inside coroutines launched in the global scope, waiting on its state flow for the
 * outcome. Login status is read from authState, and most public entry points check it first,
 * returning false without sending anything when it does not fit. Local logout goes through
 * deauthorizeLocal.
 */
package com.talvario.sdk.internal.user

import io.reactivex.Observer
import com.talvario.mobilesdk.core.api.auth.AuthenticationManager
import com.talvario.mobilesdk.core.api.auth.model.AuthenticationState
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError
import com.talvario.mobilesdk.core.internal.AuthUserProfile
import com.talvario.mobilesdk.core.internal.EventFlowSource
import com.talvario.mobilesdk.core.internal.EventSender
import com.talvario.sdk.CLog
import com.talvario.sdk.PassThruRequester
import com.talvario.sdk.internal.di.GlobalScope
import com.talvario.sdk.internal.profile.ProfileSetter
import com.talvario.sdk.internal.types.DateDeserializer
import com.talvario.sdk.internal.util.CurrentValueDelegateKt
import com.talvario.sdk.security.SecretsProvider
import com.talvario.sdk.security.SessionIds
import com.talvario.sdk.types.AppServerResponseObserver
import com.talvario.sdk.types.AuthPinRequest
import com.talvario.sdk.types.AuthPinResponse
import com.talvario.sdk.types.Configuration
import com.talvario.sdk.types.CoreProfile
import com.talvario.sdk.types.DeauthorizeDeviceRequest
import com.talvario.sdk.types.DeauthorizeDeviceResponse
import com.talvario.sdk.types.NetworkException
import com.talvario.sdk.types.PreregisterResponse
import com.talvario.sdk.types.RefreshSessionResponse
import com.talvario.sdk.types.RegisterResponse
import com.talvario.sdk.types.RequestPinRequest
import com.talvario.sdk.types.RequestPinResponse
import com.talvario.sdk.util.Dispatchers
import com.talvario.sdk.util.OneCmtErrorConverter
import com.talvario.sdk.util.defaultPolicy
import com.talvario.sdk.util.hook
import com.talvario.sdk.util.initToSuccess
import com.talvario.sdk.util.observe
import com.talvario.sdk.util.ObserverWithErrorConverterKt
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

internal class UserManagerOneCmt(
    private val authManager: AuthenticationManager,
    private val sessionActivator: EventSender,
    private val authUserProfileManager: EventFlowSource<AuthUserProfile>,
    private val secretsProvider: SecretsProvider,
    @GlobalScope private val scope: CoroutineScope,
    private val dispatchers: Dispatchers,
    private val passThruRequester: PassThruRequester,
    private val config: Configuration,
    private val errorConverter: OneCmtErrorConverter,
    private val profileSetter: ProfileSetter
) : UserManagerInterface {

    /**
     * Holds the latest value of authManager.state, collected in the global scope, so
     * isAuthenticated can answer synchronously without suspending.
     */
    private val authState by CurrentValueDelegateKt.currentValue(authManager.state, scope)

    /**
     * Picks the first non-null field in the order email, accountId, zaId, mobile, shortUserId;
     * zaId also becomes an AccountId. A request with both email and mobile logs in by email. If
     * every field is null, checkNotNull throws IllegalStateException, and a non-numeric
     * shortUserId makes toLong throw NumberFormatException.
     */
    private val AuthPinRequest.identifier: UserIdentifier
        get() = when {
            email != null -> UserIdentifier.Email(email)
            accountId != null -> UserIdentifier.AccountId(accountId)
            zaId != null -> UserIdentifier.AccountId(zaId)
            mobile != null -> UserIdentifier.PhoneNumber(mobile)
            else -> checkNotNull(shortUserId) { "Invalid AuthPinRequest" }.let { UserIdentifier.ShortUserId(it.toLong()) }
        }

    /**
     * Same order as the AuthPinRequest mapping, but without shortUserId, so mobile is the last
     * fallback and must be non-null.
     */
    private val RequestPinRequest.identifier: UserIdentifier
        get() = when {
            email != null -> UserIdentifier.Email(email)
            accountId != null -> UserIdentifier.AccountId(accountId)
            zaId != null -> UserIdentifier.AccountId(zaId)
            else -> checkNotNull(mobile) { "Invalid RequestPinRequest" }.let { UserIdentifier.PhoneNumber(it) }
        }

    /**
     * Posts without checking login status; callers choose request and response types. The observer
     * cast is unchecked, so the observer must accept PreregisterResponse<T>.
     */
    override fun <T : CoreProfile> preregister(requestType: Type, profile: T, responseType: Type, observer: Observer<Any>) {
        passThruRequester.post<CoreProfile, PreregisterResponse<T>>(
            "/mobile/v3/preregister",
            null,
            profile,
            requestType,
            null,
            null,
            responseType,
            (observer as Observer<PreregisterResponse<T>>).hook { response ->
                // store the profile returned by the server, if any
                response.profile?.let {
                    profileSetter.set(it)
                }
            },
            null
        )
    }

    /**
     * The hook activates the session, then stores the profile. Inside runBlocking it blocks the
     * thread delivering the response until both finish. A missing sessionId, userID or profile
     * makes requireNotNull throw IllegalArgumentException.
     */
    override fun <T : CoreProfile> register(requestType: Type, profile: T, responseType: Type, observer: Observer<Any>) {
        passThruRequester.post<CoreProfile, RegisterResponse<T>>(
            "/mobile/v3/register",
            null,
            profile,
            requestType,
            null,
            null,
            responseType,
            (observer as Observer<RegisterResponse<T>>).hook { response ->
                runBlocking {
                    sessionActivator.activateSession(
                        requireNotNull(response.sessionId),
                        requireNotNull(response.userID),
                        requireNotNull(response.profile).shortUserId,
                        emptyMap()
                    )
                    profileSetter.set(response.profile)
                }
            },
            null
        )
    }

    /**
     * Follows the same hook steps as register, but posts to the login_step2 endpoint, and the
     * request type is always AuthPinRequest.
     */
    override fun <T : CoreProfile> authenticatePin(
        request: AuthPinRequest,
        responseType: Type,
        observer: Observer<Any>
    ) {
        // Logs the whole request, including its auth code, at verbose level.
        CLog.v(TAG, "authenticatePin $request")
        passThruRequester.post<AuthPinRequest, AuthPinResponse<T>>(
            "/mobile/v3/login_step2",
            null,
            request,
            AuthPinRequest::class.java,
            null,
            null,
            responseType,
            (observer as Observer<AuthPinResponse<T>>).hook { response ->
                runBlocking {
                    sessionActivator.activateSession(
                        requireNotNull(response.sessionId),
                        requireNotNull(response.userID),
                        requireNotNull(response.profile).shortUserId,
                        emptyMap()
                    )
                    profileSetter.set(response.profile)
                }
            },
            null
        )
    }

    override fun preregister(profile: CoreProfile, observer: Observer<Any>): Boolean {
        if (isAuthenticated()) {
            CLog.w(TAG, "preregister called when the user is already authenticated")
            return false
        }

        // The anonymous TypeToken subclass keeps the full generic type
        // PreregisterResponse<CoreProfile> at runtime, so the nested profile can be deserialized
        // as CoreProfile.
        preregister(
            requestType = CoreProfile::class.java,
            profile = profile,
            responseType = object : TypeToken<PreregisterResponse<CoreProfile>>() {}.type,
            observer = AppServerResponseObserver<PreregisterResponse<CoreProfile>>(observer),
        )

        return true
    }

    override fun register(profile: CoreProfile, observer: Observer<Any>): Boolean {
        if (isAuthenticated()) {
            CLog.w(TAG, "register called when the user is already authenticated")
            return false
        }

        // Uses the same TypeToken technique as preregister, here for
        // RegisterResponse<CoreProfile>.
        register(
            requestType = CoreProfile::class.java,
            profile = profile,
            responseType = object : TypeToken<RegisterResponse<CoreProfile>>() {}.type,
            observer = AppServerResponseObserver<RegisterResponse<CoreProfile>>(observer)
        )

        return true
    }

    override fun authenticatePin(request: AuthPinRequest, observer: Observer<Any>): Boolean {
        if (isAuthenticated()) {
            CLog.w(TAG, "authenticatePin called when the user is already authenticated")
            return false
        }

        // Resolved before launching the coroutine, so an invalid request throws to the caller
        // instead of reaching the observer.
        val id = request.identifier

        scope.observe(ObserverWithErrorConverterKt.withErrorConverter(observer, errorConverter), dispatchers, defaultPolicy()) {
            // started before login so the profile emitted after login is received
            val profileWaiter = async {
                authUserProfileManager.getEventFlow().first()
            }

            // Logs in through authManager rather than posting to login_step2 directly.
            authManager.login(id, request.authCode)

            // Suspends until a LoggedIn state appears, and waits indefinitely if login never
            // reaches that state.
            val loggedInState = authManager.state
                .filterIsInstance<AuthenticationState.LoggedIn>()
                .first()

            // The profile is stored only after both the logged-in state and the first profile
            // event have arrived.
            val profile = profileWaiter.await().toCoreProfile()
            profileSetter.set(profile)

            // User id and session id come from the observed LoggedIn state, not from a server
            // response body.
            val response = AuthPinResponse<CoreProfile>(loggedInState.userId, SessionIds.getSessionId(loggedInState), false, profile)
            response.initToSuccess()
            response
        }

        return true
    }

    /**
     * Copies profile fields one by one. A null registrationTimestamp leaves registrationDate null;
     * otherwise DateDeserializer parses it.
     */
    private fun AuthUserProfile.toCoreProfile(): CoreProfile = CoreProfile().also {
        it.accountId = accountIdentifier
        it.email = emailAddress
        it.firstName = firstNameValue
        it.registrationDate = registrationTimestamp?.let { date -> DateDeserializer.deserialize(date) }
        it.shortUserId = userShortId
        it.tagUser = tagUserValue
    }

    override fun isAuthenticated(): Boolean = authState is AuthenticationState.LoggedIn

    /**
     * Returns false without a request when nobody is logged in. Otherwise it asks the server to
     * deauthorize this device id, and local logout depends on the outcome.
     */
    override fun deauthorize(observer: Observer<Any>): Boolean {
        if (!isAuthenticated()) {
            CLog.w(TAG, "deauthorize called when user already not authenticated")
            return false
        }
        passThruRequester.post(
            "/mobile/v3/deauthorize_device",
            null,
            DeauthorizeDeviceRequest(config.deviceID),
            DeauthorizeDeviceRequest::class.java,
            null,
            null,
            DeauthorizeDeviceResponse::class.java,
            object : AppServerResponseObserver<DeauthorizeDeviceResponse>(observer) {
                override fun onNext(response: DeauthorizeDeviceResponse) {
                    CLog.i(TAG, "User deauthorized with server")
                    // Logs out locally before forwarding the response, so the observer sees the
                    // logged-out state.
                    deauthorizeLocal()
                    super.onNext(response)
                }

                override fun onError(ex: Throwable) {
                    when (ex) {
                        is NetworkException -> {
                            val httpCode = ex.httpCode
                            CLog.w(TAG, "deauthorize returned httpCode $httpCode")
                            // A client error such as 401 or 404 also logs out locally. A 503 or a
                            // non-network exception keeps the local session. In every case the
                            // error is still forwarded below.
                            if (httpCode in 400..499) {
                                deauthorizeLocal()
                            }
                        }

                        else -> {
                            CLog.w(TAG, "deauthorize exception ${ex.message}")
                        }
                    }
                    super.onError(ex)
                }
            },
            null
        )
        return true
    }

    /**
     * Blocks the calling thread until authManager.logout returns.
     */
    override fun deauthorizeLocal() {
        runBlocking {
            authManager.logout()
        }
    }

    override fun onNotAuthorizedResponse() {
        CLog.w(TAG, "Received NOT_AUTHORIZED response from server. Deauthorizing user")
        deauthorizeLocal()
    }

    @Deprecated("Deprecated, should not be used")
    override fun setUserID(userSecret: String, userId: Long, sessionId: String) {
        // Always throws IllegalStateException through unsupported.
        unsupported()
    }

    override fun getUserID(): Long = secretsProvider.userID

    override fun getSecretsProvider(): SecretsProvider = secretsProvider

    @Deprecated("Deprecated, should not be used")
    override fun setSessionId(unencryptedSessionId: String) {
        unsupported()
    }

    override fun refreshSessionId(authCode: String, responseObserver: Observer<Any>) {
        // Fails with NotAuthenticatedError if the current state is not LoggedIn when the block
        // starts.
        scope.observe(ObserverWithErrorConverterKt.withErrorConverter(responseObserver, errorConverter), dispatchers, defaultPolicy()) {
            val sessionId = SessionIds.getSessionId(loggedIn(authManager))
            // completes once the state carries a session id other than the current one
            val nextSessionId = async {
                // The predicate casts every state it sees, so a non-LoggedIn state arriving while
                // waiting throws NotAuthenticatedError and fails the refresh.
                SessionIds.getSessionId(loggedIn(authManager.state.first { state -> SessionIds.getSessionId(loggedIn(state)) != sessionId }))
            }
            authManager.refreshSessionId(authCode)
            // The response carries the session id that differs from the one read before the
            // refresh.
            val response = RefreshSessionResponse(nextSessionId.await())
            response.initToSuccess()
            response
        }
    }

    override fun subscribe(observer: Observer<Any>) {
        // Unchecked cast: the observer receives Long values from secretsProvider.
        secretsProvider.subscribe(observer as Observer<Long>)
    }

    /**
     * Returns Nothing, so callers need no return value after it; it always throws
     * IllegalStateException.
     */
    private fun unsupported(): Nothing = error("Deprecated, should not be used")

    override fun requestPin(request: RequestPinRequest, observer: Observer<Any>): Boolean {
        if (isAuthenticated()) {
            CLog.w(TAG, "requestPin called when the user is already authenticated")
            return false
        }

        val id = request.identifier

        scope.observe(ObserverWithErrorConverterKt.withErrorConverter(observer, errorConverter), dispatchers, defaultPolicy()) {
            // Created through reflection, which requires RequestPinResponse to have an accessible
            // no-argument constructor.
            val response = RequestPinResponse::class.java.newInstance()
            response.initToSuccess()
            // If requestPin throws, the block ends before returning the response, even though the
            // response is already marked successful.
            authManager.requestPin(id)
            response
        }

        return true
    }

    /**
     * Reads only the first value of the state flow, and succeeds only if it is LoggedIn.
     */
    private suspend fun loggedIn(manager: AuthenticationManager): AuthenticationState.LoggedIn {
        return loggedIn(manager.state.first())
    }

    private suspend fun loggedIn(state: AuthenticationState): AuthenticationState.LoggedIn {
        // Any state other than LoggedIn becomes a NotAuthenticatedError.
        return state as? AuthenticationState.LoggedIn ?: throw NotAuthenticatedError()
    }

    companion object {
        private const val TAG = "UserManager"
    }
}
