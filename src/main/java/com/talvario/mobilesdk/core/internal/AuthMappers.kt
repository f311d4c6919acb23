@file:JvmName("AuthMappers")

package com.talvario.mobilesdk.core.internal

import com.talvario.mobilesdk.core.api.CmtCoreConfiguration
import com.talvario.mobilesdk.core.api.auth.model.UserIdentifier
import com.talvario.mobilesdk.core.internal.auth.service.model.LoginStep2Response
import com.talvario.mobilesdk.core.internal.auth.service.model.RegisterResponse
import com.talvario.mobilesdk.core.internal.auth.service.model.UserProfile

/**
 * Blank text identifiers and short user ids below 1 are not valid.
 */
internal fun UserIdentifier.isUserIdentifierValid(): Boolean = when (this) {
    is UserIdentifier.PhoneNumber -> phoneNumber.isNotBlank()
    is UserIdentifier.Email -> email.isNotBlank()
    is UserIdentifier.AccountId -> accountId.isNotBlank()
    is UserIdentifier.ShortUserId -> shortUserId > 0
}

internal fun UserProfile.toAuthUserProfile(): AuthUserProfile = AuthUserProfile(
    accountIdentifier = accountId,
    emailAddress = email,
    firstNameValue = firstName,
    registrationTimestamp = registrationDate,
    userShortId = shortUserId,
    tagUserValue = tagUser,
)

/**
 * The session that login step 2 opened; it has no refresh token and no extra fields.
 */
internal fun LoginStep2Response.toSessionInfo(): SessionToken =
    SessionToken(sessionId, null, userId, profile.shortUserId, emptyMap<String, Any>())

internal fun RegisterResponse.toSessionInfo(): SessionToken =
    SessionToken(sessionId, null, userId, profile.shortUserId, emptyMap<String, Any>())

/**
 * The configuration as it may go into logs, with the API key redacted.
 */
internal fun CmtCoreConfiguration.describe(): String = ConfigurationStrings.toDisplayString(this)

internal fun String.ensureTrailingChar(char: Char): String = if (endsWith(char)) this else this + char
