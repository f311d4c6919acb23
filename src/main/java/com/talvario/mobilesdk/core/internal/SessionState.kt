package com.talvario.mobilesdk.core.internal

/**
 * The stored session as the authentication state is derived from it: a valid session or none.
 */
sealed class SessionState

/**
 * A stored session: its id, the user it belongs to and the extra fields the server sent.
 */
data class ValidSession(
    val sessionKey: String,
    val userKey: String,
    val shortUserKey: Long,
    val extraFieldsMap: Map<String, Any>,
) : SessionState()

/**
 * No session is stored.
 */
object LoggedOutMarker : SessionState()
