/*
 * Adds the current session key as a header to each request and handles server errors that signal
 * an invalid session. intercept makes up to maxRetries attempts. Each attempt reads the token from
 * the repository and proceeds. If that throws a session-related ServerError, the attempt either
 * returns null so the loop tries again, when another caller has already swapped the token, or
 * clears the session and rethrows.
 */
package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.api.generic.error.NotAuthenticatedError
import com.talvario.mobilesdk.core.api.generic.error.ServerError
import com.talvario.mobilesdk.core.internal.SessionRepository
import com.talvario.mobilesdk.core.internal.SessionToken
import java.net.HttpURLConnection.HTTP_BAD_REQUEST
import java.net.HttpURLConnection.HTTP_UNAUTHORIZED
import javax.inject.Provider
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

internal class AuthHeadersInterceptor(
    private val sessionProvider: Provider<SessionRepository>,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the last attempt passes canRetry as false, so that attempt always returns a
        // response or throws and never yields null.
        repeat(maxRetries) { index ->
            val isLastRetry = index == (maxRetries - 1)
            proceedWithRetry(chain = chain, canRetry = !isLastRetry).let {
                if (it != null) return it
            }
        }

        error("Unexpected: last retry should succeed or throw")
    }

    private fun proceedWithRetry(chain: Interceptor.Chain, canRetry: Boolean): Response? {
        val session = sessionProvider.get()
        val token = session.requireToken()

        val newRequest = chain.request().newBuilder()
            .header("X-Cmt-Session-id", token.sessionKey)
            .build()

        return try {
            chain.proceed(newRequest)
        } catch (e: ServerError) {
            if (e.shouldRefreshSession()) {
                // Reading the token again shows whether another request replaced it while this one
                // was in flight; retrying with the old key would only fail the same way.
                if (canRetry && token.sessionKey != session.requireToken().sessionKey) {
                    // the token was replaced meanwhile, retry with the new one
                    return null
                }
                // clear session for next retry or other requests
                runBlocking {
                    session.clearSession()
                }
            }
            throw e
        }
    }

    private fun ServerError.shouldRefreshSession(): Boolean {
        // A session error is a 401 whose message is AUTHENTICATION_FAILED or a 400 whose error
        // code is 10; when details are null, neither case matches.
        return when (httpErrorCode) {
            HTTP_UNAUTHORIZED -> details?.errorMessage == "AUTHENTICATION_FAILED"
            HTTP_BAD_REQUEST -> details?.errorCode == 10
            else -> false
        }
    }

    private fun SessionRepository.requireToken(): SessionToken {
        // This blocks the OkHttp thread while the session is read; a null session ends the request
        // with NotAuthenticatedError.
        return runBlocking(EmptyCoroutineContext) { getSession() } ?: throw NotAuthenticatedError()
    }

    companion object {
        private const val maxRetries = 5
    }
}
