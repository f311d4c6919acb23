/*
 * Session status is either the single LoggedOut object or LoggedIn, which carries user ids and
 * extra fields.
 */
package com.talvario.mobilesdk.core.api.auth.model

sealed class AuthenticationState {
    object LoggedOut : AuthenticationState()

    data class LoggedIn(
        val userId: String,
        val shortUserId: Long,
        val extraFields: Map<String, Any>
    ) : AuthenticationState()
}
