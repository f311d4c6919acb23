package com.talvario.mobilesdk.core.internal

/**
 * The stored session as the authentication state is derived from it: a valid session or none.
 */
sealed class CoreComponent2

/**
 * A stored session: its id, the user it belongs to and the extra fields the server sent.
 */
data class ValidSession(
    val sessionKey: String,
    val userKey: String,
    val shortUserKey: Long,
    val extraFieldsMap: Map<String, Any>,
) : CoreComponent2()

/**
 * No session is stored.
 */
object LoggedOutMarker : CoreComponent2()
