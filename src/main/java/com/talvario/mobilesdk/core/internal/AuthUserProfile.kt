package com.talvario.mobilesdk.core.internal

/**
 * The signed-in user's profile, as the core exposes it after login or registration.
 */
data class AuthUserProfile(
    val accountIdentifier: String?,
    val emailAddress: String?,
    val firstNameValue: String?,
    val registrationTimestamp: String?,
    val userShortId: Long,
    val tagUserValue: Boolean?,
)
