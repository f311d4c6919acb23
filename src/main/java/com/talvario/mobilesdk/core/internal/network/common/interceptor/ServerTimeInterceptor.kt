package com.talvario.mobilesdk.core.internal.network.common.interceptor

import com.talvario.mobilesdk.core.internal.SessionStore
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Passes the server time of each response, from its Date header, to the session store; a response
 * without a valid Date header is passed through unchanged.
 */
internal class ServerTimeInterceptor(
    private val sessionStore: SessionStore,
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        response.headers.getDate("Date")?.let { sessionStore.emit(it.time) }
        return response
    }
}
